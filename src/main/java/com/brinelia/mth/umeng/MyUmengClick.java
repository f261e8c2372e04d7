/*
 * Logs the custom field of a clicked notification's message and opens nothing; a null message logs
 * an empty text.
 */
package com.brinelia.mth.umeng;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import dinn.logcat.utils.LogUtil;

/**
 * 友盟推送通知点击：只记录自定义动作，其余按默认处理
 */
public class MyUmengClick extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        LogUtil.i("友盟", "通知点击-------" + (msg == null ? "" : msg.custom));
    }
}
