/*
 * Value holder for one int type, fixed at construction.
 */
package com.brinelia.mth.activity.address.bean;

public class PayBean {
    public int type;

    public PayBean(int type) {
        this.type = type;
    }
}
