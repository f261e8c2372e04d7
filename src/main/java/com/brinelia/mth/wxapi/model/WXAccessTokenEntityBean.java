/*
 * Read-only holder for the reply to WXModel's code-for-token request. It has only getters, so its
 * values come from parsing the JSON reply. WXModel treats an empty access_token as failure and
 * passes errmsg to the caller.
 */
package com.brinelia.mth.wxapi.model;

import java.io.Serializable;

/**
 * 微信授权码换取的访问令牌
 */
public class WXAccessTokenEntityBean implements Serializable {
    private String access_token;
    private int expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;
    /**
     * Left at 0 when the reply carries no errcode, since int fields default to 0; WXModel never
     * reads it.
     */
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getScope() {
        return scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
