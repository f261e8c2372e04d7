/*
 * On a notification click whose action is custom, starts MainV3Activity; other kinds of click
 * follow the Umeng base handler.
 */
package com.brinelia.mth.umeng;

import android.content.Context;
import android.content.Intent;

import com.brinelia.mth.activity.MainV3Activity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送通知点击：自定义动作打开应用主页面
 */
public class MessageHandler extends UmengNotificationClickHandler {
    private Context mContext;

    public MessageHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        openMain(context);
    }

    private void openMain(Context context) {
        // Falls back to the Context given at construction when the callback passes null.
        Context c = context == null ? mContext : context;
        Intent intent = new Intent(c, MainV3Activity.class);
        // NEW_TASK is needed because the Context here may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }
}
