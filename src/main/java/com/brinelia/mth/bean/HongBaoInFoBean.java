/*
 * Maps one page of the red packet detail reply: the response code and error text sit beside a data
 * object whose list holds the entries. Each entry carries a date string, a description, an amount
 * and two phone number strings, all readable through getters only.
 */
package com.brinelia.mth.bean;

import java.util.List;

/**
 * 红包明细的分页响应
 */
public class HongBaoInFoBean {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String tracked_date;
            private String detail;
            /**
             * A float, so fractional amounts parse, unlike the int amount in BeiKeInFoBean
             * entries.
             */
            private float amount;
            private String mobile;
            private String inviteMobile;

            public String getTracked_date() {
                return tracked_date;
            }

            public String getDetail() {
                return detail;
            }

            public float getAmount() {
                return amount;
            }

            public String getMobile() {
                return mobile;
            }

            public String getInviteMobile() {
                return inviteMobile;
            }
        }
    }
}
