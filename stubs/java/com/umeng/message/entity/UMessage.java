// Plain stand-in for Umeng push (com.umeng.message.entity.UMessage): a push message's fields.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String ticker;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
