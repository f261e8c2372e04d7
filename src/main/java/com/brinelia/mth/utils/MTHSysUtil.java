/*
 * Holds one static Context for the app and a helper that writes strings into a fixed private
 * SharedPreferences file. getContext falls back lazily to BaseApplication's instance when nothing
 * was set. setSharedString silently does nothing if no context is available.
 */
package com.brinelia.mth.utils;

import android.content.Context;

import com.brinelia.mth.application.BaseApplication;

/**
 * 全局 Context 与系统级的共享存储
 */
public class MTHSysUtil {

    private static final String SHARED_NAME = "MTH_SYS_SHARED";

    private static Context context;

    public static void setContext(Context ctx) {
        // Stores the application context when one exists, so the static field does not keep an
        // Activity alive; it falls back to the given context otherwise.
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * 未设置时取 Application
     */
    public static Context getContext() {
        if (context == null && BaseApplication.getApplication() != null) {
            context = BaseApplication.getApplication();
        }
        return context;
    }

    public static void setSharedString(String key, String value) {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // apply() commits asynchronously, so the value is visible in memory at once but may not
        // yet be on disk.
        ctx.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
