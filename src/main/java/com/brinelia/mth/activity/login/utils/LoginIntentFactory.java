/*
 * Builds the Bundle for SetPhoneActivity and starts it for a result through IntentUtil, from a
 * lazily created singleton. The overloads differ in the activity_type byte, the request code and
 * whether a user info bean is attached.
 */
package com.brinelia.mth.activity.login.utils;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.login.SetPhoneActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;

/**
 * 登录的页面转换
 */

public class LoginIntentFactory {
    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance
     * to another thread.
     */
    private static volatile LoginIntentFactory intentFactory;

    private LoginIntentFactory() {

    }

    public static LoginIntentFactory getInstance() {
        if (intentFactory == null) {
            synchronized (LoginIntentFactory.class) {
                if (intentFactory == null) {
                    intentFactory = new LoginIntentFactory();
                }
            }
        }
        return intentFactory;
    }

    public void gotoSetPhoneActivity(Context context, byte activity_type) {
        // Falls back to request code 2000, the same code the bean overload uses.
        gotoSetPhoneActivity(context, activity_type, 2000);
    }

    public void gotoSetPhoneActivity(Context context, byte activity_type, int requestCode) {
        // Only type 102 calls clearAllLoginInfo before navigating; every other type keeps the
        // stored login data.
        if (activity_type == 102) {
            BApplication.getInstance().clearAllLoginInfo();
        }
        Bundle bLogin = new Bundle();
        bLogin.putByte("activity_type", activity_type);
        IntentUtil.gotoActivityForResult(context, SetPhoneActivity.class, bLogin, requestCode);
    }

    public void gotoSetPhoneActivity(Context context, WXUserInfoBean bean) {

        Bundle bLogin = new Bundle();
        // The type is fixed at 2 here, and the bean travels as a Serializable under the key
        // wx_info.
        bLogin.putByte("activity_type", (byte) 2);
        bLogin.putSerializable("wx_info", bean);
        IntentUtil.gotoActivityForResult(context, SetPhoneActivity.class, bLogin, 2000);
    }

    public void gotoSetPWDActivity() {

    }

    public void gotoSetPWD2Activity() {

    }
}
