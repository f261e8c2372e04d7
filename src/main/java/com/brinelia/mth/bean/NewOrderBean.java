/*
 * Typed response envelope for an order call, with rsp_code, error_msg and a nested DataBean object
 * instead of a data string. It does not extend BaseBean, so it has no isRequestSuccess check, and
 * its string fields start as null rather than "".
 */
package com.brinelia.mth.bean;

public class NewOrderBean {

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
     * Declared static, so it can be created without an outer NewOrderBean instance.
     */
    public static class DataBean {

        private String loaded_code;
        private String order_no;
        /**
         * A primitive boolean, so it reads false whenever it was never set.
         */
        private boolean member_status;
        private String order_id;

        public String getLoaded_code() {
            return loaded_code;
        }

        public void setLoaded_code(String loaded_code) {
            this.loaded_code = loaded_code;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public boolean isMember_status() {
            return member_status;
        }

        public void setMember_status(boolean member_status) {
            this.member_status = member_status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
