/*
 * Maps a reply's response code, error code and error message, with getters only and no data field.
 */
package com.brinelia.mth.bean;

/**
 * 只含返回码的响应
 */
public class ErrorBean {
    private String rsp_code;
    private String error_code;
    private String error_msg;

    public String getRsp_code() {
        return rsp_code;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
