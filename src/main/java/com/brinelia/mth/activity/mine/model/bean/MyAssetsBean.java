/*
 * Models an assets response: a response code plus a DataBean holding the member's cash balance and
 * shell counts. DataBean is Serializable so it can be passed through Serializable channels such as
 * Intent extras, while the outer wrapper is not.
 */
package com.brinelia.mth.activity.mine.model.bean;

import java.io.Serializable;

public class MyAssetsBean {
    private String rsp_code;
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
     * Read-only from Java, with no setters, so its values come only from deserialization.
     */
    public static class DataBean implements Serializable {
        private float cash_balance;
        private int shell;
        private int totalMoney;
        private int shell_froze;
        private int exchange_shell;

        /**
         * Exposes cash_balance under a different name; it is the only fractional amount here.
         */
        public float getRedBalance() {
            return cash_balance;
        }

        /**
         * Returns the shell field, renamed.
         */
        public int getBeekeBalance() {
            return shell;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public int getShell_froze() {
            return shell_froze;
        }

        public int getExchange_shell() {
            return exchange_shell;
        }
    }
}
