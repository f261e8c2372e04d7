/*
 * Lets the user choose WeChat Pay or Alipay and submit a payment through PayPresenter, then
 * handles the presenter's result. initData creates both presenters and initEvent reads mon_tag and
 * preselects WeChat, and submit depends on both having run. When payment succeeds, the private
 * callback either asks CustomerPresenter for the agency status (mon_tag of 1) or posts an
 * UpdateOrderEvent. Both the success and error callbacks then finish the activity. A reply to the
 * agency request comes back through showUserAgency, which may open BeikeMonShowActivity.
 */
package com.brinelia.mth.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.BeikeMonShowActivity;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.activity.pay.presenter.PayPresenter;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class PayMoneyActivity extends BaseV2Activity implements IVipPayView,IUserInfoView{

    private PayPresenter payPresenter;
    private CustomerPresenter customerPresenter;
    @BindView(R.id.activity_pay_vip_pay_wx)
    protected LinearLayout llayoutPayWx;
    @BindView(R.id.activity_pay_vip_pay_alipay)
    protected LinearLayout llayoutPayAlipay;
    /**
     * Read from the launch extras in initEvent, and stays 0 when there are none; it decides what
     * happens after a successful payment.
     */
    private int mon_tag;
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_pay_money;
    }

    @Override
    protected void initView() {
        txtTitle.setText("购买礼券妈妈");
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, so a missing mon_tag takes the
            // order-update branch after payment.
            mon_tag = bundle.getInt("mon_tag");
        }
        // WeChat starts selected, and the click handler keeps the two rows exclusive, so exactly
        // one is selected at a time.
        llayoutPayWx.setSelected(true);
        llayoutPayAlipay.setSelected(false);
    }

    @Override
    protected void initData() {
        payPresenter = new PayPresenter(this, new PayPresenterCallBackMonitor());
        customerPresenter=new CustomerPresenter(getContext(),this);
    }

    @OnClick({
        R.id.activity_pay_vip_pay_wx,
            R.id.activity_pay_vip_pay_alipay,
            R.id.activity_pay_vip_btn_submit
    })
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_pay_vip_pay_wx:
                llayoutPayWx.setSelected(true);
                llayoutPayAlipay.setSelected(false);
                break;
            case R.id.activity_pay_vip_pay_alipay:
                llayoutPayAlipay.setSelected(true);
                llayoutPayWx.setSelected(false);
                break;
            case R.id.activity_pay_vip_btn_submit:
                // The boolean selects Alipay when that row is selected and WeChat otherwise; the
                // other arguments are fixed, so every submit from this screen sends the same
                // request values.
                payPresenter.getVipForPaySign(llayoutPayAlipay.isSelected(),
                        String.valueOf(365), "DDLX_29", "", "");
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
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
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean bean) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showTribeNum(String sell_tribe, String buy_tribe, String own_tribe) {

    }

    @Override
    public void showUserAgency(String is_lock, String level, String txStatus) {
        // TextUtils.equals accepts a null status, so a missing txStatus just skips the navigation.
        if (TextUtils.equals("official", txStatus)) {
            Bundle b = new Bundle();
            b.putString("store_id", customerPresenter.getMember_id());
            IntentUtil.gotoActivity(PayMoneyActivity.this, BeikeMonShowActivity.class, b);
        }
    }
    /**
     * 支付回调监听
     */
    private class PayPresenterCallBackMonitor implements PayPresenter.Callback {
        @Override
        public void onPaySuccess(int type) {
            // Type 0 is logged as WeChat and any other value as Alipay; both cases then follow the
            // same path.
            if (type == 0) {
                Log.e("微信支付----》", "成功");
            } else {
                Log.e("支付宝支付----》", "成功");
            }
            // mon_tag = 1 时刷新代理状态，否则通知订单更新
            if (mon_tag == 1) {
                // Asks for the agency status using the mobile number from the stored login token;
                // the answer comes later through showUserAgency.
                LoginToken loginToken = BApplication.getInstance().getLoginToken();
                customerPresenter.requestUserAgency(loginToken.getMobile());
            } else {
                EventBus.getDefault().post(new UpdateOrderEvent(10002));
            }
            // Runs after either branch, so the screen closes right after the agency request is
            // sent or the event is posted.
            finish();
        }
        @Override
        public void onPayError(int type) {
            if (type == 0) {
                Log.e("微信支付----》", "失败");
            } else {
                Log.e("支付宝支付----》", "失败");
            }
            finish();
        }
    }

}
