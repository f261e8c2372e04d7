/*
 * Response holder shared by several withdrawal-related calls, with status and error fields at the
 * top and details in data. Every member is a plain getter/setter pair with no checks.
 */
package com.brinelia.mth.activity.distribution.bean;

import java.util.List;

/**
 * 提现、绑定支付宝、用户资产的返回数据
 */
public class DrawMoneyBean {

    /**
     * Status and error values are stored as received; nothing in this class interprets them.
     */
    private String rsp_code;
    private String error_code;
    private String error_msg;
    private DataBean data;

    public String getRsp_code() {
        return rsp_code;
    }

    public void setRsp_code(String rsp_code) {
        this.rsp_code = rsp_code;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Preset to an empty object, so getMemberInfo returns non-null unless parsing or the
         * setter replaces it with null.
         */
        private MemberInfoBean memberInfo = new MemberInfoBean();  //绑定的支付宝信息，未绑定时id为null
        /**
         * Unlike memberInfo, this has no initial value, so it is null until set.
         */
        private List<String> annunciateInfo;        //提现须知
        /**
         * DataBean and MemberInfoBean each keep their own cash_balance, and nothing here copies
         * one into the other, so the two can differ.
         */
        private float cash_balance;                 //可提现金额
        private String invite_code;                 //邀请码

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoBean memberInfo) {
            this.memberInfo = memberInfo;
        }

        public List<String> getAnnunciateInfo() {
            return annunciateInfo;
        }

        public void setAnnunciateInfo(List<String> annunciateInfo) {
            this.annunciateInfo = annunciateInfo;
        }

        public float getCash_balance() {
            return cash_balance;
        }

        public void setCash_balance(float cash_balance) {
            this.cash_balance = cash_balance;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }
    }

    /**
     * Static nested class, so it can be created and parsed on its own without a DrawMoneyBean.
     */
    public static class MemberInfoBean {
        private String id;                          //绑定id
        private String bank_account;                //支付宝账号
        private String proposer;                    //真实姓名
        private float cash_balance;                 //可提现金额

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getProposer() {
            return proposer;
        }

        public void setProposer(String proposer) {
            this.proposer = proposer;
        }

        public float getCash_balance() {
            return cash_balance;
        }

        public void setCash_balance(float cash_balance) {
            this.cash_balance = cash_balance;
        }
    }
}
