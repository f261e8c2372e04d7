/*
 * Runs the checkout for buying a VIP package. The grade to buy comes from the launching intent,
 * the package details from VipTabV3Presenter, and the payment request goes through PayPresenter.
 * initData asks for the package, and the showVipValue callback caches it in listBean and fills the
 * price, duration and privilege views. Submit checks the grade's purchase conditions against the
 * logged-in consumer before requesting a payment sign, and a successful payment refreshes the
 * customer info, after which onGetCustomerSuccess shows the toast and goes back. nbPayType,
 * listBean and payPresenter are the state shared along this path.
 */
package com.brinelia.mth.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.pay.presenter.PayPresenter;
import com.brinelia.mth.activity.vip.adapter.holder.VipPrivilegeHolder;
import com.brinelia.mth.activity.vip.model.bean.QianDaoBean;
import com.brinelia.mth.activity.vip.model.bean.VipPackageBean;
import com.brinelia.mth.activity.vip.presenter.VipTabV3Presenter;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.activity.vip.view.IVipTabView;
import com.brinelia.mth.activity.vip.view.IVipView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.config.IConstant;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.SelectPayTypeDialog;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买会员收银台
 */
public class PayVipActivity extends BaseV2Activity implements IVipPayView, IVipView, IUserInfoView, IVipTabView {
    @BindView(R.id.activity_pay_vip_head_img)
    protected ImageView imgHead;
    @BindView(R.id.activity_pay_vip_mobile)
    protected TextView txtMobile;
    @BindView(R.id.activity_pay_vip_beike)
    protected TextView txtVipBeike;
    @BindView(R.id.activity_pay_vip_ticket)
    protected TextView txtVipTicket;
    @BindView(R.id.activity_pay_vip_ticket_price)
    protected TextView txtVipTicketPrice;
    @BindView(R.id.activity_pay_vip_time)
    protected TextView txtPayVipTime;
    @BindView(R.id.activity_pay_vip_price)
    protected TextView txtPayVipPrice;
    @BindView(R.id.activity_pay_vip_pay_wx)
    protected LinearLayout llayoutPayWx;
    @BindView(R.id.activity_pay_vip_pay_alipay)
    protected LinearLayout llayoutPayAlipay;
    @BindView(R.id.activity_pay_vip_btn_submit)
    protected Button btnSubmit;
    @BindView(R.id.activity_pay_vip_legal)
    protected LinearLayout viewLegal;
    /**
     * Grade being bought, set in initView and replaced by the duration dialog; setVipGradeView and
     * the submit case both read it, so the shown price and the requested amount follow the same
     * grade.
     */
    private IConstant.VipRechargeGrade nbPayType;
    private boolean isHaveChangeVip;
    /**
     * Set to null after a successful payment, which makes later submit clicks return early and
     * makes onDestroy skip its cleanup.
     */
    private PayPresenter payPresenter;
    private CustomerPresenter customerPresenter;
    private VipTabV3Presenter vipTabV3Presenter;
    /**
     * Package loaded by vipTabV3Presenter, null until showVipValue runs; the SSVIP submit and the
     * dialog callback both check it before use.
     */
    private VipPackageBean listBean;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_vip;
    }

    @Override
    protected void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The int extra is mapped back to a grade with valueOf; when the key is absent,
            // SSVIP's value is used.
            nbPayType = IConstant.VipRechargeGrade.valueOf(b.getInt("pay_vip_type",
                    IConstant.VipRechargeGrade.SSVIP.getValue()));
            isHaveChangeVip = b.getBoolean("is_have_change_vip");
        }
        payPresenter = new PayPresenter(this, new PayPresenterCallBackMonitor());
        customerPresenter = new CustomerPresenter(this, this);

        GradientDrawableUtils.setBackgroundColors(btnSubmit, GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFF4D0BE, 0xFFEFB3CB}, 50);

        // When not logged in, the set-phone screen is opened with code 4, but initView does not
        // return and setup continues.
        if (!BApplication.getInstance().isLogin()) {
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
        }
    }

    @Override
    protected void initEvent() {
        btnSubmit.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        txtTitle.setText("购买大礼包");
        // WeChat is the default row; submit reads only the Alipay row's selected state, so false
        // there means WeChat.
        llayoutPayWx.setSelected(true);
        llayoutPayAlipay.setSelected(false);
        txtMobile.setText(BApplication.getInstance().getLoginToken().getMobile());
        GlideImageUtil.loadHeadImg(imgHead, BApplication.getInstance().getConsumer().getHead_pic_path());
        vipTabV3Presenter = new VipTabV3Presenter(this);
        // The package arrives later through showVipValue, which fills the grade views.
        vipTabV3Presenter.requestFindVipValue();
        // Only when the intent set is_have_change_vip does the duration row get an end icon and
        // open the grade picker on tap.
        if (isHaveChangeVip) {
            Drawable drawableEnd = getResources().getDrawable(R.drawable.svg_ico_end);
            drawableEnd.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.space_size_14),
                    getResources().getDimensionPixelSize(R.dimen.space_size_14));
            txtPayVipTime.setCompoundDrawables(null, null, drawableEnd, null);
            txtPayVipTime.setCompoundDrawablePadding(5);
            txtPayVipTime.setOnClickListener(clickListenerMonitor);
        }
    }

    /**
     * Fills the package summary for nbPayType: VIP, SVIP and EXVIP use fixed texts, with VIP and
     * SVIP showing the grade's value as price, while SSVIP reads beike, coupons, duration and
     * amount from bean. bean must be non-null for every grade because getUnit is read after the
     * switch; a unit of "3" shows 3张, and a null or empty unit shows 1张.
     */
    private void setVipGradeView(VipPackageBean bean) {
        switch (nbPayType) {
            case VIP:
                txtVipBeike.setText("213个");
                txtVipTicketPrice.setText("¥" + nbPayType.getValue());
                txtPayVipTime.setText("一个月");
                txtPayVipPrice.setText("¥ " + nbPayType.getValue());
                break;
            case SVIP:
                txtVipBeike.setText("686个");
                txtVipTicketPrice.setText("¥" + nbPayType.getValue());
                txtPayVipTime.setText("六个月");
                txtPayVipPrice.setText("¥ " + nbPayType.getValue());
                break;
            case SSVIP:
                txtVipBeike.setText(bean.getBeike() + "个");
                txtVipTicketPrice.setText("¥" + bean.getCoupons());
                txtPayVipTime.setText(bean.getVip_duration() + "个月");
                txtPayVipPrice.setText("¥ " + bean.getAmount());
                break;
            case EXVIP:
                txtVipBeike.setText("400个");
                txtVipTicketPrice.setText("¥399");
                txtPayVipTime.setText("10天");
                txtPayVipPrice.setText("¥ 49.9");
                break;
            default:
                break;
        }
        txtVipTicketPrice.setVisibility(View.VISIBLE);
        txtVipTicket.setText(TextUtils.isEmpty(bean.getUnit()) ? "1张" : bean.getUnit() + "张");
    }

    @OnClick({R.id.activity_pay_vip_pay_wx, R.id.activity_pay_vip_pay_alipay})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_pay_vip_btn_submit:
                // payPresenter is null after a successful payment, so any further submit does
                // nothing.
                if (payPresenter == null) return;
                switch (nbPayType) {
                    case VIP:
                        // The first argument tells whether Alipay is selected, and the second is
                        // the amount string; VIP and SVIP send the grade's value, matching the
                        // price setVipGradeView shows.
                        payPresenter.getVipForPaySign(llayoutPayAlipay.isSelected(), String.valueOf(IConstant.VipRechargeGrade.VIP.getValue()), "", "", "");
                        break;
                    case SVIP:
                        payPresenter.getVipForPaySign(llayoutPayAlipay.isSelected(), String.valueOf(IConstant.VipRechargeGrade.SVIP.getValue()), "", "", "");
                        break;
                    case SSVIP:
                        // An experience VIP is refused with a toast naming the end time; if the
                        // package has not loaded yet, the click sends nothing.
                        if (BApplication.getInstance().getConsumer().isExperienceVip()) {
                            ToastUtil.showToastLong("抱歉，体验会员期间不可续费会员，\n请在"+
                                    BApplication.getInstance().getConsumer().getVip_end_time()+"之后续费");
                        }else if (listBean != null) {
                            payPresenter.getVipForPaySign(llayoutPayAlipay.isSelected(), listBean.getAmount(), "", "", "");
                        }
                        break;
                    case EXVIP:
                        // EXVIP rules: an overtime VIP may buy only if member_recharge_cnt is
                        // above 0; otherwise an experience VIP is refused, and anyone else may buy
                        // only if isWhiteUser. For example, isOverTimeVip true with a count of 0
                        // shows the refusal toast and sends no request.
                        if (BApplication.getInstance().getConsumer().isOverTimeVip()) {
                            if (BApplication.getInstance().getConsumer().getMember_recharge_cnt() > 0) {
                                payPresenter.getVipForPaySign(llayoutPayAlipay.isSelected(), "49.90", "", "", "");
                            } else {
                                ToastUtil.showToastShort("您不符合购买条件，您可选择365年度会员");
                            }
                        } else {
                            if (BApplication.getInstance().getConsumer().isExperienceVip()) {
                                ToastUtil.showToastLong("抱歉，体验会员期间不可续费会员，\n请在"+
                                        BApplication.getInstance().getConsumer().getVip_end_time()+"之后续费");
                            }else{
                                if (BApplication.getInstance().getConsumer().isWhiteUser()) {
                                    payPresenter.getVipForPaySign(llayoutPayAlipay.isSelected(), "49.90", "", "", "");
                                } else {
                                    ToastUtil.showToastShort("您不符合购买条件，您可选择365年度会员");
                                }
                            }

                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.activity_pay_vip_pay_alipay:
                llayoutPayAlipay.setSelected(true);
                llayoutPayWx.setSelected(false);
                break;
            case R.id.activity_pay_vip_pay_wx:
                llayoutPayWx.setSelected(true);
                llayoutPayAlipay.setSelected(false);
                break;
            case R.id.activity_pay_vip_time:
                // The picked grade comes back through SelectPayTypeDialogCallbackMonitor.
                new SelectPayTypeDialog(this, nbPayType, new SelectPayTypeDialogCallbackMonitor()).show();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showData() {

    }

    @Override
    public void showVipValue() {
        listBean = vipTabV3Presenter.getListBean();
        setVipGradeView(listBean);
        VipPrivilegeHolder holder = new VipPrivilegeHolder((LayoutInflater)
                Objects.requireNonNull(getSystemService(Context.LAYOUT_INFLATER_SERVICE)), viewLegal);
        holder.setVale(listBean);
        holder.setBottomLineGone();
        viewLegal.addView(holder.itemView);
    }

    @Override
    public void updateList(int position) {

    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {

    }


    @Override
    public void onPaySuccess(int type, Bundle bundle) {

    }

    @Override
    public void onPayError(int type) {

    }

    @Override
    public void getBalance(String AmonntPay) {

    }

    @Override
    public void getTicketNumber(int goodsNum, int expressNum) {

    }

    @Override
    public int getVipGrade() {
        return 0;
    }

    @Override
    public void getSignInFo(QianDaoBean data) {

    }

    @Override
    public void SignIn(QianDaoBean data) {
    }

    /**
     * The success toast is shown here rather than in PayPresenterCallBackMonitor.onPaySuccess,
     * which only starts the customer info request, and then the previous screen is restored.
     */
    @Override
    public void onGetCustomerSuccess() {
        ToastUtil.showToastShort("支付成功");
        IntentUtil.backPreviousActivity(this);
    }

    @Override
    public void onLoadUserInfoView() {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showTribeNum(String joinTribe, String createTribe, String trainee) {

    }

    @Override
    public void showUserAgency(String isAgency, String isStore, String isBcMon) {

    }

    /**
     * Once a payment has succeeded payPresenter is null, so this cleanup is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payPresenter != null) {
            payPresenter.closeBroadcastReceiver();
            payPresenter.onDetachView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result codes 2000 and 2100 are handled: if logged in, initData runs again, creating
        // a new vipTabV3Presenter and requesting the package again; otherwise the activity goes
        // back.
        if (resultCode == 2000 || resultCode == 2100) {
            if (BApplication.getInstance().isLogin()) {
                initData();
            } else {
                IntentUtil.backPreviousActivity(this);
            }
        }
    }

    /**
     * nbPayType changes even when the package has not loaded, so the next submit uses the new
     * grade although the summary is redrawn only once listBean exists.
     */
    private class SelectPayTypeDialogCallbackMonitor implements SelectPayTypeDialog.SCallback {

        @Override
        public void onSelect(IConstant.VipRechargeGrade selectType) {
            nbPayType = selectType;
            if (listBean != null) {
                setVipGradeView(listBean);
            }
        }
    }

    /**
     * Receives payment results from payPresenter, which was built with this monitor in initView.
     */
    private class PayPresenterCallBackMonitor implements PayPresenter.Callback {

        @Override
        public void onPaySuccess(int payType) {
            // The consumer's recharge count is updated before customer info is requested.
            BApplication.getInstance().getConsumer().setMember_recharge_cnt();
            EventBus.getDefault().post(new EventBusBean(6300, "购买会员成功"));
            customerPresenter.requestCustomerInfo();
            // Type 1 closes the broadcast receiver here because onDestroy skips that step once
            // payPresenter is set to null on the next line.
            if (payType == 1) {
                payPresenter.closeBroadcastReceiver();
            }
            payPresenter = null;
        }

        @Override
        public void onPayError(int payType) {
            ToastUtil.showToastShort("支付失败");
        }
    }
}
