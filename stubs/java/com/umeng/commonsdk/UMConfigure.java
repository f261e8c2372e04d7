// Plain stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): remembers the settings,
// contacts nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean initialized;
    private static boolean encryptEnabled;
    private static boolean logEnabled;

    /**
     * The appkey, channel, device type and push secret are all ignored; Umeng's UMConfigure.init
     * uses them to set up its SDK.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
