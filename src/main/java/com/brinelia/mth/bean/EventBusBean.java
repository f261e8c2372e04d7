package com.brinelia.mth.bean;

import android.os.Bundle;

/**
 * EventBus message: a code, and a text or a Bundle with the data.
 */
public class EventBusBean {
    private int what;
    private String msg;
    private Bundle bundle;

    /**
     * Each constructor sets at most one of msg and bundle, and the other stays null, so receivers
     * pick the payload by what.
     */
    public EventBusBean(int what) {
        this.what = what;
    }

    public EventBusBean(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public EventBusBean(int what, Bundle bundle) {
        this.what = what;
        this.bundle = bundle;
    }

    public int getWhat() {
        return what;
    }

    public String getMsg() {
        return msg;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
