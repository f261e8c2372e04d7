/*
 * Runs the consumer account requests (password, SMS-code and WeChat login, registration, phone
 * change, password reset and change, token refresh) and turns the replies into Callback events.
 * Each request method builds a string parameter map for the server and often a Bundle that goes
 * into BaseModelCallback with a numeric request code. BaseModel later hands that code and bundle
 * back to success or failed. success stores the parsed LoginToken and related state on the
 * BApplication singleton before notifying the callback, and failed maps server error codes to
 * toasts, WeChat binding navigation or onFailed. Methods that take a plain password hash it with
 * getMD5Pwd before sending.
 */
package com.brinelia.mth.activity.login.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.im.model.IMModel;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.activity.order.event.UpdateOrderEvent;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.MD5Util;
import com.brinelia.mth.utils.TestDeviveInfo;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {

    /**
     * Prepends a fixed string to the input and returns MD5Util's UTF-8 hash. success also uses it
     * on the device id to build mid, so changing the prefix changes both the password hash the
     * server receives and the stored mid.
     */
    public static String getMD5Pwd(String pwd){
        return MD5Util.MD5Encode("SALT_PLACEHOLDER" + pwd, "UTF-8");
    }


    /**
     * Outcomes are keyed by the request codes given to BaseModelCallback, but onSuccess can also
     * receive derived codes such as 311 or 1301 to 1303 instead of the request code.
     */
    public interface Callback {
        /**
         * 注册/登陆的回调
         * @param what
         */
        void onSuccess(int what);
        /**
         * For codes 312 and 320 with user_not_exist, error_code is the request code as a string
         * and error_data is the mobile from the bundle, not the server text.
         */
        void onFailed(String error_code, String error_data, Bundle bundle);

        /**
         * 验证码回调
         * 将数据通过页面传递
         * @param what
         */
        void getBundle(int what, Bundle bundle);

        /**
         * 绑定手机号回调
         * @param access_token
         * @param openid
         */
        void goToBindingMobile(String access_token, String openid);
    }

    /**
     * May be null; success and failed return early when it is, so no reply reaches anyone.
     */
    private Callback callback;

    public LoginModel(Context mContext, Callback callback) {
        super(mContext);
        this.callback = callback;
    }

    /**
     * 检查微信登陆是否绑定手机号
     * @param openId
     */
    public void checkWXBinding(String openId, String unionId, String accessToken){
        // Request code 100; on success it is handled exactly like password login. The bundle keeps
        // openid and access_token so that, on member_not_exist or wechat_not_exist, failed can
        // pass them to goToBindingMobile.
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("data_source", "wechat_android");
        mapParams.put("device_model", TestDeviveInfo.getDeviceInfo());
        mapParams.put("openid", openId);
        mapParams.put("unionid",unionId);
        Bundle b = new Bundle();
        b.putString("show","show");
        b.putString("openid", openId);
        b.putString("unionid", unionId);
        b.putString("access_token", accessToken);
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.consumerWeChatLogin", new BaseModelCallback(100, b), new String[]{"params"}, mapParams);
    }

    /**
     * 绑定手机号
     * @param bean
     */
    public void bindingWX(WXUserInfoBean bean,String mobile){
        // The WeChat bean rides in the bundle so that success case 1000 can copy its openid and
        // unionid into the consumer and token.
        Bundle b = new Bundle();
        b.putSerializable("wx_info", bean);
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", mobile);
        // user_id is sent only when a token exists and its user id is non-empty.
        if(BApplication.getInstance().getLoginToken()!=null&&!TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getUser_id())) {
            mapParams.put("user_id", BApplication.getInstance().getLoginToken().getUser_id());
        }
        mapParams.put("nickname", bean.getNickname());
        mapParams.put("unionid", bean.getUnionid());
        mapParams.put("country", bean.getCountry());
        mapParams.put("city", bean.getCity());
        mapParams.put("openid", bean.getOpenid());
        // The map holds only strings, so sex goes through String.valueOf.
        mapParams.put("sex", String.valueOf(bean.getSex()));
        mapParams.put("headimgurl", bean.getHeadimgurl());
        mapParams.put("province",bean.getProvince());
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.userBindingWechat", new BaseModelCallback(1000, b), new String[]{"params"}, mapParams);
    }
    /**
     * 登陆-手机
     */
    public void login(String mobile, String pwd,String invite_code) {
        // Hashes once and delegates; callers that already hold a hash call login2 directly so the
        // password is not hashed twice.
        String pwdMD5 = getMD5Pwd(pwd);

        login2(mobile, pwdMD5,invite_code);

    }

    /**
     * 登陆-验证码
     * @param mobile
     * @param sms_code
     */
    public void loginSMS(String mobile, String sms_code){
        // Request code 101; the bundle has no password key, so success stores an empty passwordMD5
        // on the token.
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        b.putString("sms_code", sms_code);
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", sms_code);
        mapParams.put("device_type","Android");
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/login", "infrastructure.mobileLogin", new BaseModelCallback(101, b), new String[]{"params"}, mapParams);
    }

    /**
     * 登陆-手机
     */
    public void login2(String mobile, String pwdMD5,String invite_code){
        // Request code 102; the hash is kept in the bundle so success can save it on the token as
        // passwordMD5.
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        b.putString("password", pwdMD5);
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", mobile);
        mapParams.put("request_info", TestDeviveInfo.getDeviceId(BApplication.getInstance().getApplicationContext()));
        mapParams.put("data_source", "local_life");
        mapParams.put("password", pwdMD5);
        // invite_code is left out of the request when null or empty.
        if(!TextUtils.isEmpty(invite_code)) {
            mapParams.put("invite_code", invite_code);
        }
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.consumerLogin", new BaseModelCallback(102, b), new String[]{"params"}, mapParams);
    }

    /**
     * 获取验证码
     * @param mobile
     */
    public void getSMSCode(String mobile,String type){
        // Request code 310; type is sent only when non-empty, and terminal only for type regist.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", mobile);
        if(!TextUtils.isEmpty(type)){
            hashMap.put("type",type);
        }
        if(TextUtils.equals(type,"regist")){
            hashMap.put("terminal","consumer");
        }
        getRequestUnLogin("https://app.mall-api.example/openapi/notify/send_sms_code_lyh", "", new BaseModelCallback(310), new String[]{"#"}, hashMap);
    }
    /**
     * 校验验证码是否正确
     */
    public void checkSMSCode(String mobile,String code, Bundle bundle){
        // The caller's bundle is returned through getBundle(320) on success. On user_not_exist it
        // must hold mobile, because failed reads it for onFailed.
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", code);
        getRequestUnLogin("https://app.mall-api.example/openapi/notify/valid_sms_code", "", new BaseModelCallback(320,bundle), new String[]{"#"}, mapParams);
    }

    /**
     * 进行注册
     */
    public void requestRegister(String mobile,String pwd,final String invite_code) {
        // Request code 103. invite_code is put in the bundle even when null, and containsKey still
        // reports the key, so success logs the invitation analytics event for every registration
        // made here.
        Bundle bundle = new Bundle();
        bundle.putString("mobile",mobile);
        bundle.putString("invite_code",invite_code);
        HashMap<String, String> mapParams = new HashMap<String, String>();
        // With an empty pwd, no password is sent or kept, so success stores an empty passwordMD5.
        if(!TextUtils.isEmpty(pwd)) {
            final String pwdMd5 = getMD5Pwd(pwd);
            mapParams.put("password", pwdMd5);
            bundle.putString("password",pwdMd5);
        }
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", "x");
        mapParams.put("type", "account");
        // Unlike login2, an absent invite code is sent as an empty string rather than left out.
        mapParams.put("invite_code", TextUtils.isEmpty(invite_code) ? ("") : (invite_code));
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.consumerUserRegister", new BaseModelCallback(103,bundle), new String[]{"params"}, mapParams);
    }

    /**
     * 更换手机号
     * @param newMobile
     */
    public void requestChangePhone(String newMobile){
        // Request code 500; needs a logged-in token, since getLoginToken is dereferenced without a
        // check. success later writes the new mobile into that token.
        Bundle b = new Bundle();
        b.putString("mobile", newMobile);
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", newMobile);
        mapParams.put("user_id",BApplication.getInstance().getLoginToken().getUser_id());
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.loginMobileChange", new BaseModelCallback(500, b), new String[]{"params"}, mapParams);

    }

    /**
     * 微信登陆后注册
     */
    public void requestRegisterWX(WXUserInfoBean bean,String mobile,String pwd, String code,String invite_code) {
        // Request code 104; the bundle has a password but no invite_code, so success stores the
        // hash but logs no invitation event. invite_code is sent as given, null included.
        Bundle bundle = new Bundle();
        bundle.putString("password", getMD5Pwd(pwd));
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("password", getMD5Pwd(pwd));
        mapParams.put("mobile", mobile);
        mapParams.put("sms_code", code);
        mapParams.put("type", "wechat");
        mapParams.put("invite_code", invite_code);
        mapParams.put("nickname", bean.getNickname());
        mapParams.put("unionid", bean.getUnionid());
        mapParams.put("country", bean.getCountry());
        mapParams.put("city", bean.getCity());
        mapParams.put("openid", bean.getOpenid());
        mapParams.put("sex", String.valueOf(bean.getSex()));
        mapParams.put("headimgurl", bean.getHeadimgurl());
        mapParams.put("province",bean.getProvince());
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.consumerUserRegister", new BaseModelCallback(104,bundle), new String[]{"params"}, mapParams);
    }

    /**
     * 忘记密码,重置密码
     */
    public void requestForgetRegister(String mobile,String pwd, String code) {
        // Request code 600; the SMS code goes under the key sms_source. success only reports
        // onSuccess(600) and leaves the token unchanged.
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("mobile", mobile);
        mapParams.put("password", getMD5Pwd(pwd));
        mapParams.put("sms_source", code);
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.userPasswordReset", new BaseModelCallback(600), new String[]{"params"}, mapParams);
    }

    /**
     * 修改密码
     */
    public void setNewPwd(String mobile,String oldPwd ,String newPwd) {
        // Request code 700; needs a logged-in token for user_id, and both old and new passwords
        // are hashed the same way.
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("user_id", BApplication.getInstance().getLoginToken().getUser_id());
        mapParams.put("old_password", getMD5Pwd(oldPwd));
        mapParams.put("new_password", getMD5Pwd(newPwd));
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.userPasswordChange", new BaseModelCallback(700), new String[]{"params"}, mapParams);
    }

    /**
     * 设置密码时，检测是否有密码
     * @param mobile
     */
    public void requestHavePwd(String mobile){
        // Request code 1300; member_id is added only when the current token has a non-empty one.
        HashMap<String, String> map = new HashMap<String, String>();
        if(BApplication.getInstance().getLoginToken()!=null&&!TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getMember_id())){
            map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        }
        map.put("mobile", mobile);
        getRequestUnLogin("https://app.mall-api.example/openapi/consumer/entryfun", "infrastructure.userFindByMobile", new BaseModelCallback(1300), new String[]{"params"}, map);
    }

    public void requestIsUser(String mobile) {

        // Asks for a login-type SMS code with request code 312. success shows a toast and returns
        // the bundle, and user_not_exist becomes onFailed("312", mobile, bundle).
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("mobile", mobile);
        hashMap.put("type", "login");
        hashMap.put("terminal","consumer");
        getRequestUnLogin("https://app.mall-api.example/openapi/notify/send_sms_code_lyh", "", new BaseModelCallback(312,b), new String[]{"#"}, hashMap);

    }

    /**
     * 更新令牌
     * @param oldToken
     */
    public void updateToken(String oldToken){
        // Request code 1600; success repeats the IM login and passes along whatever bundle
        // BaseModel supplies.
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("token", oldToken);
        getRequestUnLogin("https://app.mall-api.example/openapi/member", "", new BaseModelCallback(1600), new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(int what, String f_result, Bundle bundle) {
        if(callback==null){
            return;
        }
        // Dispatches on the request code chosen by the calling method; codes with no case produce
        // no callback.
        switch (what){
            case 102:
                // Declared under case 102, which falls through, so one variable serves all five
                // login and registration codes.
                LoginToken loginToken = null;
            case 100:
            case 101:
            case 103:
            case 104:
                loginToken = JsonUtil.parseJsonToBean(f_result, LoginToken.class);
                // A password key exists for 102, 104 and 103 with a non-empty pwd; for 100, 101
                // and passwordless 103, an empty string is stored.
                if(bundle!=null&&bundle.containsKey("password")){
                    loginToken.setPasswordMD5(bundle.getString("password"));
                }else {
                    loginToken.setPasswordMD5("");
                }
                // mid is the same salted hash applied to the device id.
                loginToken.setMid(getMD5Pwd(TestDeviveInfo.getDeviceId(BApplication.getInstance().getApplicationContext())));
                // The token is stored before the callback, so handlers that read BApplication see
                // the new login.
                BApplication.getInstance().setLoginToken(loginToken);
                BApplication.getInstance().addAlias();
                callback.onSuccess(what);
                // Notifies EventBus subscribers of UpdateOrderEvent after each login or
                // registration.
                EventBus.getDefault().post(new UpdateOrderEvent(10001));
                // Among the shown requests, only requestRegister puts invite_code into its bundle.
                if(bundle!=null&&bundle.containsKey("invite_code")){
                    MobclickAgent.onEvent(mContext,"invitation_code_register_android");
                }
                new IMModel(mContext,null).requestLoginIM();
                break;
            case 600:
            case 700:
                callback.onSuccess(what);
                break;
            case 500://更换手机号登陆
                // Relies on the bundle from requestChangePhone and on an existing token.
                String mobile = bundle.getString("mobile");
                BApplication.getInstance().getLoginToken().setMobile(mobile);
                // Passes the changed token back through setLoginToken, so that setter's handling
                // also covers the new mobile.
                BApplication.getInstance().setLoginToken(BApplication.getInstance().getLoginToken());
                callback.onSuccess(500);
                break;
            case 312:
                if(bundle!=null&&bundle.containsKey("mobile")){
                    ToastUtil.showToastShort("发送成功");
                    callback.getBundle(312, bundle);
                }
                break;
            case 310://检测注册的手机号是否已存在
                try {
                    JSONObject jsonObject = new JSONObject(f_result);
                    if (jsonObject.has("userStatus")) {
                        // Example: {"userStatus":"user_exist"} gives onSuccess(311), any other
                        // status gives 310, and a reply without the field also gives 310. A parse
                        // error gives no callback at all.
                        callback.onSuccess(TextUtils.equals(jsonObject.optString("userStatus"), "user_exist")?311:310);
                    } else{
                        callback.onSuccess(what);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 320:
                callback.getBundle(what, bundle);
                break;
            case 1000://微信登陆后绑定手机号
                if(bundle!=null&&bundle.containsKey("wx_info")) {

                    // A consumer is created when none is stored, then receives the openid and
                    // unionid from the bundle's WeChat bean.
                    ConsumerBean consumerBean = BApplication.getInstance().getConsumer();
                    if(consumerBean == null){
                        consumerBean = new ConsumerBean();
                    }
                    consumerBean.setOpenid(((WXUserInfoBean) bundle.getSerializable("wx_info")).getOpenid());
                    consumerBean.setUnionid(((WXUserInfoBean) bundle.getSerializable("wx_info")).getUnionid());
                    BApplication.getInstance().setConsumer(consumerBean);
                    LoginToken token = BApplication.getInstance().getLoginToken();
                    // The current token is changed in place, without another setLoginToken call.
                    token.setUnion_id(((WXUserInfoBean) bundle.getSerializable("wx_info")).getUnionid());

                }
                // Reported even when the bundle lacks wx_info.
                callback.onSuccess(what);
                break;
            case 1300:
                try {
                    JSONObject jsonObject = new JSONObject(f_result);
                    // optString returns an empty string when password is missing, so Y gives 1302,
                    // N gives 1301, and anything else, missing included, gives 1303.
                    String have_password = jsonObject.optString("password");
                    switch (have_password){
                        case "Y"://有密码
                            callback.onSuccess(1302);
                            break;
                        case "N"://没有密码
                            callback.onSuccess(1301);
                            break;
                        default://密码有问题
                            callback.onSuccess(1303);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1500:
                // Needs a non-null bundle, since is_user is set on it before it is returned.
                bundle.putBoolean("is_user", true);
                callback.getBundle(what, bundle);
                break;
            case 1600://更新令牌成功
                // After a token refresh, IM login runs again.
                new IMModel(mContext,null).requestLoginIM();
                callback.getBundle(what,bundle);
                break;

        }
    }

    @Override
    protected void failed(int what, String f_code, String f_errors, Bundle b) {
        // The loading dialog closes before the null check, so it closes even when no callback is
        // set.
        LoadingProcessUtil.getInstance().closeProcess();
        if(callback==null){
            return;
        }
        //发送或校验验证码时账号不存在
        if(what==312||what==320){
            // The early return skips the switch below, so these two requests get no "该账号不存在" toast
            // and receive the request code plus mobile instead.
            if(TextUtils.equals(f_code, "user_not_exist")){
                callback.onFailed(String.valueOf(what), b.getString("mobile"), b);
                return;
            }
        }

        // Maps known server codes to helper cases 0 to 5. Example: password_error goes to case 3,
        // which shows its toast and then calls onFailed with the server code and text.
        switch (f_code){
            case "wechat_not_exist"://微信未绑定
                callback(1,f_code,f_errors,b);
                break;
            case "user_not_exist"://该账号不存在
                callback(2,f_code,f_errors,b);
                break;

            case "member_not_exist"://该账号不存在（微信未绑定）
                callback(0,f_code,f_errors,b);
                break;
            case "password_error"://账号不存在或密码错误
                callback(3,f_code,f_errors,b);
                break;
            case "mobile_use_busy"://您获取过于频繁，请明日再试
                callback(4,f_code,f_errors,b);
                break;
            case "system_mobile_exist_error"://该手机号已存在
                callback(5,f_code,f_errors,b);
                break;
            default:
                // For unknown codes, the server's text is shown as a toast when present, and the
                // raw code and text go to onFailed.
                if(!TextUtils.isEmpty(f_errors)){
                    ToastUtil.showToastShort(f_errors);
                }
                callback.onFailed(f_code,f_errors,b);
                break;

        }
    }

    /**
     * Cases 0 and 1 lead to goToBindingMobile only when the bundle holds openid, which among the
     * shown requests only checkWXBinding supplies; other requests failing with those codes get no
     * callback. Cases 2 to 4 show fixed toasts, case 4 also replaces the data with that text, and
     * case 5 passes the server values on silently.
     */
    private void callback(int i, String code,String data,Bundle b) {
        switch (i){
            case 0:
                if(callback!=null&&b!=null&&b.containsKey("openid")){
                    callback.goToBindingMobile(b.getString("access_token"),b.getString("openid"));
                }
                break;
            case 1:
                if(callback!=null&&b!=null&&b.containsKey("openid")){
                    callback.goToBindingMobile(b.getString("access_token"),b.getString("openid"));
                }
                break;
            case 2:
                ToastUtil.showToastShort("该账号不存在");
                callback.onFailed(code,data,b);
                break;
            case 3:
                ToastUtil.showToastShort("账号不存在或密码错误");
                callback.onFailed(code,data,b);
                break;
            case 4:
                ToastUtil.showToastShort("您获取过于频繁，请明日再试");
                callback.onFailed(code,"您获取过于频繁，请明日再试",b);
                break;
            case 5:
                callback.onFailed(code,data,b);
                break;
        }
    }
}
