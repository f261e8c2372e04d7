package com.brinelia.mth.download.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;

import java.io.File;

/**
 * Entry to the auto-update service that DownloadAppPresenter uses. The service is not part of
 * this build: a check finds no new version and a download fails.
 */
public class AutoUpdateSDK {

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback, boolean isSilence) {
        if (callback != null) {
            callback.onCheckUpdateCallback(null, null);
        }
    }

    public static void cpUpdateDownload(Context context, AppUpdateInfo info, CPUpdateDownloadCallback callback) {
        if (callback != null) {
            callback.onFail(new IllegalStateException("no update service"), "下载失败");
        }
    }

    public static void cpUpdateInstall(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
