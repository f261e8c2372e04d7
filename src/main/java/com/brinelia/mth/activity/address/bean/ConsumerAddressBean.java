/*
 * Plain holders filled from the address list response; every field is read-only after parsing
 * except the default flag.
 */
package com.brinelia.mth.activity.address.bean;

import android.text.TextUtils;

import com.brinelia.mth.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 (member.consumerAddress...)，data 为地址数组。
 */
public class ConsumerAddressBean extends BaseBean {

    public List<ConsumerData> data;

    /**
     * 单条收货地址，选择地址后以 "selected_address" 经 Bundle 传回。
     */
    public static class ConsumerData implements Serializable {

        private String address_id;
        private String area_id;
        private String consignee;
        private String mobile;
        private String address;
        /**
         * 含国家、省市区的完整地址，以逗号分隔
         */
        private String allAddress;
        /**
         * 默认地址 "Y"/"N"
         */
        private String is_major_addr;

        public String getAddress_id() {
            return address_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getAllAddress() {
            return allAddress;
        }

        public String getIs_major_addr() {
            return is_major_addr;
        }

        /**
         * Changing this flips what is_major_addr() reports for the entry.
         */
        public void setIs_major_addr(String is_major_addr) {
            this.is_major_addr = is_major_addr;
        }

        /**
         * Only the exact value "Y" counts: "N", null or lowercase "y" all give false.
         */
        public boolean is_major_addr() {
            return TextUtils.equals(is_major_addr, "Y");
        }
    }
}
