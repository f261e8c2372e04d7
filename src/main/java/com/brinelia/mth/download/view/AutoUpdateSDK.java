/*
 * Gives three static calls that pass their arguments unchanged to the Baidu auto update SDK. A
 * check reports to its callback with an option to show loading. A download takes an AppUpdateInfo
 * and reports to its own callback. An install takes the path of an APK file.
 */
package com.brinelia.mth.download.view;

import android.content.Context;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;

/**
 * 自动更新入口，转交百度自动更新 SDK
 */
public class AutoUpdateSDK {

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback, boolean isShowLoading) {
        BDAutoUpdateSDK.cpUpdateCheck(context, callback, isShowLoading);
    }

    public static void cpUpdateDownload(Context context, AppUpdateInfo info, CPUpdateDownloadCallback callback) {
        BDAutoUpdateSDK.cpUpdateDownload(context, info, callback);
    }

    public static void cpUpdateInstall(Context context, String apkPath) {
        BDAutoUpdateSDK.cpUpdateInstall(context, apkPath);
    }
}
