/*
 * Callbacks the update flow sends to its screen: found or no new version, download start, failure,
 * stop and percent, and app exit.
 */
package com.brinelia.mth.download.view;

import android.content.Context;

/**
 * 应用更新的页面回调
 */
public interface IDownloadAppView {

    Context getContext();

    void findNewVersion(int versionCode, String versionName, long size, String changeLog);

    void unFindNewVersion();

    void onStartDownload();

    void onFailDownload();

    void onStopDownload();

    void onPercent(int percent);

    void exitApp();
}
