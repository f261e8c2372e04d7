/*
 * Gives the response code and error text plus a data object of seven strings: app id, partner id,
 * prepay id, package, nonce, timestamp and signature. All are read through getters only, and the
 * timestamp stays a string as received.
 */
package com.brinelia.mth.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单签名的响应，data 即调起微信支付的参数
 */
public class WXPayBean {

    private DataBean data;
    private String error_msg;
    private String rsp_code;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getRsp_code() {
        return rsp_code;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson maps the JSON key package to this field because package is a Java keyword and
         * cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
