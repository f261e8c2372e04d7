/*
 * Holds a response with an error message, a response code and a nested DataBean; DataBean's fields
 * describe sign-in days and coupon state. Both classes only store values through getters and
 * setters, except that getIs_activate turns its raw string into a boolean.
 */
package com.brinelia.mth.activity.vip.model.bean;

import android.text.TextUtils;

import java.util.List;

public class QianDaoBean {

    private String error_msg;
    private String rsp_code;
    private DataBean data;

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

    public static class DataBean {

        /**
         * Kept as a raw string and returned unchanged by its getter.
         */
        private String have_next;
        private String is_activate;
        private String coupons_validity;
        private String coupons_validity_start;
        private String is_signIn;
        private String member_coupons_id;
        /**
         * Unlike most fields here, this one is numeric and defaults to 0.
         */
        private int need_signIn;
        /**
         * Starts at 0; setSignInDay and setSignIn_day both write it and getSignIn_day reads it.
         */
        private int signInDay = 0;
        private List<String> sign_data;
        private String url;

        public String getHave_next() {
            return have_next;
        }

        public void setHave_next(String have_next) {
            this.have_next = have_next;
        }

        public String getCoupons_validity() {
            return coupons_validity;
        }

        public void setCoupons_validity(String coupons_validity) {
            this.coupons_validity = coupons_validity;
        }

        public String getCoupons_validity_start() {
            return coupons_validity_start;
        }

        public void setCoupons_validity_start(String coupons_validity_start) {
            this.coupons_validity_start = coupons_validity_start;
        }

        public String getIs_signIn() {
            return is_signIn;
        }

        public void setIs_signIn(String is_signIn) {
            this.is_signIn = is_signIn;
        }

        public String getMember_coupons_id() {
            return member_coupons_id;
        }

        public void setMember_coupons_id(String member_coupons_id) {
            this.member_coupons_id = member_coupons_id;
        }

        public int getNeed_signIn() {
            return need_signIn;
        }

        public void setNeed_signIn(int need_signIn) {
            this.need_signIn = need_signIn;
        }

        public int getSignIn_day() {
            return signInDay;
        }

        public void setSignInDay(int signInDay) {
            this.signInDay = signInDay;
        }

        public void setSignIn_day(int signInDay) {
            this.signInDay = signInDay;
        }

        public List<String> getSign_data() {
            return sign_data;
        }

        /**
         * Returns true only for exactly "Y"; null, "N" or lowercase "y" give false, and no setter
         * exists for this field.
         */
        public boolean getIs_activate() {
            return TextUtils.equals(is_activate, "Y");
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSign_data(List<String> sign_data) {
            this.sign_data = sign_data;
        }
    }
}
