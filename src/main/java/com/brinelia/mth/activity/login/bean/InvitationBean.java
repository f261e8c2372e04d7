/*
 * Builds an inviter's nickname, masked mobile number and head picture path from a JSON string.
 * Missing keys come back as empty strings through optString. A malformed string leaves every field
 * null.
 */
package com.brinelia.mth.activity.login.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationBean {
    private String nick_name;
    private String mobile;
    private String head_pic_path;
    public InvitationBean(String jsonstring) {
        // For null or empty input, only mobile is set. nick_name and head_pic_path stay null.
        if (TextUtils.isEmpty(jsonstring)) {
            this.mobile = "";
            return;
        }
        try {
            JSONObject object = new JSONObject(jsonstring);
            this.nick_name = object.optString("nick_name");
            // 隐藏手机号中间四位
            StringBuilder mobile = new StringBuilder(object.optString("mobile"));
            // A number with fewer than 3 characters is kept as it is. For numbers of 3 to 6
            // characters, everything from index 3 on becomes "****", so "123456" gives "123****".
            if (mobile.length() >= 3) {
                // StringBuilder.replace clamps the end to the length. For 11 digits, "13812345678"
                // has characters 3 to 6 replaced and becomes "138****5678".
                mobile.replace(3, 7, "****");
            }
            this.mobile = mobile.toString();

            JSONObject obj = object.optJSONObject("doc_url");
            if (obj != null) {
                // The value of head_pic_path is used as a key into the doc_url object, and the
                // value found there is stored. Without doc_url, head_pic_path stays null.
                this.head_pic_path = obj.optString(object.optString("head_pic_path")) ;
            }
            this.nick_name = object.optString("nick_name");
        } catch (JSONException e) {
            // Only the JSONObject constructor throws here, because the opt calls do not, so on
            // failure all three fields remain null.
            e.printStackTrace();
        }
    }
    public String getNick_name() {
        return nick_name;
    }
    public String getHead_pic_path() {
        return head_pic_path;
    }
    public String getMobile() {
        return mobile;
    }
}
