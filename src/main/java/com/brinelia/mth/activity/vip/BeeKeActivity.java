/*
 * Shows one of two balance screens, chosen by the int extra BeiKeActivity_Type. Mode 0 shows
 * coupon figures taken from a serialized MyAssetsBean.DataBean in the intent. Any other mode shows
 * a red-packet cash balance fetched through DrawMoneyPresenter, with a button that leads to Alipay
 * withdrawal or binding. initView picks the mode, sets visibility and colours and starts the
 * requests, and the presenter answers through onRequestSuccess, where the isOne flag stops the
 * first draw-money answer from navigating. An EventBus event with what 6000 reloads the balance
 * through CustomerPresenter, whose answer lands in onGetUserBalance, and onClickEvent routes
 * clicks by view id.
 */
package com.brinelia.mth.activity.vip;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.BuildConfig;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.distribution.BindingAlipayActivity;
import com.brinelia.mth.activity.distribution.DrawMoneyActivity;
import com.brinelia.mth.activity.distribution.bean.DrawMoneyBean;
import com.brinelia.mth.activity.distribution.presenter.DrawMoneyPresenter;
import com.brinelia.mth.activity.distribution.view.IDrawMoneyView;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BeikeExplainDialog;
import com.brinelia.mth.zxing.activity.SweepCodePayActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 北壳Activity
 *
 */

public class BeeKeActivity extends BaseV2Activity implements IDrawMoneyView, IUserInfoView {

    @BindView(R.id.bk_beike_used_num)
    protected TextView usedNum;
    @BindView(R.id.beike_right_img)
    protected ImageView imgRight;
    @BindView(R.id.bk_beike_total_num)
    protected TextView totalNum;
    @BindView(R.id.bk_beike_froze_num)
    protected TextView frozeNum;
    @BindView(R.id.beike_num)
    protected TextView beikeNum;
    @BindView(R.id.beike_but)
    protected Button beikeBut;
    @BindView(R.id.beike_tv)
    protected TextView beikeTv;
    @BindView(R.id.beike_title)
    protected TextView beikeTitle;
    @BindView(R.id.beike_bj)
    protected ImageView beikeBj;
    @BindView(R.id.beike_iv)
    protected View beikeIv;
    @BindView(R.id.beike_back)
    protected ImageView beikeBack;
    @BindView(R.id.beike_right)
    protected TextView beikeRight;
    @BindView(R.id.beike_item)
    protected RelativeLayout item;
    @BindView(R.id.bk_beike_item_lay1)
    protected LinearLayout item_lay1;
    @BindView(R.id.bk_beike_item_lay2)
    protected RelativeLayout item_lay2;
    @BindView(R.id.bk_beike_exchange_num)
    protected TextView exchangeNum;
    /**
     * Created in initView with this activity as its view; its answers come back through the
     * IDrawMoneyView methods below.
     */
    private DrawMoneyPresenter drawMoneyPresenter;
    /**
     * Assigned only in mode 0, from the intent, and null in every other mode, so both item look
     * clicks return at once there.
     */
    private MyAssetsBean.DataBean myInFoBean;
    /**
     * Stays true until the first non-1 answer in onRequestSuccess, which only labels the button;
     * later answers navigate. For example, the screen opens and the first answer sets the label,
     * then a button tap brings a second answer that opens the withdraw screen. The flag also gates
     * the refresh in onResume.
     */
    private boolean isOne = true;
    private Bundle bundleExtras;
    /**
     * Screen mode from the intent: 0 is coupon balance, anything else is red-packet balance. The
     * parameter of onRequestSuccess shadows it.
     */
    private int type = 0;
    /**
     * Used only for the balance reload that EventBus triggers; the answer arrives in
     * onGetUserBalance.
     */
    private CustomerPresenter customerPresenter;


    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_beike;
    }

    @Override
    protected void initView() {
        // The matching unregister is in onDestroy, so updateEventBus receives posts for as long as
        // the activity lives.
        EventBus.getDefault().register(this);
        ImmersionBars.getInstance().setStatusBarHeight(this, beikeIv);

        // Back and the right text use the base class listener rather than the @OnClick list, yet
        // onClickEvent's switch also has cases for their ids.
        beikeBack.setOnClickListener(clickListenerMonitor);
        beikeRight.setOnClickListener(clickListenerMonitor);

        drawMoneyPresenter = new DrawMoneyPresenter(this, this);
        customerPresenter = new CustomerPresenter(this, this);


        // getExtras returns null when the intent has no extras, and the next line would then
        // throw; a missing type key reads as 0, which selects coupon mode.
        bundleExtras = getIntent().getExtras();
        type = bundleExtras.getInt("BeiKeActivity_Type");

        // Mode 0 shows only the figures passed in and starts no network request.
        if (type == 0) {
            /** 北壳*/
            myInFoBean = (MyAssetsBean.DataBean) bundleExtras.getSerializable("BeiKeActivity_bean");

            if (myInFoBean != null) {

                // Concatenating with the empty string turns each getter's value into text; with a
                // null bean the layout's own text stays.
                totalNum.setText("" + myInFoBean.getTotalMoney());
                usedNum.setText("" + myInFoBean.getBeekeBalance());
                frozeNum.setText("" + myInFoBean.getShell_froze());
                exchangeNum.setText("" + myInFoBean.getExchange_shell());
            }

            // Title reads coupon balance.
            beikeTitle.setText("礼券余额");
            GradientDrawableUtils.setBackgroundColors(beikeBj, GradientDrawable.Orientation.TL_BR, new int[]{0xFFF5EADC, 0xFFCE9B7A}, 0);
            GradientDrawableUtils.setBackgroundColors(beikeBut, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF4FA5, 0xFFE81B7F}, 50);
            // Mode 0 hides the action button, item_lay1 and the right text, and shows the explain
            // icon and item_lay2.
            beikeBut.setVisibility(View.GONE);

            item_lay1.setVisibility(View.GONE);
            beikeRight.setVisibility(View.GONE);
            imgRight.setVisibility(View.VISIBLE);
            item_lay2.setVisibility(View.VISIBLE);
        } else {
            /** 红包*/
            imgRight.setVisibility(View.GONE);
            // Any non-zero mode uses the opposite visibility set and shows the action button.
            item_lay2.setVisibility(View.GONE);
            item_lay1.setVisibility(View.VISIBLE);
            beikeRight.setVisibility(View.VISIBLE);
            GradientDrawableUtils.setBackgroundColors(beikeBj, GradientDrawable.Orientation.TL_BR, new int[]{0xFFF5EADC, 0xFFCE9B7A}, 0);
            GradientDrawableUtils.setBackgroundColors(beikeBut, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF4FA5, 0xFFE81B7F}, 50);
            //获取余额
            drawMoneyPresenter.initUserAssets();
            // The first non-1 answer to this request finds isOne true, so it only sets the button
            // label and opens nothing.
            drawMoneyPresenter.requestDrawMoney();
            beikeBut.setVisibility(View.VISIBLE);

            // Title reads red-packet balance.
            beikeTitle.setText("红包余额");

            // Consumer type "6" or "7" shows the shopkeeper entry; a null consumer or any other
            // type hides it.
            if (BApplication.getInstance().getConsumer() != null && (TextUtils.equals(BApplication.getInstance().getConsumer().getType(), "6") || TextUtils.equals(BApplication.getInstance().getConsumer().getType(), "7"))) {
                Drawable dwLeft = getResources().getDrawable(R.drawable.svg_ico_jewel);
                Drawable dwRight = getResources().getDrawable(R.drawable.svg_ico_end);
                DrawableCompat.setTintList(DrawableCompat.wrap(dwLeft), ColorStateList.valueOf(0xFFE81B7F));
                DrawableCompat.setTintList(DrawableCompat.wrap(dwRight), ColorStateList.valueOf(0xFFE5247F));

                // setCompoundDrawables uses each drawable's own bounds, so both icons are sized
                // here as squares from the space_size_17 and space_size_14 dimensions.
                dwLeft.setBounds(0, 0, (int) getResources().getDimension(R.dimen.space_size_17), (int) getResources().getDimension(R.dimen.space_size_17));
                dwRight.setBounds(0, 0, (int) getResources().getDimension(R.dimen.space_size_14), (int) getResources().getDimension(R.dimen.space_size_14));
                ((TextView) findViewById(R.id.activity_beike_see_shopkeeper)).setCompoundDrawables(dwLeft, null, dwRight, null);

                findViewById(R.id.activity_beike_see_shopkeeper).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.activity_beike_see_shopkeeper).setVisibility(View.GONE);
            }

        }
    }


    /**
     * 通知更新数据
     *
     * @param bean
     */
    @Subscribe
    public void updateEventBus(EventBusBean bean) {
        // Only events with what 6000 act; onGetUserBalance closes the loading indicator shown
        // here.
        if (bean.getWhat() == 6000) {
            LoadingProcessUtil.getInstance().showProcess(this);
            customerPresenter.requestUserBalance();
        }
    }


    @Override
    protected void initEvent() {
        // beike_but is not in the @OnClick list, so its listener is set here.
        findViewById(R.id.beike_but).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this, false);
    }

    @OnClick({R.id.activity_beike_see_shopkeeper, R.id.bk_beike_item_look1, R.id.bk_beike_item_look2, R.id.beike_right_img})
    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.beike_back:
                IntentUtil.backPreviousActivity(this);
                break;
            case R.id.beike_but:
                // Mode 0 opens the scan-pay screen once the camera permission check passes. Other
                // modes request draw-money data again, and once isOne has been cleared the answer
                // opens the withdraw screen, the binding screen or a membership dialog.
                if (type == 0) {
                    if (PermissionsUtil.getInstance().getPERMISSIONS_CAMERA(this)) {
                        IntentUtil.gotoActivity(BeeKeActivity.this, SweepCodePayActivity.class);
                    }
                } else {
                    drawMoneyPresenter.requestDrawMoney();
                }
                break;
            case R.id.beike_right:
                Bundle bundle_beike = new Bundle();
                // Passes the current mode on to the details screen.
                bundle_beike.putInt("BeiKeInfoActivity_Type", type);
                IntentUtil.gotoActivity(BeeKeActivity.this, BeiKeInfoActivity.class, bundle_beike);
                break;
            case R.id.beike_right_img:
                new BeikeExplainDialog(BeeKeActivity.this).show();
                break;
            case R.id.bk_beike_item_look1:
                // Nothing opens without a bean or when the balance is zero, and the bean exists
                // only in mode 0.
                if (myInFoBean == null || myInFoBean.getBeekeBalance() == 0) {
                    return;
                }

                Bundle bundle_beike1 = new Bundle();
                bundle_beike1.putInt("BeiKeInfoActivity_Type", type);
                IntentUtil.gotoActivity(this, BeiKeInfoActivity.class, bundle_beike1);
                break;
            case R.id.bk_beike_item_look2:
                if (myInFoBean == null || myInFoBean.getShell_froze() == 0) {
                    return;
                }
                String url;
                // Release builds use the production web host; every other build type uses the test
                // host.
                if (TextUtils.equals(BuildConfig.BUILD_TYPE, "release")) {
                    url = "https://portal-b.example";
                } else {
                    url = "http://test-b.example";
                }

                // The query carries category frozen plus the member id, user token and security
                // code from the login token, each appended as returned.
                StringBuffer urlTwo = new StringBuffer();
                urlTwo.append("/user-money-detail.html?");
                urlTwo.append("category");
                urlTwo.append("=");
                urlTwo.append("frozen");
                urlTwo.append("&");
                urlTwo.append("memberId");
                urlTwo.append("=");
                urlTwo.append(BApplication.getInstance().getLoginToken().getMember_id());
                urlTwo.append("&");
                urlTwo.append("userToken");
                urlTwo.append("=");
                urlTwo.append(BApplication.getInstance().getLoginToken().getUser_token());
                urlTwo.append("&");
                urlTwo.append("securityCode");
                urlTwo.append("=");
                urlTwo.append(BApplication.getInstance().getLoginToken().getSecurity_code());

                Bundle bundle = new Bundle();
                // Concatenation calls the StringBuffer's toString, giving the host followed by the
                // path and query.
                bundle.putString("url", url + urlTwo);
                IntentUtil.gotoActivity(this, WebViewActivity.class, bundle);
                break;
            case R.id.activity_beike_see_shopkeeper:
                Bundle b1 = new Bundle();
                // Builds the shopkeeper login page address from the build-type host, login token
                // fields and consumer type and nick name; what 10500 is passed along to
                // WebViewActivity unchanged.
                b1.putString("url", (BuildConfig.BUILD_TYPE.equals("release") ? "https://portal-a.example" :
                        "http://test-a.example") +
                        "/login.html?member_id=" +
                        BApplication.getInstance().getLoginToken().getMember_id() +
                        "&mobile=" +
                        BApplication.getInstance().getLoginToken().getMobile() +
                        "&user_token=" +
                        BApplication.getInstance().getLoginToken().getUser_token() +
                        "&user_id=" +
                        BApplication.getInstance().getLoginToken().getUser_id() +
                        "&user_type=" +
                        BApplication.getInstance().getConsumer().getType() +
                        "&userName=" +
                        BApplication.getInstance().getConsumer().getNick_name());
                b1.putInt("what", 10500);
                IntentUtil.gotoActivity(this, WebViewActivity.class, b1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 111 is handled: when showRefuseDialog returns true and the mode is 0,
        // the scan-pay screen opens.
        switch (requestCode) {
            // camera permission request
            case 111:
                if (PermissionsUtil.getInstance().showRefuseDialog(BeeKeActivity.this, permissions, grantResults, "相机权限获取失败，无法使用扫码功能，是否手动授权？"))
                    if (type == 0) {
                        IntentUtil.gotoActivity(BeeKeActivity.this, SweepCodePayActivity.class);
                    }
                break;
        }
    }

    @Override
    public void onRequestSuccess(DrawMoneyBean drawMoneyBean, int type) {
        if (type == 1) {
            // The cash balance is formatted by StringUtil.getFormatPrice before display.
            beikeNum.setText(StringUtil.getFormatPrice(drawMoneyBean.getData().getCash_balance()));
        } else {
            // A non-null member id counts as a bound account, and the bundle carries account,
            // name, formatted balance, id and notice lines for DrawMoneyActivity.
            if (drawMoneyBean.getData().getMemberInfo().getId() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", drawMoneyBean.getData().getMemberInfo().getBank_account());
                bundle.putString("name", drawMoneyBean.getData().getMemberInfo().getProposer());
                bundle.putString("money", StringUtil.getFormatPrice(drawMoneyBean.getData().getMemberInfo().getCash_balance()));
                bundle.putString("payid", drawMoneyBean.getData().getMemberInfo().getId());
                // The cast needs getAnnunciateInfo to return an ArrayList; any other List type
                // throws ClassCastException here.
                bundle.putStringArrayList("annunciateInfo", (ArrayList<String>) drawMoneyBean.getData().getAnnunciateInfo());

                // After the first answer, a VIP consumer goes to withdrawal; anyone else gets a
                // dialog saying either that the membership has expired and needs renewing, or that
                // they are not yet a super member.
                if (!isOne) {
                    if (BApplication.getInstance().getConsumer().isVip()) {
                        IntentUtil.gotoActivity(this, DrawMoneyActivity.class, bundle);
                    } else {
                        showDialog1(BApplication.getInstance().getConsumer().isOverTimeVip() ? "您的会员已过期，红包余额不可提现，如需提现，请续费超级会员。" : "您还不是超级会员，红包余额不可提现。");
                    }
                } else {
                    isOne = false;
                }
                // Sets the label to withdraw to Alipay on every answer, the first one included.
                beikeBut.setText("提现到支付宝");
            } else {
                // With no bound account the label asks the user to bind Alipay, and answers after
                // the first open the binding screen with an empty bundle.
                beikeBut.setText("绑定支付宝，便于提现");
                Bundle bundle = new Bundle();

                if (!isOne) {
                    IntentUtil.gotoActivity(this, BindingAlipayActivity.class, bundle);
                } else {
                    isOne = false;
                }
            }
        }
    }

    /**
     * Plain alert with a prompt title and an OK button that only dismisses it.
     */
    private void showDialog1(String msg) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示:")
                .setMessage(msg)
                .setPositiveButton("确定", (dialog1, which) -> {
                            dialog1.dismiss();
                        }
                ).create();
        dialog.show();
    }

    @Override
    public void onRequdetError() {
        // Any draw-money failure shows only a short data-request-failed toast.
        ToastUtil.showToastShort("数据请求失败");
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }


    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while isOne is true, so the first onResume after initView does not repeat the
        // balance request; after that, each return to the screen refreshes it. In mode 0 this
        // class never requests draw-money data.
        if (!isOne)
            drawMoneyPresenter.initUserAssets();
    }

    /**
     * IUserInfoView callbacks that this screen leaves empty; only onGetUserBalance acts.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void showTribeNum(String tradeTotal, String sellTotal, String buyTotal) {

    }

    @Override
    public void showUserAgency(String agency, String buyBack, String rebate) {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myAssetsInfoBean) {
        // Null data leaves the old text, and the loading indicator closes either way. This path
        // writes beekeBalance with String.valueOf, unlike the formatted cash balance from
        // onRequestSuccess.
        if (myAssetsInfoBean != null) {
            beikeNum.setText(String.valueOf(myAssetsInfoBean.getBeekeBalance()));
        }
        LoadingProcessUtil.getInstance().closeProcess();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
