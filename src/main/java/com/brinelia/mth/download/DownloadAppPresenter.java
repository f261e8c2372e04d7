/*
 * Runs update checks through AutoUpdateSDK and drives a CheckAppDialog through check, download and
 * install. Each check method sets isAutoCheck and passes a fresh MyCPCheckUpdateCallback. That
 * callback installs a package the SDK already holds, shows the dialog for a new version, or tells
 * the view none was found. UpdateDownloadCallback mirrors progress into the dialog and the view
 * and stores the finished path in apkPath for the install button.
 */
package com.brinelia.mth.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.download.dialog.CheckAppDialog;
import com.brinelia.mth.download.view.AutoUpdateSDK;
import com.brinelia.mth.download.view.IDownloadAppView;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.SPUtil;

public class DownloadAppPresenter {
    private Context context;
    private CheckAppDialog dialog;
    private IDownloadAppView downloadAppView;

    public DownloadAppPresenter(Context context, IDownloadAppView downloadAppView) {
        this.downloadAppView = downloadAppView;
        this.context = context;
    }
    
    /**
     * Read by the check callback: an automatic check hides skipped versions, and a check by hand
     * does not.
     */
    private boolean isAutoCheck = true;

    public void autoCheckHasNewVersion(Context context) {
        isAutoCheck = true;
        AutoUpdateSDK.cpUpdateCheck(context, new MyCPCheckUpdateCallback(), true);
    }

    public void handCheckHasNewVersion(Context context) {
        isAutoCheck = false;
        AutoUpdateSDK.cpUpdateCheck(context, new MyCPCheckUpdateCallback(), true);
    }

    /**
     * Set by onDownloadComplete and used by the dialog's install action.
     */
    private String apkPath;
    private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

        @Override
        public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo, AppUpdateInfoForInstall appUpdateInfoForInstall) {

            // Version code skipped in CheckAppDialog, or 0 when none was stored.
            int loadCoed = (int) SPUtil.get("VERSION_INFO", "CODE", 0);

            // The loading dialog closes on every answer, however the check was started.
            LoadingProcessUtil.getInstance().closeProcess();

            // A package the SDK already holds for install goes straight to the installer, with no
            // prompt.
            if (appUpdateInfoForInstall != null && !TextUtils.isEmpty(appUpdateInfoForInstall.getInstallPath())) {
                AutoUpdateSDK.cpUpdateInstall(context, appUpdateInfoForInstall.getInstallPath());
            } else if (appUpdateInfo != null) {
                // With 12 stored, an automatic check ignores server code 12, but a check by hand
                // still shows it.
                if (appUpdateInfo.getAppVersionCode() <= loadCoed && isAutoCheck) {
                    return;
                }
                boolean isMustUp;
                // An even version code forces the update: 14 is forced, 15 is optional.
                if (appUpdateInfo.getAppVersionCode() % 2 == 0) {
                    isMustUp = true;
                } else {
                    isMustUp = false;
                }
                // Only the first dialog is built; later answers leave it as it is.
                if (dialog == null) {
                    dialog = new CheckAppDialog(context, isMustUp, appUpdateInfo.getAppVersionCode(), appUpdateInfo.getAppVersionName(), appUpdateInfo.getAppSize(), appUpdateInfo.getAppChangeLog(), new CheckAppDialog.Callback() {
                        @Override
                        public void onStartDownload() {
                            AutoUpdateSDK.cpUpdateDownload(context, appUpdateInfo, new UpdateDownloadCallback());
                        }

                        @Override
                        public void onInstall() {
                            AutoUpdateSDK.cpUpdateInstall(context, apkPath);
                        }
                    });
                    if (isMustUp) {
                        dialog.setCancelable(false);
                        // In a forced update the first Back press exits the app through the view;
                        // repeats and other events return false.
                        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                                if (event.getRepeatCount() == 0) {
                                    downloadAppView.exitApp();
                                    return true;
                                }
                            }
                            return false;
                        });
                    }
                    dialog.show();
                }

            } else {
                // Reached when the SDK returns neither an install package nor update info.
                downloadAppView.unFindNewVersion();
            }
        }
    }


    private class UpdateDownloadCallback implements CPUpdateDownloadCallback {

        @Override
        public void onDownloadComplete(String s) {
            apkPath = s;
            // Installs with the application context rather than the presenter's context.
            AutoUpdateSDK.cpUpdateInstall(BApplication.getInstance().getApplicationContext(), s);
        }

        @Override
        public void onStart() {
            // Resetting to 0 makes the dialog button clickable again.
            if (dialog != null) {
                dialog.setUpdateProgressValue(0);
            }
            // The view may be null, so every view call here is guarded.
            if (downloadAppView == null) return;
            downloadAppView.onStartDownload();
        }

        @Override
        public void onPercent(int percent, long rcvLen, long fileSize) {
            // Mid-download values keep the dialog button unclickable until 100.
            if (dialog != null) {
                dialog.setUpdateProgressValue(percent);
            }
            if (downloadAppView == null) return;
            downloadAppView.onPercent(percent);

        }

        @Override
        public void onFail(Throwable throwable, String s) {
            if (downloadAppView == null) return;
            downloadAppView.onFailDownload();
        }

        @Override
        public void onStop() {
            if (downloadAppView == null) return;
            downloadAppView.onStopDownload();
        }
    }


}
