/*
 * Collects a phone number and runs the flow picked by the byte extra activity_type: login/register
 * (0, 4 and 102, where 102 is the expired-session case), registration (1), WeChat binding (2),
 * changing the bound number (3) and password login (5). initView reads the type once, builds the
 * three presenters and registers with EventBus. The text watcher and setPhoneNumberStyle keep the
 * field in 3-4-4 digit groups, and submit is enabled only at 11 digits. Submit strips the spaces,
 * validates the number and passes it to a presenter chosen by type. The ISMSView and ILoginView
 * callbacks close the loading indicator and move on to code entry, password setup or the main
 * screen, or return a result code.
 */
package com.brinelia.mth.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.presenter.LoginPresenter;
import com.brinelia.mth.activity.login.presenter.SMSPresenter;
import com.brinelia.mth.activity.login.presenter.WXPresenter;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPhoneActivity extends BaseV2Activity implements ISMSView, ILoginView {

    @BindView(R.id.activity_set_phone_et_phone)
    protected EditText editPhone;
    @BindView(R.id.activity_set_phone_wx_rl)
    protected RelativeLayout rlWX;
    @BindView(R.id.activity_set_phone_wx_head)
    protected ImageView wxHead;
    @BindView(R.id.activity_set_phone_wx_name)
    protected TextView txtWxName;
    @BindView(R.id.activity_login_btn_wx)
    protected ImageView imgBtnWX;
    @BindView(R.id.activity_set_phone_ico_phone)
    protected ImageView imgIcoPhone;
    @BindView(R.id.activity_set_phone_line1)
    protected View view1;
    @BindView(R.id.activity_set_phone_clear)
    protected ImageView btnClear;
    @BindView(R.id.activity_set_phone_submit)
    protected Button btnSubmit;
    @BindView(R.id.activity_set_phone_title)
    protected TextView txtTypeTitle;
    @BindView(R.id.activity_set_phone_agreement)
    protected LinearLayout txtAgreement;
    @BindView(R.id.activity_set_phone_agreement1)
    protected TextView txtAgreement1;
    @BindView(R.id.activity_set_phone_agreement2)
    protected TextView txtAgreement2;
    @BindView(R.id.activity_set_phone_sms_login)
    protected TextView smsLogin;

    /**
     * Flow selector, written only in initView and read by almost every method. Handled values are
     * 0 to 5 and 102. Type 6, which this screen can launch, matches no layout case. It therefore
     * keeps the layout defaults, and submit takes the requestUserHasSetPwd default while back
     * returns result 2100.
     */
    private byte nbActivityType;

    /**
     * The presenters are created in initView with this activity as their view, so they exist
     * before any click or EventBus event can reach them.
     */
    private WXPresenter mWXPresenter;
    private LoginPresenter mLoginPresenter;
    private SMSPresenter smsPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_set_phone;
    }

    @Override
    protected void initView() {
        // With no activity_type extra, the screen acts as the plain login/register flow 4.
        if (this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("activity_type")) {
            nbActivityType = getIntent().getExtras().getByte("activity_type");
        } else {
            nbActivityType = 4;
        }
        isImgBtnBac = false;
        smsLogin.setVisibility(View.GONE);
        // This only sets the bar title and the SMS-login link. setViewVisible runs later from
        // initData and overwrites txtTypeTitle for types 0, 1, 4, 5 and 102. For type 3,
        // setViewVisible deliberately skips it, so "修改手机号" survives.
        switch (nbActivityType) {
            case 0:
            case 1:
                txtTitle.setText("");
                break;
            case 2:
                txtTitle.setText("");
                break;
            case 4:
                txtTitle.setText("");
                break;
            case 3:
                txtTypeTitle.setText("修改手机号");
                break;
            case 5:
                smsLogin.setVisibility(View.VISIBLE);
                break;
            case 102:
                txtTitle.setText("");
                break;
        }
        viewTitleBarItem.setBackgroundColor(Color.WHITE);
        // Registration is needed for onEventBus to get the WeChat auth code (what 5100). onDestroy
        // undoes it.
        EventBus.getDefault().register(this);

        smsPresenter = new SMSPresenter(this, this);
        mWXPresenter = new WXPresenter(this, this);
        mLoginPresenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initEvent() {
        // These four views are wired through the inherited clickListenerMonitor. The clear button
        // and the SMS-login link are bound instead by @OnClick on onClickEvent.
        btnSubmit.setOnClickListener(clickListenerMonitor);
        txtAgreement1.setOnClickListener(clickListenerMonitor);
        txtAgreement2.setOnClickListener(clickListenerMonitor);
        imgBtnWX.setOnClickListener(clickListenerMonitor);

        //监听用户名输入情况
        editPhone.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The watcher's before value is passed as setPhoneNumberStyle's count parameter.
                // That value is the number of replaced characters: 0 for a pure insertion, 1 for a
                // single backspace.
                setPhoneNumberStyle(s, start, before);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts digits without the formatting spaces. For example, "138 1234 5678" has
                // length 13 but gives 11, the only length that enables submit.
                int _len = s.toString().replaceAll(" ", "").length();
                btnSubmit.setEnabled(_len == 11);
                // Non-empty input shows the clear button and darkens the phone icon and underline.
                // Empty input hides the button and restores the grey colours.
                if (_len > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                    imgIcoPhone.setColorFilter(getResources()
                            .getColor(R.color.black_333));
                    view1.setBackgroundColor(getResources()
                            .getColor(R.color.black_333));
                } else {
                    btnClear.setVisibility(View.INVISIBLE);
                    imgIcoPhone.setColorFilter(getResources()
                            .getColor(R.color.black_999));
                    view1.setBackgroundColor(getResources()
                            .getColor(R.color.line_bg));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Visibility is set first so that the title text chosen per type is in place before any
        // prefill.
        setViewVisible();
        switch (nbActivityType) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 102:
                if (BApplication.getInstance().getLoginToken() != null &&
                        !TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getMobile())) {
                    // setText runs the watcher, which reformats an 11-digit number into "xxx xxxx
                    // xxxx". The cursor is then moved to 13, the end of that formatted text.
                    editPhone.setText(BApplication.getInstance().getLoginToken().getMobile());
                    editPhone.setSelection(13);
                }
                break;
            case 2:
                // The WeChat binding flow shows the WeChat avatar and nickname passed in as a
                // serializable extra. If that extra is null, the header is left empty.
                if (getIntent().getExtras().containsKey("wx_info")) {
                    WXUserInfoBean wxUserInfoBean = (WXUserInfoBean) getIntent().getExtras().getSerializable("wx_info");
                    if (wxUserInfoBean == null) {
                        return;
                    }
                    GlideImageUtil.loadHeadImg(wxHead, wxUserInfoBean.getHeadimgurl(),
                            getResources()
                                    .getColor(R.color.czz_bg_yes));
                    txtWxName.setText(wxUserInfoBean.getNickname());
                }
                break;
        }
    }

    @OnClick({R.id.activity_set_phone_clear, R.id.activity_set_phone_sms_login})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.actionbar_title_btnback:
                onBackPressed();
                break;
            // The right title button reads "密码登录" for types 0, 4 and 102 and opens this screen
            // again as type 5. From type 5 the button opens type 6.
            case R.id.actionbar_title_btn_right:
                switch (nbActivityType) {
                    case 0:
                    case 4:
                    case 102:
                        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 5);
                        break;
                    case 5:
                        LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 6);
                        break;
                }
                break;
            case R.id.activity_login_btn_wx:
                mWXPresenter.openWxApp();
                break;
            case R.id.activity_set_phone_submit:
                // Spaces added by the formatter are stripped before validation. Nothing happens if
                // isMobileRight rejects the number.
                String phone = editPhone.getText().toString().replaceAll(" ", "");
                if (mLoginPresenter.isMobileRight(phone)) {
                    // The loading indicator shown here is closed by whichever callback answers:
                    // requestSMSSuccess, onLoginSuccess, onBindingMobile or onError.
                    LoadingProcessUtil.getInstance().showProcess(this);
                    // Types 4 and 102 ask whether the number is a user. Type 3 asks for an
                    // EDIT_BINDING SMS. Every other type, including 0, 1, 2, 5 and 6, asks whether
                    // the user has set a password.
                    switch (nbActivityType) {
                        case 4:
                        case 102:
                            mLoginPresenter.requestIsUser(phone);
                            break;
                        case 3:
                            smsPresenter.requestSMS(SMSPresenter.SMSType.EDIT_BINDING, phone);
                            break;
                        default:
                            mLoginPresenter.requestUserHasSetPwd("", phone);
                            break;
                    }

                }
                break;
            case R.id.activity_set_phone_clear:
                // Clearing the text also runs afterTextChanged, which hides the button on empty
                // input as well.
                editPhone.setText("");
                btnClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.activity_set_phone_agreement1:
                IntentUtil.gotoActivity(SetPhoneActivity.this, UserAgreementActivity.class);
                break;
            case R.id.activity_set_phone_agreement2:
                IntentUtil.gotoActivity(SetPhoneActivity.this, UserAgreement2Activity.class);
                break;
            // The link is only visible for type 5 and returns to the screen that opened it.
            case R.id.activity_set_phone_sms_login:
                IntentUtil.backPreviousActivity(this);
                break;
        }

    }

    /**
     * 设置UI显示
     */
    private void setViewVisible() {
        // The WeChat profile row is hidden by default and only case 2 shows it again.
        rlWX.setVisibility(View.GONE);
        ImageView viewLogo = findViewById(R.id.activity_set_phone_logo);
        View logo_hint = findViewById(R.id.activity_set_phone_logo_hint);
        View sub_title = findViewById(R.id.activity_set_phone_sub_title);
        View third_login = findViewById(R.id.activity_set_phone_third_login);
        switch (nbActivityType) {
            case 1:
            case 3:
            case 5:
                // Type 5 gets the password-login heading and type 1 the registration heading. Type
                // 3 keeps the heading initView gave it.
                if (nbActivityType == 5)
                    txtTypeTitle.setText("账号密码登录");
                else if (nbActivityType != 3)
                    txtTypeTitle.setText("注册");
                viewLogo.setVisibility(View.GONE);
                logo_hint.setVisibility(View.GONE);
                // INVISIBLE, not GONE, keeps the subtitle's space so the form does not shift up in
                // these flows.
                sub_title.setVisibility(View.INVISIBLE);
                third_login.setVisibility(View.GONE);
                imgBtnWX.setVisibility(View.GONE);
                txtAgreement.setVisibility(View.GONE);
                break;
            case 2:
                txtTypeTitle.setVisibility(View.GONE);
                viewLogo.setVisibility(View.GONE);
                logo_hint.setVisibility(View.GONE);
                sub_title.setVisibility(View.GONE);
                third_login.setVisibility(View.GONE);
                imgBtnWX.setVisibility(View.GONE);
                txtAgreement.setVisibility(View.GONE);
                rlWX.setVisibility(View.VISIBLE);
                break;
            // Only the login/register flows show the logo, the WeChat login button, the agreements
            // and the password-login button in the title bar.
            case 0:
            case 4:
            case 102:
                txtTypeTitle.setText("登录/注册");
                GlideImageUtil.loadFilletImg(viewLogo, R.drawable.ic_launcher, 10.0F);
                viewLogo.setVisibility(View.VISIBLE);
                logo_hint.setVisibility(View.VISIBLE);
                sub_title.setVisibility(View.VISIBLE);
                third_login.setVisibility(View.VISIBLE);
                txtAgreement.setVisibility(View.VISIBLE);
                imgBtnWX.setVisibility(View.VISIBLE);
                txtBtnRight.setText("密码登录");
                txtBtnRight.setTextColor(getResources().getColor(R.color.colorAppTheme));
                txtBtnRight.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so this screen is only left through the IntentUtil
        // calls below or through the dialog.
        if(nbActivityType==102){
            // The left button "确定返回" leaves for the main screen. The right button's callback is
            // empty, so choosing to log in keeps this screen.
            new ConfirmDialog(this, "您的登录已失效，您将返回商城首页", "确定返回", "去登录", BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                @Override
                public void btnLeft(Bundle bundle) {
                    EventBus.getDefault().post(new LoginMessage(false, "首页"));
                    IntentUtil.gotoActivity(SetPhoneActivity.this, MainV3Activity.class);
                    IntentUtil.exitAnim(SetPhoneActivity.this);
                }

                @Override
                public void btnRight(Bundle bundle) {

                }
            }).show();
        }else if(nbActivityType ==0){
            EventBus.getDefault().post(new LoginMessage(false, "首页"));
            IntentUtil.gotoActivity(SetPhoneActivity.this, MainV3Activity.class);
            IntentUtil.exitAnim(SetPhoneActivity.this);
        }else if(nbActivityType== 5){
            IntentUtil.backPreviousActivity(SetPhoneActivity.this);
        }else{
            // Types 1 to 4 and 6 return to the caller with result code 2100.
            IntentUtil.backActivityForResult(SetPhoneActivity.this, 2100);
        }
    }


    /************************
     * SMSImpl
     ****************************/

    @Override
    public void requestSMSSuccess(int resultCode) {
        LoadingProcessUtil.getInstance().closeProcess();
        // The mobile number and user_status are added to the launch extras and passed on to
        // InputCodeActivity. user_status is true only when the SMS result code is 311. With no
        // extras, nothing is opened after the indicator closes.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            b.putString("mobile", editPhone.getText().toString().replaceAll(" ", ""));
            b.putBoolean("user_status", resultCode==311);
            ToastUtil.showToastShort("发送成功");
            IntentUtil.gotoActivityForResult(SetPhoneActivity.this, InputCodeActivity.class, b,
                    1200);
        }
    }

    @Override
    public void onSMSTick(int millisUntilFinished) {

    }

    @Override
    public void onSMSFinish() {

    }


    @Override
    public void requestSMSInputSuccess() {

    }

    /************************
     * WX
     ****************************/

    @Override
    public void onBindingMobile(WXUserInfoBean wxInfo) {
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort("请绑定手机号");
        // A WeChat account with no phone is sent to this screen again through the factory overload
        // that takes the WeChat info.
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(SetPhoneActivity.this, wxInfo);
    }

    @Override
    public void onLoginSuccess() {
        LoadingProcessUtil.getInstance().closeProcess();
        // The login/register flows 0 and 102 go straight to the main screen. Every other flow
        // returns result 2000 to its caller, first naming the home tab if one was passed.
        if(nbActivityType ==0||
                nbActivityType==102){
            EventBus.getDefault().post(new LoginMessage(false, "首页"));
            IntentUtil.gotoActivity(SetPhoneActivity.this, MainV3Activity.class);
            IntentUtil.exitAnim(SetPhoneActivity.this);
        }else {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("home_tab_type")) {
                EventBus.getDefault().post(new LoginMessage(true, getIntent().getExtras().getString("home_tab_type")));
            }
            IntentUtil.backActivityForResult(SetPhoneActivity.this, 2000);
        }
    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onError(String errorCode, String error) {
        LoadingProcessUtil.getInstance().closeProcess();
        // In the WeChat binding flow, 1301 and 1302 both lead to an SMS binding request instead of
        // the dialogs below.
        if (nbActivityType == 2
                && (TextUtils.equals("1301", errorCode)
                || TextUtils.equals("1302", errorCode))) {
            bindWx();
        } else {
            // Error codes other than 1301, 1302 and 1303 only close the loading indicator and show
            // nothing.
            switch (errorCode) {
                case "1301":
                    //无密码
                case "1303":
                    //无用户
                    String title = "", btnRightStr = "";
                    if (TextUtils.equals("1301", errorCode)) {
                        title = "您还没有设置密码，请先设置密码";
                        btnRightStr = "设置密码";
                    } else {
                        // Only a missing user in the WeChat binding flow gets the binding-specific
                        // wording.
                        if (nbActivityType == 2) {
                            title = "该手机还没注册，暂不能绑定微信，是否立即注册？";
                        } else {
                            title = "该账户不存在，是否立即注册？";
                        }
                        btnRightStr = "立即注册";
                    }
                    new ConfirmDialog(this, title, "取消", btnRightStr, BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                        @Override
                        public void btnLeft(Bundle bundle) {

                        }

                        @Override
                        public void btnRight(Bundle bundle) {
                            // Starts from the launch extras, when there are any, so they travel on
                            // to code entry together with the mobile number.
                            Bundle b = getIntent().getExtras();
                            if (b == null) b = new Bundle();
                            b.putString("mobile", editPhone.getText().toString().replaceAll(" ", ""));
                            // For 1301, InputCodeActivity is opened as type 0 with an existing
                            // user (request 1200). For 1303, it is opened as type 1 for
                            // registration with an empty invite code (request 1300). Both ask it
                            // to send the SMS.
                            if (TextUtils.equals("1301", errorCode)) {
                                b.putByte("activity_type", (byte) 0);
                                b.putBoolean("user_status", true);
                                b.putBoolean("is_send_sms", true);
                                IntentUtil.gotoActivityForResult(SetPhoneActivity.this, InputCodeActivity.class, b,
                                        1200);
                            } else {
                                b.putString("invite_code", "");
                                b.putByte("activity_type", (byte) 1);
                                b.putBoolean("is_send_sms", true);
                                IntentUtil.gotoActivityForResult(SetPhoneActivity.this, InputCodeActivity.class, b,
                                        1300);
                            }
                        }
                    }).show();

                    break;
                case "1302":
                    // A fresh bundle is used here, so only type 4 and the number reach
                    // SetPWDActivity, under request 2500.
                    Bundle b2 = new Bundle();
                    b2.putByte("activity_type", (byte) 4);
                    b2.putString("mobile", editPhone.getText().toString().replaceAll(" ", ""));
                    IntentUtil.gotoActivityForResult(SetPhoneActivity.this, SetPWDActivity.class, b2,
                            2500);
                    break;
            }
        }
    }

    /**
     * 微信绑定手机号一路
     */
    private void bindWx() {
        // With no launch extras, no request is sent, but onError has already closed the loading
        // indicator.
        if (getIntent().getExtras() != null) {
            smsPresenter.requestSMS(SMSPresenter.SMSType.BINDING, editPhone.getText().toString().replaceAll(" ", ""));
        }
    }

    @Subscribe
    public void onEventBus(EventBusBean evenBean){
        // Event 5100 carries the WeChat auth code in its bundle under "code". The info request
        // keeps a loading message up until a callback closes it.
        if (evenBean.getWhat() == 5100){
            LoadingProcessUtil.getInstance().showProcess(this,"正在获取信息...");
            Bundle b = evenBean.getBundle();
            mWXPresenter.requestWXInfo(b.getString("code"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the expired-session flow, any return from a child screen goes to the main screen,
        // whatever the result. Other flows pass a positive result code back up to the caller,
        // naming the home tab if one was passed, as onLoginSuccess does.
        if (nbActivityType == 102) {
            IntentUtil.gotoActivity(SetPhoneActivity.this, MainV3Activity.class);
            IntentUtil.exitAnim(SetPhoneActivity.this);
        } else {
            // The Android constants RESULT_OK (-1) and RESULT_CANCELED (0) both fail this test.
            // Only positive codes, such as 2000 from a completed login, are passed up.
            if (resultCode > 0) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("home_tab_type")) {
                    EventBus.getDefault().post(new LoginMessage(true, getIntent().getExtras().getString("home_tab_type")));
                }
                IntentUtil.backActivityForResult(SetPhoneActivity.this, resultCode);
            }
        }
    }

    @Override
    public void restartLogin() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard here stops it from staying open over the next screen.
        KeybordUtil.hidKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rewrites the text into the form "138 1234 5678", with spaces only at indices 3 and 8. The
     * setText here calls back into this method, and that call stops because already-formatted text
     * equals its own result.
     */
    private void setPhoneNumberStyle(CharSequence s, int start, int count) {
        if (s == null || s.length() == 0)
            return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // A character at index 3 or 8 is kept even if it is a space. Spaces anywhere else are
            // dropped, so a space typed mid-number disappears.
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                // When the builder reaches length 4 or 9 with a digit, a space is put before that
                // digit. For example, typing "1" after "138" gives "138 1".
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        if (!sb.toString().equals(s.toString())) {
            // This places the cursor after the edit. Typing "1" after "138" has start 3 and count
            // 0, so sb has a space at 3 and index becomes 5, the end of "138 1". Backspacing the
            // space in "138 1" has start 3 and count 1, so the space is restored and the cursor
            // lands at 3.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (count == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                // This covers a deletion away from a separator. Deleting "8" from "138 1234" has
                // start 2 and count 1, which gives "131 234" with the cursor at 2, where the digit
                // was removed.
                if (count == 1) {
                    index--;
                }
            }
            editPhone.setText(sb.toString());
            editPhone.setSelection(index);
        }
    }
}
