/*
 * Carries the login identifiers, token, security code and password hash for a session. Every field
 * starts as "", so the getters return empty text rather than null until a setter stores null.
 * clear blanks most of these fields and also resets the consumer held by BApplication, tying the
 * token's logout to the profile's.
 */
package com.brinelia.mth.activity.login.bean;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.BaseBean;

public class LoginToken extends BaseBean {
    private String union_id = "";//union id
    private String user_id = ""; //会员 ID
    private String user_token = ""; //token
    private String member_id = ""; //会员标示

    private String security_code = ""; //授权码
    private String passwordMD5 = "";

    private String mid = "";

    private String mobile = "";

    public LoginToken() {

    }

    public String getSecurity_code() {
        return security_code;
    }

    public String getUser_token() {
        return user_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMember_id() {
        return member_id;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPasswordMD5() {
        return passwordMD5;
    }

    public void setPasswordMD5(String passwordMD5) {
        this.passwordMD5 = passwordMD5;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public void clear() {
        this.union_id = "";
        user_id = "";
        user_token = "";
        member_id = "";
        security_code = "";
        passwordMD5 = "";
        // The null check covers the case where no consumer profile has been loaded. mobile and mid
        // are not reset by clear.
        if (BApplication.getInstance().getConsumer() != null) {
            BApplication.getInstance().getConsumer().clear();
        }
    }
}
