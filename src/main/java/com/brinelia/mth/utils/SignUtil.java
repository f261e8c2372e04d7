/*
 * Signs request parameter maps in place and returns the same map: a token entry is added, the keys
 * are sorted, the pairs are joined as key=value with &, a security code is appended, and the MD5
 * of that text in UTF-8 is stored under sign. getSignParams prefers the login token and falls back
 * to the app token; getSignParamsAppToken uses only the app token and logs the key names.
 */
package com.brinelia.mth.utils;

import android.text.TextUtils;

import com.brinelia.mth.application.BApplication;

import dinn.logcat.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SignUtil {

    public static HashMap<String, String> getSignParams(HashMap<String, String> params) {
        // With neither token present the code stays empty and the sign covers only the given
        // parameters.
        String security_code = "";
        if (BApplication.getInstance().getLoginToken() != null) {
            params.put("user_token", TextUtils.isEmpty(BApplication.getInstance().getLoginToken()
                    .getUser_token()) ? "" : BApplication.getInstance().getLoginToken()
                    .getUser_token());
            security_code = BApplication.getInstance().getLoginToken().getSecurity_code();
        } else if (BApplication.getInstance().getAppToken() != null) {
            params.put("app_token", TextUtils.isEmpty(BApplication.getInstance().getAppToken()
                    .getApp_token()) ? "" : BApplication.getInstance().getAppToken().getApp_token());
            security_code = BApplication.getInstance().getAppToken().getSecurity_code();
        }
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting gives a fixed order regardless of HashMap iteration; {b=2, a=1} with code X
        // hashes a=1&b=2X.
        Collections.sort(keys);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i != 0)
                str.append("&");
            str.append(keys.get(i));
            str.append("=");
            // A null value is appended as the text null.
            str.append(params.get(keys.get(i)));
        }
        str.append(security_code);
        params.put("sign", MD5Util.MD5Encode(str.toString(), "UTF-8"));
        return params;
    }

    public static HashMap<String, String> getSignParamsAppToken(HashMap<String, String> params) {
        if (BApplication.getInstance().getAppToken() != null) {
            params.put("app_token", TextUtils.isEmpty(BApplication.getInstance().getAppToken()
                    .getApp_token()) ? "" : BApplication.getInstance().getAppToken().getApp_token());
        }
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i != 0)
                str.append("&");
            str.append(keys.get(i));
            str.append("=");
            str.append(params.get(keys.get(i)));
        }
        // Only the app token's code is appended here; a missing or empty code adds nothing.
        if (BApplication.getInstance().getAppToken() != null)
            str.append(TextUtils.isEmpty(BApplication.getInstance().getAppToken()
                    .getSecurity_code()) ? "" : BApplication.getInstance().getAppToken()
                    .getSecurity_code());
        params.put("sign", MD5Util.MD5Encode(str.toString(), "UTF-8"));
        // 只记录参数名，不输出令牌和签名
        LogUtil.d("--------request:" + params.keySet());

        return params;
    }

}
