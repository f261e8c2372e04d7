/*
 * Gates the app on protocol agreement, which is stored as "1" through SPUtil. It then makes sure
 * an app token is held before opening MainV3Activity and finishing itself, and starts a token
 * refresh for a logged-in user on the way out.
 */
package com.brinelia.mth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.presenter.LoginPresenter;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.AppToken;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.dialog.ProtocolDialog;

/**
 * 启动页：首次启动先征得用户协议和隐私协议的同意，没有应用令牌时先申请，已登录时更新令牌，然后进入主页面
 */
public class LoadingActivity extends BaseV2Activity {
    private static final String PROTOCOL_KEY = "PROTOCOL_KEY";
    private static final String PROTOCOL_AGREE = "PROTOCOL_AGREE";

    /**
     * Set by the dialog's left button, which dismisses the dialog as well; the dismiss listener
     * then must not carry on.
     */
    private boolean isCancelProtocol = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_loading;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        // String.valueOf turns any stored value into text. Only "1" counts as agreed, and the
        // default empty string of a fresh install shows the dialog.
        if (TextUtils.equals("1", String.valueOf(SPUtil.get(PROTOCOL_KEY, PROTOCOL_AGREE, "")))) {
            gotoMain();
            return;
        }
        // The left-button callback sets the flag before finishing, so the dismiss listener below,
        // which also runs, does not store agreement.
        ProtocolDialog dialog = new ProtocolDialog(this, () -> {
            isCancelProtocol = true;
            finish();
        }, null);
        // Back presses and outside touches cannot close the dialog, so only its own buttons end
        // it.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            // Any other dismissal is taken as agreement; the isFinishing check also skips a
            // dismissal caused by the activity closing.
            if (isCancelProtocol || isFinishing()) {
                return;
            }
            SPUtil.put(PROTOCOL_KEY, PROTOCOL_AGREE, "1");
            gotoMain();
        });
        dialog.show();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    /**
     * Asks the member API for the app token (service member.appToken) when none is kept; the main
     * screen opens whatever the answer.
     */
    private void gotoMain() {
        if (BApplication.getInstance().getAppToken() != null) {
            openMain();
            return;
        }
        // The anonymous subclass sends the request from its instance initializer, with 100 as the
        // request code. Success and failure both open the main screen, so a failed request only
        // leaves the app token unset.
        new BaseModel(this) {
            {
                getRequestUnLogin("https://app.mall-api.example/openapi/member", "member.appToken", new BaseModelCallback(100), null);
            }

            @Override
            protected void success(int what, String data, Bundle bundle) {
                BApplication.getInstance().setAppToken(JsonUtil.parseJsonToBean(data, AppToken.class));
                openMain();
            }

            @Override
            protected void failed(int what, String errorCode, String errMsg, Bundle bundle) {
                openMain();
            }
        };
    }

    private void openMain() {
        // Login state is checked only here, after the app token step, so both paths out of
        // gotoMain apply it.
        if (BApplication.getInstance().isLogin()) {
            new LoginPresenter(this, null).updateToken(BApplication.getInstance().getLoginToken().getUser_token());
        }
        IntentUtil.gotoActivity(this, MainV3Activity.class);
        finish();
    }
}
