// Plain stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.CPCheckUpdateCallback).
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
