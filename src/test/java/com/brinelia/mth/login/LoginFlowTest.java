/*
 * Walks the sign-in paths against the local server. It covers SMS login from the main screen's
 * mine tab, registration of an unknown number, password login and reset, password change, phone
 * change, and WeChat login with phone binding. It also covers the agreement screens and the
 * customer presenter's replies. Screens pass data through intent extras and request codes, so each
 * test reads the next started intent, checks its code and extras, follows it, and hands the result
 * back where the caller must react. Failure branches are reached by setting a failure answer for
 * one method and removing it before the step that should succeed.
 */
package com.brinelia.mth.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.login.InputCodeActivity;
import com.brinelia.mth.activity.login.SetPWD2Activity;
import com.brinelia.mth.activity.login.SetPWDActivity;
import com.brinelia.mth.activity.login.SetPhoneActivity;
import com.brinelia.mth.activity.login.UserAgreement2Activity;
import com.brinelia.mth.activity.login.UserAgreementActivity;
import com.brinelia.mth.activity.login.presenter.CustomerPresenter;
import com.brinelia.mth.activity.login.view.IUserInfoView;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer.RecordedRequest;
import vip.beeke.imlib.uikit.utils.PojoLoginManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Login, register, passwords, phone change, WeChat, agreements. */
public class LoginFlowTest extends LoginTestBase {

    /**
     * A failure reply whose error_code is filled in by String.format; screens branch on codes such
     * as user_not_exist or password_error.
     */
    private static final String FAIL = "{\"rsp_code\":\"fail\",\"error_code\":\"%s\",\"error_msg\":\"x\"}";

    /**
     * Opens the phone screen in the given mode with the number typed in; the titles checked below
     * show that 5 is password login and 3 is phone change.
     */
    private SetPhoneActivity phoneScreen(int type, String mobile) {
        SetPhoneActivity a = start(SetPhoneActivity.class, type(type));
        type(a, R.id.activity_set_phone_et_phone, mobile);
        return a;
    }

    /**
     * The next activity this screen started for a result, with its intent and request code.
     */
    private static IntentForResult forResult(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void smsLoginFromMineTabSendsCodeLogsInSignsIntoImAndShowsMine() throws Exception {
        MainV3Activity main = start(MainV3Activity.class, (Bundle) null);
        main.findViewById(R.id.bk_rb4).performClick();   // 我的, logged out: the login screen opens
        IntentForResult login = forResult(main);
        while (login.intent.getComponent() == null) {    // the location permission request
            login = forResult(main);
        }
        SetPhoneActivity a = follow(login.intent, SetPhoneActivity.class);
        type(a, R.id.activity_set_phone_et_phone, "13800000001");
        assertEquals("登录/注册", text(a, R.id.activity_set_phone_title));
        assertEquals("密码登录", text(a, R.id.actionbar_title_btn_right));
        // The field shows the number grouped with spaces, while the SMS request below carries the
        // bare digits.
        assertEquals("138 0000 0001", text(a, R.id.activity_set_phone_et_phone));
        View submit = a.findViewById(R.id.activity_set_phone_submit);
        assertTrue(submit.isEnabled());
        clickAndWait(submit);
        RecordedRequest sms = server.lastRequest("send_sms_code_lyh");
        assertEquals("13800000001", sms.param("mobile"));
        assertEquals("login", sms.param("type"));
        IntentForResult code = forResult(a);
        // 1200 is the code screen's request code for login; its result, 8700, comes back below.
        assertEquals(1200, code.requestCode);

        InputCodeActivity c = follow(code.intent, InputCodeActivity.class);
        assertEquals("验证码已发送至 13800000001", text(c, R.id.activity_login_input_code_sign));
        // Still one SMS: the code screen did not send another when it started.
        assertEquals(1, server.getRequests("send_sms_code_lyh").size());
        // Typing the fourth digit submits on its own, without a button press.
        type(c, R.id.activity_login_input_code_edit, "1234");
        idleUntilQuiet();
        assertEquals("4", text(c, R.id.activity_login_input_code_4));
        assertEquals("1234", params("infrastructure.mobileLogin").getString("sms_code"));
        // After login, the profile is fetched for the member_id from the login reply.
        assertEquals("M1001", params("member.consumerFind_v1").getString("member_id"));
        assertEquals("登录成功", toast());
        // 8700 marks a finished SMS login.
        assertEquals(8700, result(c));
        assertTrue(BApplication.getInstance().isLogin());
        // The IM signature is fetched for the member and the IM login is made with it
        assertEquals("M1001", server.lastRequest("genSig").param("timId"));
        // The IM login uses the same member id that the signature was fetched for.
        assertEquals("M1001", PojoLoginManager.getInstance().getLastUserId());

        // Results are handed back one screen at a time: the phone screen passes 8700 on, and the
        // main screen then switches to the mine page, index 3 of the pager.
        shadowOf(a).receiveResult(code.intent, 8700, new Intent());
        assertEquals(8700, result(a));
        shadowOf(main).receiveResult(login.intent, 8700, new Intent());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.activity_main_viewpage)).getCurrentItem());
        assertEquals(R.id.bk_rb4, ((RadioGroup) main.findViewById(R.id.bk_main_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void unknownNumberIsOfferedRegistrationBySmsCode() throws Exception {
        // user_not_exist when sending the code leads to the offer to register.
        server.setAnswer("send_sms_code_lyh", String.format(FAIL, "user_not_exist"));
        SetPhoneActivity a = phoneScreen(4, "13800000002");
        clickAndWait(a.findViewById(R.id.activity_set_phone_submit));
        assertEquals("该账户不存在，是否立即注册？", dialogTitle());
        // Removed before confirming, so the registration SMS gets the default success reply.
        server.removeAnswer("send_sms_code_lyh");
        dialogRight();
        IntentForResult reg = forResult(a);
        assertEquals(1300, reg.requestCode);
        // activity_type is a byte extra; 1 selects registration on the code screen.
        assertEquals(1, reg.intent.getByteExtra("activity_type", (byte) 0));

        InputCodeActivity c = follow(reg.intent, InputCodeActivity.class);
        // The code screen sends the regist SMS itself when it starts.
        assertEquals("regist", server.lastRequest("send_sms_code_lyh").param("type"));
        type(c, R.id.activity_login_input_code_edit, "5678");
        idleUntilQuiet();
        // The typed code is checked with valid_sms_code before the register call.
        assertEquals("5678", server.lastRequest("valid_sms_code").param("sms_code"));
        org.json.JSONObject p = params("infrastructure.consumerUserRegister");
        assertEquals("13800000002", p.getString("mobile"));
        assertEquals("account", p.getString("type"));
        // 8702 is the result for a finished registration.
        assertEquals(8702, result(c));
    }

    @Test
    public void tooOftenReplyShowsTheMessageAndSendsNoCode() throws Exception {
        server.setAnswer("send_sms_code_lyh",
                "{\"rsp_code\":\"fail\",\"error_code\":\"x\",\"error_msg\":\"您获取过于频繁，请明日再试\"}");
        Bundle b = type(4);
        b.putString("mobile", "13800000001");
        b.putBoolean("is_send_sms", true);
        // is_send_sms makes the code screen send the SMS on start, so the failure reply is reached
        // without the phone screen.
        InputCodeActivity c = start(InputCodeActivity.class, b);
        idleUntilQuiet();
        assertEquals("login", server.lastRequest("send_sms_code_lyh").param("type"));
        // The server's message replaces the sent-to line, and the code boxes stay empty.
        assertEquals("您获取过于频繁，请明日再试", text(c, R.id.activity_login_input_code_sign));
        assertEquals("", text(c, R.id.activity_login_input_code_1));
        assertEquals("", text(c, R.id.activity_login_input_code_4));
        // No code was typed, so there is no login request and no session.
        assertNull(server.lastRequest("infrastructure.mobileLogin"));
        assertFalse(BApplication.getInstance().isLogin());
    }

    @Test
    public void passwordLoginBranchesOnWhetherAPasswordIsSet() throws Exception {
        // The number starts with 2, so the phone check rejects it before any request.
        SetPhoneActivity a = phoneScreen(5, "23800000000");
        assertEquals("账号密码登录", text(a, R.id.activity_set_phone_title));
        // The WeChat button is hidden in password mode.
        assertEquals(View.GONE, a.findViewById(R.id.activity_login_btn_wx).getVisibility());
        View submit = a.findViewById(R.id.activity_set_phone_submit);
        click(submit);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_correct_phone), toast());
        assertNull(server.lastRequest("infrastructure.userFindByMobile"));

        type(a, R.id.activity_set_phone_et_phone, "13800000003");
        clickAndWait(submit);   // "password":"Y": has one, so the password screen
        assertEquals("13800000003", params("infrastructure.userFindByMobile").getString("mobile"));
        IntentForResult pwd = forResult(a);
        assertEquals(SetPWDActivity.class.getName(), pwd.intent.getComponent().getClassName());
        // 2500 is the request code for the password screen, which gets mode 4 in activity_type.
        assertEquals(2500, pwd.requestCode);
        assertEquals(4, pwd.intent.getByteExtra("activity_type", (byte) 0));

        // password N means the account exists but has no password.
        server.setAnswer("infrastructure.userFindByMobile", "{\"rsp_code\":\"succ\",\"data\":{\"password\":\"N\"}}");
        clickAndWait(submit);
        assertEquals("您还没有设置密码，请先设置密码", dialogTitle());
        dialogRight();
        IntentForResult set = forResult(a);
        assertEquals(InputCodeActivity.class.getName(), set.intent.getComponent().getClassName());
        // The default 9 makes a missing extra fail the check. Mode 0 is the set-password flow, and
        // is_send_sms makes the code screen send the SMS itself.
        assertEquals(0, set.intent.getByteExtra("activity_type", (byte) 9));
        assertTrue(set.intent.getBooleanExtra("is_send_sms", false));

        // An empty data object is read as no account.
        server.setAnswer("infrastructure.userFindByMobile", "{\"rsp_code\":\"succ\",\"data\":{}}");
        clickAndWait(submit);
        assertEquals("该账户不存在，是否立即注册？", dialogTitle());
    }

    @Test
    public void passwordScreenSignsInWithSaltedMd5() throws Exception {
        Bundle b = type(4);
        b.putString("mobile", "13800000003");
        SetPWDActivity a = start(SetPWDActivity.class, b);
        assertEquals("请输入登录密码", text(a, R.id.activity_setpwd_sub_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_set_pwd_forget).getVisibility());
        View submit = a.findViewById(R.id.activity_setpwd_btn_submit);
        type(a, R.id.activity_setpwd_et_pwd, "abc12");
        // Five characters keep the submit button disabled; six enable it.
        assertFalse(submit.isEnabled());
        type(a, R.id.activity_setpwd_et_pwd, "abc123");
        // password_error shows the toast and leaves the user logged out.
        server.setAnswer("infrastructure.consumerLogin", String.format(FAIL, "password_error"));
        clickAndWait(submit);
        assertEquals("账号不存在或密码错误", toast());
        assertFalse(BApplication.getInstance().isLogin());

        server.removeAnswer("infrastructure.consumerLogin");
        clickAndWait(submit);
        org.json.JSONObject p = params("infrastructure.consumerLogin");
        assertEquals("13800000003", p.getString("mobile"));
        // The password is sent as the md5 helper's digest of the fixed prefix followed by the
        // typed text, not as typed.
        assertEquals(md5("SALT_PLACEHOLDER" + "abc123"), p.getString("password"));
        assertEquals("登录成功", toast());
        assertEquals(8801, result(a));
    }

    @Test
    public void forgotPasswordSendsResetCodeAndSetsNewPassword() throws Exception {
        Bundle b = type(4);
        b.putString("mobile", "13800000004");
        SetPWDActivity login = start(SetPWDActivity.class, b);
        click(login.findViewById(R.id.activity_set_pwd_forget));
        IntentForResult code = forResult(login);
        // 3012 opens the code screen for a reset.
        assertEquals(3012, code.requestCode);

        InputCodeActivity c = follow(code.intent, InputCodeActivity.class);
        RecordedRequest sms = server.lastRequest("send_sms_code_lyh");
        assertNotNull("the code screen sends the reset SMS", sms);
        assertEquals("reset", sms.param("type"));
        type(c, R.id.activity_login_input_code_edit, "4321");
        idleUntilQuiet();
        // A complete code opens the new-password screen with request code 2312.
        IntentForResult set = forResult(c);
        assertEquals(2312, set.requestCode);

        SetPWDActivity reset = follow(set.intent, SetPWDActivity.class);
        assertEquals("设置新密码", text(reset, R.id.activity_setpwd_sub_title));
        View submit = reset.findViewById(R.id.activity_setpwd_btn_submit);
        type(reset, R.id.activity_setpwd_et_pwd, "abcdef");
        click(submit);
        // Letters alone fail the rule that needs both letters and digits, so no reset is sent.
        assertEquals("密码必须同时包含字母和数字", toast());
        assertNull(server.lastRequest("infrastructure.userPasswordReset"));
        type(reset, R.id.activity_setpwd_et_pwd, "abc1234");
        clickAndWait(submit);
        org.json.JSONObject p = params("infrastructure.userPasswordReset");
        // The SMS code typed earlier travels with the reset as sms_source.
        assertEquals("4321", p.getString("sms_source"));
        assertEquals(md5("SALT_PLACEHOLDER" + "abc1234"), p.getString("password"));
        // After the reset, the screen logs in with the same mobile.
        assertEquals("13800000004", params("infrastructure.consumerLogin").getString("mobile"));
        assertEquals(8801, result(reset));
        // 8801 is passed back to the code screen, which finishes with the same code.
        shadowOf(c).receiveResult(set.intent, 8801, new Intent());
        assertEquals(8801, result(c));
    }

    @Test
    public void changePasswordChecksRepeatThenLogsOut() throws Exception {
        login();
        SetPWD2Activity a = start(SetPWD2Activity.class, (Bundle) null);
        assertEquals("修改登录密码", text(a, R.id.actionbar_title_title));
        type(a, R.id.activity_setnewpwd_et_pwd1, "abc123");
        type(a, R.id.activity_setnewpwd_et_pwd2, "abc456");
        type(a, R.id.activity_setnewpwd_et_pwd3, "abc457");
        View submit = a.findViewById(R.id.activity_setpwd_btn_submit);
        click(submit);
        assertEquals("新密码不一致，请重新输入", toast());
        // A mismatch clears only the repeat field, so the user retypes just that one.
        assertEquals("", text(a, R.id.activity_setnewpwd_et_pwd3));
        type(a, R.id.activity_setnewpwd_et_pwd3, "abc456");
        clickAndWait(submit);
        org.json.JSONObject p = params("infrastructure.userPasswordChange");
        // user_id comes from the token stored by login().
        assertEquals("1001", p.getString("user_id"));
        assertEquals(md5("SALT_PLACEHOLDER" + "abc456"), p.getString("new_password"));
        assertEquals("修改成功，请重新登录", toast());
        // A successful change logs the user out and opens the phone screen in mode 4.
        assertFalse(BApplication.getInstance().isLogin());
        Intent again = next(a);
        assertEquals(SetPhoneActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(4, again.getByteExtra("activity_type", (byte) 0));
    }

    @Test
    public void changePhoneNumberBySmsCode() throws Exception {
        login();
        SetPhoneActivity a = phoneScreen(3, "13900000009");
        assertEquals("修改手机号", text(a, R.id.activity_set_phone_title));
        clickAndWait(a.findViewById(R.id.activity_set_phone_submit));
        // Mode 3 sends the SMS with type editPhone.
        assertEquals("editPhone", server.lastRequest("send_sms_code_lyh").param("type"));
        IntentForResult code = forResult(a);
        InputCodeActivity c = follow(code.intent, InputCodeActivity.class);
        type(c, R.id.activity_login_input_code_edit, "2468");
        idleUntilQuiet();
        assertEquals("13900000009", params("infrastructure.loginMobileChange").getString("mobile"));
        // The new number is written into the stored login token, and the screen returns 1201.
        assertEquals("13900000009", BApplication.getInstance().getLoginToken().getMobile());
        assertEquals(1201, result(c));
    }

    @Test
    public void weChatLoginWithoutAppThenAuthCodeLeadsToPhoneBinding() throws Exception {
        SetPhoneActivity a = start(SetPhoneActivity.class, type(4));
        click(a.findViewById(R.id.activity_login_btn_wx));
        // No WeChat app is installed under Robolectric, so the button only shows the install
        // toast.
        assertEquals("请安装最新版微信", toast());

        // The WeChat app answers through WXEntryActivity with an auth code.
        WXEntryActivity entry = start(WXEntryActivity.class, (Bundle) null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        // wechat_not_exist makes the app ask for a phone number to bind.
        server.setAnswer("infrastructure.consumerWeChatLogin", String.format(FAIL, "wechat_not_exist"));
        entry.onResp(resp);
        idleUntilQuiet();
        // The auth code is exchanged for a token first, and the openid sent next comes from that
        // reply.
        assertEquals("wx-code", server.lastRequest("access_token").param("code"));
        assertEquals("o-WX1", params("infrastructure.consumerWeChatLogin").getString("openid"));
        assertEquals("请绑定手机号", toast());
        IntentForResult bind = forResult(a);
        // The bind screen is started from the earlier phone screen, with mode 2.
        assertEquals(2, bind.intent.getByteExtra("activity_type", (byte) 0));

        // Bind a phone to that WeChat account
        SetPhoneActivity b = follow(bind.intent, SetPhoneActivity.class);
        assertEquals("微信小蜜", text(b, R.id.activity_set_phone_wx_name));
        type(b, R.id.activity_set_phone_et_phone, "13800000000");
        clickAndWait(b.findViewById(R.id.activity_set_phone_submit));
        // Binding mode sends the SMS with type binding.
        assertEquals("binding", server.lastRequest("send_sms_code_lyh").param("type"));
        InputCodeActivity c = follow(forResult(b).intent, InputCodeActivity.class);
        type(c, R.id.activity_login_input_code_edit, "1357");
        idleUntilQuiet();
        org.json.JSONObject p = params("infrastructure.userBindingWechat");
        assertEquals("13800000000", p.getString("mobile"));
        // unionid and city from the WeChat replies are sent along with the binding.
        assertEquals("u-WX1", p.getString("unionid"));
        assertEquals("杭州", p.getString("city"));
        assertEquals(8702, result(c));
    }

    @Test
    public void agreementsOpenFromTheLoginScreen() {
        SetPhoneActivity a = start(SetPhoneActivity.class, type(4));
        click(a.findViewById(R.id.activity_set_phone_agreement1));
        UserAgreementActivity user = follow(next(a), UserAgreementActivity.class);
        assertEquals("用户协议", text(user, R.id.actionbar_title_title));
        // More than 50 characters shows that the agreement body was loaded, not just the title.
        assertTrue(text(user, R.id.activity_user_agreement_txt1).length() > 50);
        click(a.findViewById(R.id.activity_set_phone_agreement2));
        UserAgreement2Activity privacy = follow(next(a), UserAgreement2Activity.class);
        assertEquals("隐私协议", text(privacy, R.id.actionbar_title_title));
    }

    @Test
    public void customerServicesParseProfileAgencyAndJoinStore() {
        login();
        List<String> calls = new ArrayList<>();
        // Records each callback name in order, so one string check covers the whole sequence.
        IUserInfoView view = new IUserInfoView() {
            public void onGetCustomerSuccess() { calls.add("customer"); }
            public void showUserAgency(String a, String b, String c) { calls.add("agency " + a + " " + c); }
            public void onError() { calls.add("error"); }
            public void showTribeNum(String a, String b, String c) { calls.add("tribe " + a + b + c); }
            public void onGetUserBalance(MyAssetsBean.DataBean bean) { calls.add("balance"); }
        };
        CustomerPresenter p = new CustomerPresenter(RuntimeEnvironment.getApplication(), view);
        // head_pic_path is a key into doc_url, and the presenter stores the mapped URL on the
        // consumer.
        server.setAnswer("member.consumerFind_v1", "{\"rsp_code\":\"succ\",\"data\":{\"member_id\":\"M1001\","
                + "\"head_pic_path\":\"h1.png\",\"doc_url\":{\"h1.png\":\"http://img.example/h1.png\"}}}");
        p.requestCustomerInfo();
        idleUntilQuiet();
        assertEquals("http://img.example/h1.png", BApplication.getInstance().getConsumer().getHead_pic_path());
        // is_agent and role_status arrive as the first and third arguments of showUserAgency.
        server.setAnswer("Company.Agent.Account.Info", "{\"rsp_code\":\"succ\",\"data\":{\"is_agent\":\"Y\",\"role_status\":\"1\",\"member_id\":\"M9\"}}");
        p.requestUserAgency("13800000000");
        idleUntilQuiet();
        // The join-store reply reaches the view through onError, while the presenter still keeps
        // its member_id, M77.
        server.setAnswer("member.stores.apply.beikeMon", "{\"rsp_code\":\"succ\",\"data\":{\"member_id\":\"M77\"}}");
        p.getJoinStore("13800000000");
        idleUntilQuiet();
        assertEquals("[customer, agency Y 1, error]", calls.toString());
        assertEquals("M77", p.getMember_id());
        // A failure reply for the profile ends in onError.
        server.setAnswer("member.consumerFind_v1", String.format(FAIL, "9"));
        p.requestCustomerInfo();
        idleUntilQuiet();
        assertEquals("error", calls.get(calls.size() - 1));
    }
}
