/*
 * A serializable pair of the app token string and its security code, each set and read through
 * plain accessors with no checks or defaults.
 */
package com.brinelia.mth.bean;

import java.io.Serializable;

/**
 * 应用令牌，未登录时用于请求签名
 */
public class AppToken implements Serializable {
    private String app_token;
    private String security_code;

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public String getSecurity_code() {
        return security_code;
    }

    public void setSecurity_code(String security_code) {
        this.security_code = security_code;
    }
}
