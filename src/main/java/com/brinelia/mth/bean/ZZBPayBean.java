/*
 * Typed response envelope for a payment call, shaped like NewOrderBean, whose nested data holds
 * only alipay_params.
 */
package com.brinelia.mth.bean;

public class ZZBPayBean {

    private DataBean data;
    private String error_msg;
    private String rsp_code;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getRsp_code() {
        return rsp_code;
    }

    public void setRsp_code(String rsp_code) {
        this.rsp_code = rsp_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its only field has a getter and no setter, so it can be filled only by code that writes
     * fields directly.
     */
    public static class DataBean {

        private String alipay_params;

        public String getAlipay_params() {
            return alipay_params;
        }
    }
}
