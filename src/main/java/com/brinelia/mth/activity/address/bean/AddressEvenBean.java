/*
 * Event carrying one int; the address list posts tapped row positions in it.
 */
package com.brinelia.mth.activity.address.bean;

public class AddressEvenBean {
    public int type;
    public AddressEvenBean(int type) {
        this.type = type;
    }
}
