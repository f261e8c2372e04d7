// Plain stand-in for Tencent Bugly's crash reporter (com.tencent.bugly.crashreport.CrashReport):
// keeps the user id ("unknown" until one is set); reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String userId = "unknown";

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void postCatchedException(Throwable t) {
    }
}
