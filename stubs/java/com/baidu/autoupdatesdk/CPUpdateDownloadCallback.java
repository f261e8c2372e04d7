// Plain stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.CPUpdateDownloadCallback).
package com.baidu.autoupdatesdk;

public interface CPUpdateDownloadCallback {
    void onDownloadComplete(String apkPath);

    void onStart();

    void onPercent(int percent, long rcvLen, long fileSize);

    void onFail(Throwable error, String content);

    void onStop();
}
