/*
 * Sends and verifies SMS codes through a LoginModel and runs the 60-second resend countdown for an
 * ISMSView. requestSMS turns an SMSType into the request's type string via getSMSType. Success
 * codes 310, 311 and 320 return through LoginBaseCallbackMonitor and are forwarded to the view.
 * startTimer and cancelTimer guard a single MyCountDownTimer with isTimerLoading, and onDetachView
 * cancels it so ticks stop once the view is gone.
 */
package com.brinelia.mth.activity.login.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.model.LoginModel;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;

public class SMSPresenter implements BasePresenter<ISMSView> {

    private LoginModel loginModel;
    private ISMSView smsView;
    private MyCountDownTimer timer;
    /**
     * True from startTimer until onFinish or cancelTimer; together with timer == null it keeps a
     * second countdown from starting.
     */
    private boolean isTimerLoading = false;

    public SMSPresenter(Context context, ISMSView ismsView) {
        smsView = ismsView;
        loginModel = new LoginModel(context, new LoginBaseCallbackMonitor());
    }

    /**
     * 发送短信
     * @param smsType 发送的
     * @param mobile
     */
    public void requestSMS(SMSType smsType, String mobile) {
        loginModel.getSMSCode(mobile, getSMSType(smsType));
    }

    /**
     * 校验短信
     * @param mobile
     * @param code
     */
    public void checkSMS(String mobile, String code) {
        // Makes the same call as requestSMSisInputRight, with no Bundle.
        loginModel.checkSMSCode(mobile, code, null);
    }

    /**
     * 短信类型
     */
    public enum SMSType {
        LOGIN, REGISTER, RESTART, BINDING, EDIT_BINDING
    }

    public String getSMSType(SMSType smsType) {
        // Every enum constant has a case, so only a null type yields the empty string; for example
        // REGISTER maps to "regist".
        if (smsType == null) return "";

        String strType = "";
        switch (smsType) {
            case LOGIN:
                strType = "login";
                break;
            case REGISTER:
                strType = "regist";
                break;
            case RESTART:
                strType = "reset";
                break;
            case BINDING:
                strType = "binding";
                break;
            case EDIT_BINDING:
                strType = "editPhone";
                break;
        }
        return strType;
    }

    //验证手机号格式是否正确
    public boolean isMobileRight(String mobile){
        if(TextUtils.isEmpty(mobile)){
            ToastUtil.showToastShort("手机号码不能为空");
            return false;
        }
        if (!Util.isValidMobiNumber(mobile)) {
            ToastUtil.showToastShort(R.string.input_correct_phone);
            return false;
        }
        return true;
    }

    /**
     * 短信验证码是否真确
     * @param mobile
     * @param msgCode
     */
    public void requestSMSisInputRight(String mobile, String msgCode) {
        loginModel.checkSMSCode(mobile, msgCode, null);
    }

    /**
     * 开启Timer
     */
    public void startTimer(){
        // Both conditions must hold, so a repeat call while a countdown runs is ignored and the
        // view keeps the existing countdown.
        if (!isTimerLoading && timer == null){
            timer = new MyCountDownTimer();
            timer.start();
            isTimerLoading = true;
        }
    }

    /**
     * 关闭Timer
     */
    private void cancelTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
            isTimerLoading = false;
        }
    }

    @Override
    public void onAttachView(ISMSView view) {
        smsView = view;
    }

    @Override
    public void onDetachView() {
        smsView = null;
        cancelTimer();
    }

    @Override
    public boolean isViewAttached() {
        return smsView != null;
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer() {
            // 60000 ms in total with a 1000 ms interval, so onTick reports whole seconds left; for
            // example 42500 ms remaining becomes 42 by integer division.
            super(60000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            isTimerLoading = true;
            if (smsView != null)
                smsView.onSMSTick((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The view may already be detached here, hence the null check. cancelTimer then clears
            // the finished timer so startTimer can create a new one.
            isTimerLoading = false;
            if (smsView != null)
                smsView.onSMSFinish();
            cancelTimer();
        }
    }

    private class LoginBaseCallbackMonitor implements LoginModel.Callback {

        @Override
        public void onSuccess(int what) {
            switch (what) {
                // Both send-success codes show the same toast before the attach check and pass the
                // code itself on to the view.
                case 310:
                case 311:
                    ToastUtil.showToastShort("发送成功");
                    if (isViewAttached())
                        smsView.requestSMSSuccess(what);
                    break;

                case 320:
                    if (isViewAttached())
                        smsView.requestSMSInputSuccess();
                    break;
            }
        }

        @Override
        public void onFailed(String errorCode, String errMsg, Bundle b) {
            // Every failure goes to the view with its code and message unchanged, and the Bundle
            // is ignored.
            if (isViewAttached())
                smsView.onError(errorCode, errMsg);
        }

        @Override
        public void getBundle(int what, Bundle bundle) {
            switch (what){
                case 320:
                    // Like onSuccess, this path only notifies the view while it is attached.
                    if (isViewAttached())
                        smsView.requestSMSInputSuccess();
                    break;

            }
        }

        @Override
        public void goToBindingMobile(String accessToken, String openID) {

        }
    }
}
