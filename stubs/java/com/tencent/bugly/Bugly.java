// Plain stand-in for Tencent Bugly (com.tencent.bugly.Bugly). The served crashreport_upgrade AAR
// cannot load on the JVM (its class files fail bytecode verification under Robolectric), so this
// one only remembers that it was initialised; no crash report or upgrade check is sent.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static boolean initialized;
    private static String appId;
    private static boolean debug;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        Bugly.debug = isDebug;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isDebug() {
        return debug;
    }
}
