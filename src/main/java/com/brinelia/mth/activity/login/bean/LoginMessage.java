/*
 * Pairs a login result flag with its message. Both are set once in the constructor and never
 * change.
 */
package com.brinelia.mth.activity.login.bean;

/**
 * 登录信息
 */
public class LoginMessage {
    private boolean isLogin;
    private String msg;

    public LoginMessage(boolean isLogin,String msg){
        this.isLogin = isLogin;
        this.msg = msg;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getMsg() {
        return msg;
    }
}
