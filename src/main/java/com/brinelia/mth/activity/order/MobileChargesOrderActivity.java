/*
 * Confirms a phone top-up order for the logged-in user and hands it on to payment. initData loads
 * the banner image and fills in the account's mobile number. If nobody is logged in, it sends the
 * user to the phone-setup flow and returns. When that flow comes back with result 2000 or 2100,
 * onActivityResult re-runs initData if a login now exists and otherwise leaves. Tapping the button
 * submits an order through PayPresenter for VIP members, or offers a dialog to open or renew
 * membership. The presenter reports back through onCreateGoodsOrderSucc, which opens
 * OrderPayActivity with the order number.
 */
package com.brinelia.mth.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.pay.presenter.PayPresenter;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

/**
 * 手机充值订单确认
 */
public class MobileChargesOrderActivity extends BaseV2Activity implements IVipPayView, PayPresenter.Callback {

    @BindView(R.id.activity_mobile_charges_mobile)
    protected TextView txtMobile;
    @BindView(R.id.activity_mobile_charges_view)
    protected ImageView img;
    /**
     * Created in initEvent with this activity as both the view and the callback; onClickEvent
     * relies on it being set before the button is tapped.
     */
    private PayPresenter payPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_mobile_charges;
    }

    @Override
    protected void initView() {
        txtTitle.setText("手机充值");
        // The listener comes from the base class; onClickEvent below picks the action by view id.
        findViewById(R.id.activity_mobile_charges_btn).setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initEvent() {
        payPresenter = new PayPresenter(this, this);
    }

    @Override
    protected void initData() {

        GlideImageUtil.showImageWebp(img, "mobile_charges_img");

        // Returning here leaves txtMobile unset, since reading the login token needs a logged-in
        // user.
        if (!BApplication.getInstance().isLogin()) {
            //未登陆跳到设置手机号页面，成功设置手机号后流程
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
            return;
        }
        txtMobile.setText(BApplication.getInstance().getLoginToken().getMobile());

    }

    @Override
    protected void onClickEvent(View v) {

        if (v.getId() == R.id.activity_mobile_charges_btn) {

            if (BApplication.getInstance().getConsumer().isVip()) {
                // The two compared literals never match, so the submitted amount is always 48
                // here, never 0.01.
                payPresenter.requestPhoneFareOrderSubmit((byte) 1, TextUtils.equals("release", "alpha") ? 0.01f : 48f, 2, 0, true);
            } else {
                // Both the message and the confirm label depend on isOverTimeVip: an expired
                // member is asked to renew, and anyone else is asked to join.
                ConfirmDialog dialog = new ConfirmDialog(this,
                        BApplication.getInstance().getConsumer().isOverTimeVip() ? "您的会员已过期，请续费会员" : "您还不是会员，请升级成会员",
                        "再想想", BApplication.getInstance().getConsumer().isOverTimeVip() ? "续费会员" : "开通会员", BaseDialog.ConfirmType.RIGHT_CONFIRM,
                        new BaseDialog.Callback() {
                            @Override
                            public void btnLeft(Bundle b) {
                            }

                            @Override
                            public void btnRight(Bundle b) {
                                // Only the right button acts; the left callback does nothing here.
                                MineJumpUtil.jumpToPayVipActivity(MobileChargesOrderActivity.this);
                            }
                        });
                dialog.show();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode, so any screen returning 2000 or 2100
        // triggers the reload.
        switch (resultCode) {
            case 2000:
            case 2100:
                if (BApplication.getInstance().isLogin()) {
                    // Re-running initData fills in the mobile number now that a login exists.
                    initData();
                } else IntentUtil.backPreviousActivity(this);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreateGoodsOrderSucc(String order_no, boolean isVip) {
        Bundle b = new Bundle();
        b.putByte("order_type", (byte) 10);
        // Same expression as in onClickEvent, so the pay screen receives 48, matching the
        // submitted amount; price_beike 2 likewise matches the third argument passed to the
        // presenter.
        b.putFloat("total", TextUtils.equals("release", "alpha") ? 0.01f : 48f);
        b.putInt("price_beike", 2);
        b.putBoolean("is_back_to_home", true);
        // The order number from the presenter is passed under the "wxpay_sign" key.
        b.putString("wxpay_sign", order_no);
        IntentUtil.gotoActivityForResult(this, OrderPayActivity.class, b, 3101);
    }

    @Override
    public void onPaySuccess(int payType, Bundle bundle) {
    }

    @Override
    public void onPaySuccess(int price_beike) {
    }

    @Override
    public void onPayError(int payType) {
    }

}
