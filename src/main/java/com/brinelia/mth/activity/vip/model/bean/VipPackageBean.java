/*
 * Holds one VIP package's values as strings and can be serialized. VipInfoBean reads amount,
 * vip_duration, beike, coupons, caseback_one and unit to build package items, while the other
 * fields are only carried and exposed through getters and setters.
 */
package com.brinelia.mth.activity.vip.model.bean;

import java.io.Serializable;

/**
 * 会员套餐实体
 */
public class VipPackageBean implements Serializable{

    private String unit;

    /**
     * Kept as text, but getVipDataBean399 parses it as a float, so it must hold a number whenever
     * that method is used.
     */
    private String amount;
    /**
     * Concatenated into the duration and button texts as a number of months.
     */
    private String vip_duration;
    private String beike;
    private String coupons;
    /**
     * Copied into the caseBack of both package item builders.
     */
    private String caseback_one;
    private String caseback_two;
    private String training_one;
    private String training_two;
    private CouponsImage coupons_image;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getVip_duration() {
        return vip_duration;
    }

    public void setVip_duration(String vip_duration) {
        this.vip_duration = vip_duration;
    }

    public String getBeike() {
        return beike;
    }

    public void setBeike(String beike) {
        this.beike = beike;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getCaseback_one() {
        return caseback_one;
    }

    public void setCaseback_one(String caseback_one) {
        this.caseback_one = caseback_one;
    }

    public String getCaseback_two() {
        return caseback_two;
    }

    public void setCaseback_two(String caseback_two) {
        this.caseback_two = caseback_two;
    }

    public String getTraining_one() {
        return training_one;
    }

    public void setTraining_one(String training_one) {
        this.training_one = training_one;
    }

    public String getTraining_two() {
        return training_two;
    }

    public void setTraining_two(String training_two) {
        this.training_two = training_two;
    }

    public CouponsImage getCoupons_image() {
        return coupons_image;
    }

    public void setCoupons_image(CouponsImage coupons_image) {
        this.coupons_image = coupons_image;
    }

    public String getUnit(){
        return unit;
    }
    public void setUnit(String unit){
        this.unit=unit;
    }

    //-----------------------------------------------------------

    class CouponsImage implements Serializable {

        /**
         * These fields belong to the non-static inner CouponsImage, whose instances hold a
         * reference to their enclosing package. Because the class is package-private, only code in
         * this package can name the type returned by getCoupons_image.
         */
        private String ios;
        private String android;
        private String weixin;

        public String getIos() {
            return ios;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }

}
