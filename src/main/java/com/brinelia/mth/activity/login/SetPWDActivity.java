/*
 * Lets the user enter a password and, depending on an activity-type byte read from the intent
 * extras, submits it as a password change or reset, a registration (plain or with WeChat data), or
 * a login. initView reads the extras and adjusts the texts, initEvent enables submit only for six
 * or more characters, and onClickEvent validates the input and calls the matching LoginPresenter
 * request. The presenters answer through the ILoginView and IUserInfoView callbacks, which close
 * the loading dialog and either return a result, open the main screen, or log out and restart at
 * the phone screen. btnSubmit's clickable flag blocks resubmission from the click until a callback
 * or a failed check restores it.
 */
package com.brinelia.mth.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.model.LoginModel;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.presenter.LoginPresenter;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;

import org.greenrobot.eventbus.EventBus;

public class SetPWDActivity extends BaseV2Activity implements ILoginView, IUserInfoView {

    @BindView(R.id.activity_setpwd_sub_title)
    protected TextView txtSubTitle;
    @BindView(R.id.activity_setpwd_ico_pwd)
    protected ImageView icoPwd;
    @BindView(R.id.activity_setpwd_et_pwd)
    protected EditText editPwd;
    @BindView(R.id.activity_setpwd_btn_see)
    protected ImageView imgBtnSee;
    @BindView(R.id.activity_set_pwd_forget)
    protected TextView txtForgetPWD;
    @BindView(R.id.activity_setpwd_btn_submit)
    protected Button btnSubmit;
    // 手机号
    private String mobile;
    // 短信验证码
    private String strSMSCode;
    // 邀请码
    private String inviteCode;

    /**
     * Both presenters receive this activity as their view, so their results arrive in the
     * callbacks below; nbActivityType (declared next) selects the flow and falls back to 1 when
     * the intent gives none.
     */
    private LoginPresenter loginPresenter;
    private CustomerPresenter customerPresenter;

    // 0 修改密码 1用户注册 2第三方登录 3忘记密码
    private byte nbActivityType;//0 修改密码 1用户注册 2第三方登录 3忘记密码 4通过原密码登陆

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        // Extras may be absent, so each value is read only inside the null check; missing keys
        // leave the String fields null.
        Bundle b = getIntent().getExtras();
        // Default flow is registration; it is replaced only when the bundle actually contains
        // "activity_type".
        nbActivityType = 1;
        if (b != null) {
            mobile = b.getString("mobile");
            strSMSCode = b.getString("sms_code");
            inviteCode = b.getString("invite_code");
            if (b.containsKey("activity_type")) {
                nbActivityType = b.getByte("activity_type");
            }
        }
        // The forgot-password link is hidden by default and shown only for type 4, where the user
        // logs in with an existing password.
        isImgBtnBac = false;
        txtForgetPWD.setVisibility(View.INVISIBLE);
        // Types 1 and 2 keep the layout's own texts; types 0 and 3 relabel the same screen as
        // setting a new password.
        switch (nbActivityType) {
            // 0 修改密码
            case 0:
                txtTitle.setText("");
                btnSubmit.setText("提交");
                txtSubTitle.setText("设置新密码");
                break;
            // 1用户注册
            case 1:
                break;
            // 2第三方登录
            case 2:
                break;
            // 3忘记密码
            case 3:
                txtTitle.setText("");
                btnSubmit.setText("提交");
                txtSubTitle.setText("设置新密码");
                break;
            case 4:
                txtTitle.setText("");
                btnSubmit.setText("登录");
                txtSubTitle.setText("请输入登录密码");
                txtForgetPWD.setVisibility(View.VISIBLE);
                break;
        }
        viewTitleBarItem.setBackgroundColor(Color.WHITE);
        // Starts in the hidden state: level 0, unselected and masked, matching the branch the eye
        // toggle checks first.
        imgBtnSee.setImageLevel(0);
        imgBtnSee.setSelected(false);
        editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Submit is absent from the @OnClick list; initView gives it clickListenerMonitor instead.
        btnSubmit.setOnClickListener(clickListenerMonitor);

        loginPresenter = new LoginPresenter(this, this);
        customerPresenter = new CustomerPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        // 输入监听器
        editPwd.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text drives both the icon tint and the submit state, so leading or
                // trailing spaces count for neither.
                String pwd = editable.toString().trim();
                if (pwd.length() > 0) {
                    icoPwd.setColorFilter(getResources().getColor(R.color.black_333));
                } else {
                    icoPwd.setColorFilter(getResources().getColor(R.color.black_999));
                }
                // Submit needs at least six characters: "abc12" (5) leaves it disabled, "abc123"
                // (6) enables it.
                btnSubmit.setEnabled(pwd.length() > 5);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    @OnClick({R.id.activity_setpwd_btn_see, R.id.activity_setpwd_ico_check, R.id.activity_setpwd_ico_check_txt, R.id.activity_set_pwd_forget})
    public void onClickEvent(View view) {
        // The back and submit cases are reached only for views whose clicks are routed here; the
        // bindings attach this method to the eye icon, the forgot link and the two check views.
        switch (view.getId()) {
            case R.id.actionbar_title_btnback:
                onBackPressed();
                break;
            case R.id.activity_setpwd_btn_submit:
                String _pwd = editPwd.getText().toString().trim();
                // Clickability is dropped before validating so a second tap cannot start a second
                // request; every path that sends nothing sets it back to true.
                btnSubmit.setClickable(false);
                // Type 4 skips isPasswordRight, since it checks an existing password rather than
                // choosing a new one.
                if (nbActivityType != 4 && !loginPresenter.isPasswordRight(_pwd)) {
                    btnSubmit.setClickable(true);
                    break;
                }
                switch (nbActivityType) {
                    // 0 修改密码
                    case 0:
                        btnSubmit.setClickable(false);
                        LoadingProcessUtil.getInstance().showProcess(this);
                        loginPresenter.forgetRegister(mobile, _pwd, strSMSCode);
                        break;
                    // 1用户注册
                    case 1:
                        btnSubmit.setClickable(false);
                        LoadingProcessUtil.getInstance().showProcess(this);
                        loginPresenter.requestRegister(mobile, _pwd, strSMSCode, inviteCode);
                        break;
                    // 2第三方登录
                    case 2:
                        // WeChat registration runs only when the intent carries "wx_info"; without
                        // it the button is simply re-enabled and nothing is sent.
                        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("wx_info")) {
                            btnSubmit.setClickable(false);
                            LoadingProcessUtil.getInstance().showProcess(this);
                            loginPresenter.requestRegister((WXUserInfoBean) getIntent().getExtras().getSerializable("wx_info"), mobile, _pwd, strSMSCode, inviteCode);
                        } else {
                            btnSubmit.setClickable(true);
                        }
                        break;
                    // 3忘记密码
                    case 3:
                        btnSubmit.setClickable(false);
                        LoadingProcessUtil.getInstance().showProcess(this);
                        loginPresenter.forgetRegister(mobile, _pwd, strSMSCode);
                        break;
                    case 4:
                        btnSubmit.setClickable(false);
                        LoadingProcessUtil.getInstance().showProcess(this);
                        // Login reads the mobile number from the extras again, the same key
                        // initView stored in mobile.
                        loginPresenter.requestLogin(getIntent().getExtras().getString("mobile"), _pwd, "");
                        break;
                    default:
                        btnSubmit.setClickable(true);
                        break;
                }
                break;
            case R.id.activity_setpwd_btn_see:
                if (imgBtnSee.isSelected()) {
                    imgBtnSee.setSelected(false);
                    imgBtnSee.setImageLevel(0);
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    imgBtnSee.setSelected(true);
                    imgBtnSee.setImageLevel(1);
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the caret, so it is put back at the
                // end of the text.
                editPwd.setSelection(editPwd.getText().length());
                break;
            case R.id.activity_set_pwd_forget:
                //忘记密码
                if (nbActivityType == 4) {
                    // The current extras, including mobile, are passed on with the type switched
                    // to 0 and is_send_sms set; the result for request 3012 comes back through
                    // onActivityResult.
                    Bundle bf = getIntent().getExtras();
                    bf.putByte("activity_type", (byte) 0);
                    bf.putBoolean("is_send_sms",true);
                    IntentUtil.gotoActivityForResult(this, InputCodeActivity.class, bf, 3012);
                }
                break;
            default:
                break;
        }
    }

    // ILoginView

    // 登录成功
    @Override
    public void onLoginSuccess() {
        // A successful login is not finished here; customer info is fetched first and completion
        // happens in onGetCustomerSuccess.
        customerPresenter.requestCustomerInfo();
    }

    @Override
    public void onGetCustomerSuccess() {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("登录成功");
        //发送登录成功事件
        EventBus.getDefault().post(new EventBusBean(2001));
        // Posts event 2001 for other screens before returning result 8801 to the caller.
        IntentUtil.backActivityForResult(this, 8801);
    }

    @Override
    public void onGetUserBalance(MyAssetsBean.DataBean myInFoBean) {

    }


    // 第三方登录成功,返回绑定
    @Override
    public void onBindingMobile(WXUserInfoBean bean) {

    }

    // 从新发起登录
    @Override
    public void restartLogin() {
        // Reached after a presenter request succeeds; the flow type decides whether to finish, log
        // in or start over.
        switch (nbActivityType) {
            // 0 修改密码
            case 0:
                // A logged-in user changing their password keeps the session and only updates the
                // stored MD5; otherwise the new password is used to log in, leading through
                // onLoginSuccess.
                if (BApplication.getInstance().isLogin()) {
                    ToastUtil.showToastShort("修改成功");
                    BApplication.getInstance().getLoginToken().setPasswordMD5(LoginModel.getMD5Pwd(editPwd.getText().toString()));
                    LoadingProcessUtil.getInstance().closeProcess();
                    IntentUtil.backActivityForResult(this, 8801);
                } else {
                    loginPresenter.requestLogin(mobile, editPwd.getText().toString(), "");
                }
                break;
            // 3忘记密码
            case 3:
                // After a reset the user goes straight to MainV3Activity, with a 2001 login event
                // and a LoginMessage so other screens can refresh.
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("登录成功");
                //发送登录成功事件
                EventBus.getDefault().post(new EventBusBean(2001));
                EventBus.getDefault().post(new LoginMessage(false, "首页"));
                IntentUtil.gotoActivity(SetPWDActivity.this, MainV3Activity.class);
                IntentUtil.exitAnim(this);
                break;
            default:
                // Any other type, registration included, ends the session and reopens the
                // phone-entry screen with type 0, finishing this one.
                LoadingProcessUtil.getInstance().closeProcess();
                BApplication.getInstance().logout();
                LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 0);
                finish();
                break;
        }
    }

    /**
     * Both error callbacks only undo the submit state, closing the loading dialog and re-enabling
     * the button, and keep the typed password for a retry.
     */
    @Override
    public void onError(String code, String msg) {
        LoadingProcessUtil.getInstance().closeProcess();
        btnSubmit.setClickable(true);
    }

    @Override
    public void onError() {
        LoadingProcessUtil.getInstance().closeProcess();
        btnSubmit.setClickable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        KeybordUtil.closeKeybord(this, editPwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any positive result from a child screen, such as the forgot-password flow, is handed
        // back unchanged; zero or negative results leave this screen open.
        if (resultCode > 0) {
            IntentUtil.backActivityForResult(SetPWDActivity.this, resultCode);
        }
    }

    @Override
    public void showTribeNum(String publish, String sell, String buy) {

    }

    @Override
    public void showUserAgency(String isAgency, String joinStore, String isBkMon) {

    }
}
