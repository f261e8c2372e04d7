/*
 * Change-password screen for a logged-in user. Three password fields gate the submit button
 * through matching text watchers. onClickEvent either validates the entries and asks
 * LoginPresenter to set the new password, or, for the forget button, asks SMSPresenter to send a
 * restart SMS to the logged-in mobile. Results come back through restartLogin, which logs out and
 * opens the phone-entry screen, and requestSMSSuccess, which opens InputCodeActivity.
 */
package com.brinelia.mth.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.presenter.LoginPresenter;
import com.brinelia.mth.activity.login.presenter.SMSPresenter;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;

/**
 *   登录后修改密码
 */

public class SetPWD2Activity extends BaseV2Activity implements ILoginView, ISMSView {

    /**
     * Both presenters are created in initView, with this activity passed for both constructor
     * arguments.
     */
    private LoginPresenter loginPresenter;
    private SMSPresenter mSMSPresenter;

    @BindView(R.id.activity_setnewpwd_et_pwd1)
    protected EditText editPwdOld;
    @BindView(R.id.activity_setnewpwd_btn_forget)
    protected TextView btnForget;

    @BindView(R.id.activity_setnewpwd_et_pwd2)
    protected EditText editPwdNew;
    @BindView(R.id.activity_setnewpwd_et_pwd3)
    protected EditText editPwdNew2;

    @BindView(R.id.activity_setpwd_btn_submit)
    protected Button btnSubmit;


    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected void initView() {
        txtTitle.setText("修改登录密码");
        loginPresenter = new LoginPresenter(this, this);
        mSMSPresenter = new SMSPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        // The submit button is not in the @OnClick list. It gets the inherited
        // clickListenerMonitor instead, and the binding registers only the forget button.
        btnSubmit.setOnClickListener(clickListenerMonitor);

        editPwdOld.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String code =editable.toString().trim();
                // Submit is enabled only when all three fields hold more than five characters, for
                // example six each. The edited field is trimmed, but the other two are measured as
                // typed. Each watcher repeats this check with its own field first, so the button
                // follows whichever field changed last.
                if(code.length() > 5  &&  editPwdNew.getText().toString().length() > 5 && editPwdNew2.getText().toString().length() > 5){
                    btnSubmit.setEnabled(true);
                }else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
        editPwdNew.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String code =editable.toString().trim();
                if(code.length() > 5  &&  editPwdOld.getText().toString().length() > 5 && editPwdNew2.getText().toString().length() > 5){
                    btnSubmit.setEnabled(true);
                }else {
                    btnSubmit.setEnabled(false);
                }
            }
        });
        editPwdNew2.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String code =editable.toString().trim();
                if(code.length() > 5  &&  editPwdNew.getText().toString().length() > 5 && editPwdOld.getText().toString().length() > 5){
                    btnSubmit.setEnabled(true);
                }else {
                    btnSubmit.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        getFocus(editPwdOld);
    }

    @OnClick({R.id.activity_setnewpwd_btn_forget})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_setnewpwd_btn_forget:
                // The loading indicator appears before the SMS request, which goes to the mobile
                // of the current login token.
                LoadingProcessUtil.getInstance().showProcess(this);
                mSMSPresenter.requestSMS(SMSPresenter.SMSType.RESTART, BApplication.getInstance().getLoginToken().getMobile());
                break;
            case R.id.activity_setpwd_btn_submit: {
                String pwdOld = editPwdOld.getText().toString().trim();
                String pwdNew1 = editPwdNew.getText().toString().trim();
                String pwdNew2 = editPwdNew2.getText().toString().trim();

                // Checks run in the order old, new, confirmation, and the first failure moves
                // focus to the field to correct. Only the mismatch case shows a toast here and
                // clears the confirmation.
                if (loginPresenter.isPasswordRight(pwdOld)) {
                    if (loginPresenter.isPasswordRight(pwdNew1)) {
                        if (TextUtils.equals(pwdNew1, pwdNew2)) {
                            // The new password goes to the presenter together with the old one and
                            // the logged-in mobile; the confirmation is used only for the equality
                            // check.
                            loginPresenter.setNewPwd(BApplication.getInstance().getLoginToken().getMobile(), pwdOld, pwdNew1);
                        } else {
                            getFocus(editPwdNew);
                            ToastUtil.showToastShort("新密码不一致，请重新输入");
                            editPwdNew2.setText("");
                        }
                    } else {
                        getFocus(editPwdNew);
                    }
                } else {
                    getFocus(editPwdOld);
                }

            }
            break;
        }
    }

    /**
     * Making the field focusable in touch mode before requestFocus lets the call take focus even
     * while the user is touching the screen.
     */
    private void getFocus(EditText ed) {
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onBindingMobile(WXUserInfoBean wxUserInfo) {

    }

    @Override
    public void restartLogin() {
        // Logout runs before the phone-entry screen opens with type 4, so that screen starts
        // without the old session, and finish removes this screen.
        ToastUtil.showToastShort("修改成功，请重新登录");
        BApplication.getInstance().logout();
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
        finish();
    }





    /**
     * Errors from either presenter are not shown on this screen.
     */
    @Override
    public void onError(String errorCode, String errorMsq) {

    }




    @Override
    public void requestSMSSuccess(int tag) {
        Bundle b1 = new Bundle();

        // activity_type 0 and the logged-in mobile are the only extras InputCodeActivity gets on
        // this path.
        b1.putByte("activity_type", (byte) 0);
        b1.putString("mobile", BApplication.getInstance().getLoginToken().getMobile());
        ToastUtil.showToastShort("发送成功");
        IntentUtil.gotoActivity(this, InputCodeActivity.class, b1);
    }

    @Override
    public void requestSMSInputSuccess() {

    }

    @Override
    public void onSMSTick(int i) {

    }

    @Override
    public void onSMSFinish() {

    }
}
