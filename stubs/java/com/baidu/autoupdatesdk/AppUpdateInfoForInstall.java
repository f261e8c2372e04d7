// Plain stand-in for Baidu's auto-update SDK (com.baidu.autoupdatesdk.AppUpdateInfoForInstall): a
// package already downloaded and ready to install.
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {

    private final String installPath;

    public AppUpdateInfoForInstall(String installPath) {
        this.installPath = installPath;
    }

    public String getInstallPath() {
        return installPath;
    }
}
