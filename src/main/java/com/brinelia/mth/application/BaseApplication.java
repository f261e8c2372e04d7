/*
 * Base application that installs MultiDex while attaching its context, keeps itself in a static
 * field once created, and passes its context to MTHSysUtil during onCreate.
 */
package com.brinelia.mth.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.brinelia.mth.utils.MTHSysUtil;

public class BaseApplication extends MultiDexApplication {

    private static Application application;

    private boolean isRegistCrashHandler = true;


    /**
     * 设置是否注册异常处理
     */
    public void setRegistCrashHandler(boolean isRegistCrashHandler) {
        this.isRegistCrashHandler = isRegistCrashHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplication returns null until this assignment has run.
        application = this;
        init();
    }

    public static Application getApplication() {
        return application;
    }

    private void init() {
        // This receives whatever getApplicationContext returns, which a subclass override can
        // change.
        MTHSysUtil.setContext(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
