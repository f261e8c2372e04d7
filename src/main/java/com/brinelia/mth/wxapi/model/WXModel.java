/*
 * Runs the two-step WeChat login exchange over OkGo. requestWXAccessToken trades an authorization
 * code for a token reply, and requestWXInfo uses that reply's access token and openid to fetch the
 * user's profile. Each parses the body with JsonUtil into the matching bean and, on success, hands
 * it to the Callback given in the constructor. A null bean, an empty key field or a network error
 * goes instead through onFailed to Callback.onError. Nothing here chains the two calls, so the
 * second must be given values taken from the first.
 */
package com.brinelia.mth.wxapi.model;

import android.content.Context;
import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信开放平台接口：授权码换访问令牌，令牌取用户信息
 */
public class WXModel {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * For each request, at most one method runs: the success method for that request, or onError.
     */
    public interface Callback {
        void getWXAccessToken(WXAccessTokenEntityBean wxTokenEntityBean);

        void getWXInfo(WXUserInfoBean wxUserInfoBean);

        void onError(String errorMsg);
    }

    private Context context;
    private Callback callback;

    public WXModel(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 通过授权码获取访问令牌
     */
    public void requestWXAccessToken(String code) {
        // Tagged with the context, so that requests can be cancelled as a group by that tag.
        OkGo.get("https://api.weixin.qq.com/sns/oauth2/access_token").tag(context)
                .params("appid", WX_APP_ID)
                .params("secret", WX_APP_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WXAccessTokenEntityBean bean = JsonUtil.parseJsonToBean(s, WXAccessTokenEntityBean.class);
                        // An error reply still parses but leaves access_token empty, so the empty
                        // token, not the HTTP status, marks failure. A bean that fails to parse
                        // gives an empty message.
                        if (bean == null || TextUtils.isEmpty(bean.getAccess_token())) {
                            onFailed(bean == null ? "" : bean.getErrmsg());
                            return;
                        }
                        if (callback != null) {
                            callback.getWXAccessToken(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onFailed(e == null ? "" : e.getMessage());
                    }
                });
    }

    /**
     * 获取微信用户信息
     */
    public void requestWXInfo(String accessToken, String openId) {
        OkGo.get("https://api.weixin.qq.com/sns/userinfo").tag(context)
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WXUserInfoBean bean = JsonUtil.parseJsonToBean(s, WXUserInfoBean.class);
                        // Same rule as the token request, keyed on openid: a reply without it
                        // counts as an error and its errmsg is passed on.
                        if (bean == null || TextUtils.isEmpty(bean.getOpenid())) {
                            onFailed(bean == null ? "" : bean.getErrmsg());
                            return;
                        }
                        if (callback != null) {
                            callback.getWXInfo(bean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        onFailed(e == null ? "" : e.getMessage());
                    }
                });
    }

    /**
     * Single exit for every failure; with a null callback the message is dropped.
     */
    private void onFailed(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }
}
