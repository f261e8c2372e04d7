/*
 * Shows a four-digit SMS code screen whose behaviour depends on an activity_type extra: it picks
 * the SMS type to send, what to do once four digits are typed, and which result code to return. A
 * hidden EditText takes the input and a watcher copies each digit into four boxes; the fourth
 * digit triggers registration, code verification or SMS login. The three presenters report back
 * through the implemented view callbacks, chaining verification, login, customer info and the
 * result to the caller. With READ_SMS granted, an SMS observer can fill the field; it is removed
 * on pause.
 */
package com.brinelia.mth.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.presenter.LoginPresenter;
import com.brinelia.mth.activity.login.presenter.SMSPresenter;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.SmsContentUtils;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;

import org.greenrobot.eventbus.EventBus;

public class InputCodeActivity extends BaseV2Activity implements ISMSView, ILoginView, IUserInfoView {
    @BindView(R.id.activity_login_input_code_1)
    protected TextView txtCode1;
    @BindView(R.id.activity_login_input_code_2)
    protected TextView txtCode2;
    @BindView(R.id.activity_login_input_code_3)
    protected TextView txtCode3;
    @BindView(R.id.activity_login_input_code_4)
    protected TextView txtCode4;
    @BindView(R.id.activity_login_input_code_edit)
    protected EditText editCode;
    @BindView(R.id.activity_login_input_code_sign)
    protected TextView txtCodeSign;
    @BindView(R.id.activity_login_input_code_btn)
    protected TextView btnGetCode;

    private String mobile; //手机号
    private byte nbActivityType; //页面类型
    private SMSPresenter mSMSPresenter;
    private LoginPresenter loginPresenter;
    private CustomerPresenter mCustomerPresenter;
    /**
     * Set from the user_status extra or by an SMS reply with what 311; binding a WeChat account in
     * type 2 runs only when it is true.
     */
    private boolean userStatus;
    private SmsContentUtils smsContentUtils;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_login_input_code;
    }

    @Override
    protected void initView() {
        txtTitle.setText("");
        viewTitleBarItem.setBackgroundColor(Color.WHITE);
        // The field keeps no visible cursor; setOnClickListener below makes it clickable again, so
        // a tap still reaches onClickEvent and opens the keyboard.
        editCode.setCursorVisible(false);
        editCode.setClickable(false);
        editCode.setOnClickListener(clickListenerMonitor);
        btnGetCode.setTextColor(getResources().getColor(R.color.black_333));
        txtCodeSign.setTextColor(getResources().getColor(R.color.black_999));
        mSMSPresenter = new SMSPresenter(this, this);
        loginPresenter = new LoginPresenter(this, this);
        mCustomerPresenter = new CustomerPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        btnGetCode.setOnClickListener(clickListenerMonitor);
        // Without long click the field offers no text selection or paste menu.
        editCode.setLongClickable(false);
        editCode.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString().trim();
                // Runs on every change, including clears, so the boxes always mirror the field;
                // only four or more characters go on to a request.
                if (setCodeTextVisible(code)) {
                    // An invite_code extra overrides the activity type and registers with the code
                    // straight away.
                    if (getIntent().getExtras().containsKey("invite_code")) {
                        loginPresenter.requestRegister(mobile, "",
                                editCode.getText().toString().trim(), getIntent().getExtras().getString("invite_code"));
                    } else {
                        switch (nbActivityType) {
                            case 0: //找回密码
                            case 3: //变更手机号
                                // These types first ask the server to check the code;
                                // requestSMSInputSuccess then continues the flow.
                                mSMSPresenter.requestSMSisInputRight(mobile, editCode.getText().toString().trim());
                                break;
                            case 1: //注册
                                break;
                            case 2: //绑定手机号
                            case 4: //验证码登录
                                // These types log in with the code directly, skipping the separate
                                // check.
                                loginPresenter.requestSMSLogin(mobile, editCode.getText().toString().trim());
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile");
            // A missing activity_type means type 1, which sends a REGISTER SMS.
            nbActivityType = bundle.getByte("activity_type", (byte) 1);
            userStatus = bundle.getBoolean("user_status", false);
            // An SMS is sent here only when is_send_sms is true; otherwise the code counts as
            // already sent and requestSMSSuccess(0) just shows the hint and starts the countdown.
            if (bundle.containsKey("is_send_sms")){
                boolean isSendSMS = bundle.getBoolean("is_send_sms");
                if (isSendSMS){
                    sendSMS();
                }else{
                    requestSMSSuccess(0);
                }
            }else{
                requestSMSSuccess(0);
            }
        }
    }

    private void getSMS(final SMSPresenter.SMSType type, final String mobile) {
        LoadingProcessUtil.getInstance().showProcess(this);
        // The observer is set up before the request so an arriving message can be caught.
        initSmsContentUtils();
        mSMSPresenter.requestSMS(type, mobile);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开启验证码自动填写
     */
    private void initSmsContentUtils() {
        try {
            // Registers at most once per instance and only with READ_SMS granted; any exception is
            // dropped, leaving manual entry.
            if (smsContentUtils == null && PermissionsUtil.getInstance().getREAD_SMS(this)) {
                smsContentUtils = new SmsContentUtils(this, editCode, new Handler());
                getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentUtils);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The SMS observer is unregistered whenever the screen pauses, and the keyboard is closed.
        if (smsContentUtils != null) getContentResolver().unregisterContentObserver(smsContentUtils);
        KeybordUtil.closeKeybord(this, editCode);
    }

    /**
     * Splits the first four characters into the boxes, marks filled boxes selected and returns
     * true only when all four are filled; e.g. "12" gives 1, 2, empty, empty and false, while
     * "12345" gives 1, 2, 3, 4 and true, the fifth character being dropped from view.
     */
    private boolean setCodeTextVisible(String code) {
        String[] arrCode = new String[]{"", "", "", ""};
        boolean is = false;
        if (code.length() > 0) {
            arrCode[0] = code.substring(0, 1);
            if (code.length() > 1) {
                arrCode[1] = code.substring(1, 2);
                if (code.length() > 2) {
                    arrCode[2] = code.substring(2, 3);
                    if (code.length() > 3) {
                        arrCode[3] = code.substring(3, 4);
                        is = true;
                    }
                }
            }
        }
        txtCode1.setText(arrCode[0]);
        txtCode1.setSelected(!TextUtils.isEmpty(arrCode[0]));
        txtCode2.setText(arrCode[1]);
        txtCode2.setSelected(!TextUtils.isEmpty(arrCode[1]));
        txtCode3.setText(arrCode[2]);
        txtCode3.setSelected(!TextUtils.isEmpty(arrCode[2]));
        txtCode4.setText(arrCode[3]);
        txtCode4.setSelected(!TextUtils.isEmpty(arrCode[3]));
        return is;
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.activity_login_input_code_btn:
                sendSMS();
                break;
            case R.id.activity_login_input_code_edit:
                KeybordUtil.openKeybord(this, editCode);
                break;
        }
    }

    private void sendSMS() {
        // Clearing the field makes the watcher empty the boxes, and the hint colour is reset from
        // a previous error red.
        editCode.setText("");
        txtCodeSign.setTextColor(getResources().getColor(R.color.black_999));
        LoadingProcessUtil.getInstance().showProcess(this);
        getSMS(getSMSType(), mobile);
    }

    private SMSPresenter.SMSType getSMSType() {
        // REGISTER is the fallback for types outside 0 to 4, such as 5.
        SMSPresenter.SMSType type = SMSPresenter.SMSType.REGISTER;
        switch (nbActivityType) {
            case 0: //找回密码
                type = SMSPresenter.SMSType.RESTART;
                break;
            case 1: //注册
                type = SMSPresenter.SMSType.REGISTER;

                break;
            case 2: //绑定手机号
                type = SMSPresenter.SMSType.BINDING;
                break;
            case 3: //变更手机号
                type = SMSPresenter.SMSType.EDIT_BINDING;
                break;
            case 4:
                type = SMSPresenter.SMSType.LOGIN;
                break;
        }
        return type;
    }

    @Override
    public void requestSMSSuccess(int what) {
        // Only a what of 311 changes userStatus; the 0 passed from initData leaves it as the extra
        // set it.
        if (what == 311) {
            userStatus = true;
        }
        LoadingProcessUtil.getInstance().closeProcess();
        txtCodeSign.setText("验证码已发送至 " + mobile);
        mSMSPresenter.startTimer();
        txtCodeSign.setTextColor(getResources().getColor(R.color.black_999));
    }

    @Override
    public void requestSMSInputSuccess() {
        switch (nbActivityType) {
            case 0: //找回密码
                // The verified code travels with the original extras to SetPWDActivity under
                // request 2312; a result of 8801 from there is passed up in onActivityResult.
                Bundle bundle = getIntent().getExtras();
                bundle.putString("sms_code", editCode.getText().toString());
                IntentUtil.gotoActivityForResult(this, SetPWDActivity.class, bundle, 2312);
                break;
            case 1: //注册
                Bundle bundle_register = getIntent().getExtras();
                if (bundle_register != null) {
                    loginPresenter.requestRegister(mobile, "",
                            editCode.getText().toString().trim(), bundle_register.getString("invite_code"));
                }
                break;
            case 2: //绑定手机号
                // Binding runs only when userStatus is true; otherwise a correct code does nothing
                // further here.
                if (userStatus) {
                    LoadingProcessUtil.getInstance().showProcess(this);
                    loginPresenter.wxBindingMobile((WXUserInfoBean) getIntent().getExtras().getSerializable("wx_info"),
                            getIntent().getExtras().getString("mobile"));
                }
                break;
            case 3: // 变更手机号
                loginPresenter.requestChangePhone(mobile);
                break;
            case 4:
                mCustomerPresenter.requestCustomerInfo();
                break;
        }
    }

    @Override
    public void onSMSTick(int secondsUntilFinished) {
        btnGetCode.setText(secondsUntilFinished + "后重新获取");
        // Only ticks above 58 grey the text; the button is disabled on the first tick that finds
        // it enabled.
        if (secondsUntilFinished > 58) {
            btnGetCode.setTextColor(getResources().getColor(R.color.black_999));
        }
        if (btnGetCode.isEnabled()) {
            btnGetCode.setEnabled(false);
        }
    }

    @Override
    public void onSMSFinish() {
        btnGetCode.setText("重新获取");
        btnGetCode.setTextColor(getResources().getColor(R.color.black_333));
        // Re-enabling lets the button send another SMS through onClickEvent.
        btnGetCode.setEnabled(true);
    }

    @Override
    public void onError(String code, String errMsg) {
        LoadingProcessUtil.getInstance().closeProcess();
        // Code 320 shows the server message in red and clears the typed code; other errors only
        // close the loading dialog unless the message equals the rate-limit text below.
        if (TextUtils.equals(code, "320")){
            txtCodeSign.setText(errMsg);
            txtCodeSign.setTextColor(getResources().getColor(R.color.txt_red));
            editCode.setText("");
        }
        if (TextUtils.equals(errMsg, "您获取过于频繁，请明日再试")){
            txtCodeSign.setText(errMsg);
            txtCodeSign.setTextColor(getResources().getColor(R.color.txt_red));
            // The hidden field is cleared, so the watcher redraws the four boxes empty.
            editCode.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 8801 from any child screen is passed straight back to this screen's caller.
        if (resultCode == 8801) {
            IntentUtil.backActivityForResult(InputCodeActivity.this, resultCode);
        }
    }


    @Override
    public void onLoginSuccess() {
        // Does nothing unless the application reports a login.
        if (BApplication.getInstance().isLogin()) {
            if (nbActivityType == 2) {
                LoginToken login = BApplication.getInstance().getLoginToken();
                // For binding, a token that already has a union id ends the flow at once;
                // otherwise the WeChat info, if present, is bound first.
                if (login != null && !TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getUnion_id())){
                    onGetCustomerSuccess();
                }else{
                    if (getIntent().getExtras().containsKey("wx_info")) {
                        loginPresenter.bindingWX((WXUserInfoBean) getIntent().getExtras().getSerializable("wx_info"));
                    }
                }
            } else {
                // Other types fetch customer info before finishing.
                mCustomerPresenter.requestCustomerInfo();
            }
        }
    }

    @Override
    public void onGetCustomerSuccess() {
        KeybordUtil.hidKeyBoard(this);
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("登录成功");
        // The 2001 event is posted before the result code is chosen, so listeners hear of the
        // login even when the screen goes to the main activity.
        EventBus.getDefault().post(new EventBusBean(2001));
        int resultCode;
        // Invite registrations return 8702; otherwise types 1 and 4 return 8700, 2 returns 8702
        // and 5 returns 8701, while any other type, such as 0 or 3, goes back to the main activity
        // without a result.
        if (getIntent().getExtras().containsKey("invite_code")) {
            resultCode = 8702;
        } else {
            switch (nbActivityType) {
                case 1://注册
                    resultCode = 8700;
                    break;
                case 4: //登录
                    resultCode = 8700;
                    break;
                case 2:
                    resultCode = 8702;
                    break;
                case 5:
                    resultCode = 8701;
                    break;
                default:
                    loginPresenter.backToMainActivity();
                    return;
            }
        }
        IntentUtil.backActivityForResult(InputCodeActivity.this, resultCode);
    }


    /**
     * Callbacks of the implemented view interfaces that this screen does not act on are left
     * empty.
     */
    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {

    }

    @Override
    public void onBindingMobile(WXUserInfoBean bean) {

    }

    @Override
    public void restartLogin() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String isBkMon) {

    }
}
