// Plain stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.AppUpdateInfo): a newer
// version's facts.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {

    private int appVersionCode;
    private String appVersionName;
    private long appSize;
    private String appChangeLog;
    private String appUrl;

    public AppUpdateInfo(int appVersionCode, String appVersionName, long appSize, String appChangeLog, String appUrl) {
        this.appVersionCode = appVersionCode;
        this.appVersionName = appVersionName;
        this.appSize = appSize;
        this.appChangeLog = appChangeLog;
        this.appUrl = appUrl;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public long getAppSize() {
        return appSize;
    }

    public String getAppChangeLog() {
        return appChangeLog;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
