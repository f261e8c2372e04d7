// Plain stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.BDAutoUpdateSDK): no update
// service is reached, so a check finds no new version, a download fails and install does nothing.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback, boolean isShowLoading) {
        if (callback != null) callback.onCheckUpdateCallback(null, null);
    }

    public static void cpUpdateDownload(Context context, AppUpdateInfo info, CPUpdateDownloadCallback callback) {
        if (callback != null) callback.onFail(new IllegalStateException("update service not available"), "update service not available");
    }

    public static void cpUpdateInstall(Context context, String apkPath) {
    }
}
