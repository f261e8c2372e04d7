/*
 * Plain data holder for a fan-management reply: a response code plus a DataBean with four counts
 * and four member lists. Nothing here parses, validates or computes; every value is whatever was
 * set or filled in. Unset fields keep Java defaults: null for strings and lists, 0 for counts. The
 * four member types share the same six string fields but differ in which setters they expose.
 */
package com.brinelia.mth.activity.distribution.bean;

import java.util.List;

public class FansManagerBean {

    /**
     * Kept as a raw string; no code here checks or interprets it.
     */
    private String rsp_code;
    /**
     * Null until setData is called, so callers reaching into the counts or lists must handle a
     * missing data block.
     */
    private DataBean data;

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
     * Groups the counts with the lists of the four member kinds; none of the counts is derived
     * from the length of any list.
     */
    public static class DataBean {

        /**
         * Stored independently of directFansCount, indirectFansCount and tempFansCount; nothing
         * here keeps it equal to their sum or to any list size.
         */
        private int count;
        /**
         * This and the other per-kind counts read 0 both when the reply held 0 and when the field
         * was never filled, and the two cases cannot be told apart.
         */
        private int directFansCount;
        private int indirectFansCount;
        private int tempFansCount;
        /**
         * Each list setter stores the caller's list reference unchanged and the getter returns
         * that same reference, so later edits to the list show through this bean and null stays
         * null.
         */
        private List<DirectMemberListBean> directMemberList;
        /**
         * distrMemberList has no matching count field in this class, unlike the direct, indirect
         * and temp lists.
         */
        private List<DistrMemberListBean> distrMemberList;
        private List<IndirectMemberListBean> indirectMemberList;
        /**
         * tempFansList pairs with tempFansCount only by name; the two are set separately.
         */
        private List<TempFansListBean> tempFansList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDirectFansCount() {
            return directFansCount;
        }

        public void setDirectFansCount(int directFansCount) {
            this.directFansCount = directFansCount;
        }

        public int getIndirectFansCount() {
            return indirectFansCount;
        }

        public void setIndirectFansCount(int indirectFansCount) {
            this.indirectFansCount = indirectFansCount;
        }

        public int getTempFansCount() {
            return tempFansCount;
        }

        public void setTempFansCount(int tempFansCount) {
            this.tempFansCount = tempFansCount;
        }

        public List<DirectMemberListBean> getDirectMemberList() {
            return directMemberList;
        }

        public void setDirectMemberList(List<DirectMemberListBean> directMemberList) {
            this.directMemberList = directMemberList;
        }

        public List<DistrMemberListBean> getDistrMemberList() {
            return distrMemberList;
        }

        public void setDistrMemberList(List<DistrMemberListBean> distrMemberList) {
            this.distrMemberList = distrMemberList;
        }

        public List<IndirectMemberListBean> getIndirectMemberList() {
            return indirectMemberList;
        }

        public void setIndirectMemberList(List<IndirectMemberListBean> indirectMemberList) {
            this.indirectMemberList = indirectMemberList;
        }

        public List<TempFansListBean> getTempFansList() {
            return tempFansList;
        }

        public void setTempFansList(List<TempFansListBean> tempFansList) {
            this.tempFansList = tempFansList;
        }

        /**
         * Has a getter and a setter for each of its six string fields.
         */
        public static class DirectMemberListBean {

            private String inviterMobile;
            /**
             * create_time is held as a string with no date parsing, unlike the long created_date
             * kept in BaseFansBean.
             */
            private String create_time;
            /**
             * Nothing ties fans_type to the list the record sits in; no code here checks that they
             * agree.
             */
            private String fans_type;
            private String consumer_id;
            private String mobile;
            private String nick_name;

            public String getInviterMobile() {
                return inviterMobile;
            }

            public void setInviterMobile(String inviterMobile) {
                this.inviterMobile = inviterMobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFans_type() {
                return fans_type;
            }

            public void setFans_type(String fans_type) {
                this.fans_type = fans_type;
            }

            public String getConsumer_id() {
                return consumer_id;
            }

            public void setConsumer_id(String consumer_id) {
                this.consumer_id = consumer_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }

        /**
         * Offers setters only for consumer_id, mobile and nick_name; inviterMobile, create_time
         * and fans_type can be read but not set through this class.
         */
        public static class DistrMemberListBean {

            private String inviterMobile;
            private String create_time;
            private String fans_type;
            private String consumer_id;
            private String mobile;
            private String nick_name;

            public String getInviterMobile() {
                return inviterMobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFans_type() {
                return fans_type;
            }

            public String getConsumer_id() {
                return consumer_id;
            }

            public void setConsumer_id(String consumer_id) {
                this.consumer_id = consumer_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }

        /**
         * Narrower still: only consumer_id and mobile have setters, so the other four fields are
         * read-only from outside this class.
         */
        public static class IndirectMemberListBean {

            private String inviterMobile;
            private String create_time;
            private String fans_type;
            private String consumer_id;
            private String mobile;
            private String nick_name;

            public String getInviterMobile() {
                return inviterMobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFans_type() {
                return fans_type;
            }

            public String getConsumer_id() {
                return consumer_id;
            }

            public void setConsumer_id(String consumer_id) {
                this.consumer_id = consumer_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNick_name() {
                return nick_name;
            }
        }

        /**
         * Mirrors DirectMemberListBean, with a getter and a setter for all six fields.
         */
        public static class TempFansListBean {

            private String inviterMobile;
            private String create_time;
            private String fans_type;
            private String consumer_id;
            private String mobile;
            private String nick_name;

            public String getInviterMobile() {
                return inviterMobile;
            }

            public void setInviterMobile(String inviterMobile) {
                this.inviterMobile = inviterMobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFans_type() {
                return fans_type;
            }

            public void setFans_type(String fans_type) {
                this.fans_type = fans_type;
            }

            public String getConsumer_id() {
                return consumer_id;
            }

            public void setConsumer_id(String consumer_id) {
                this.consumer_id = consumer_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }
        }
    }
}
