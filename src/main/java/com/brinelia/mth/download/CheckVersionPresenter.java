/*
 * Checks a remote service for a newer app version, decides whether to prompt, and hands the
 * download or install to other apps through intents. autoCheckUpdate stores the server answer in
 * versionInfo and calls showUpdateNoticeDialog. That method either posts an EventBus event with
 * code 6666 when nothing can be installed, stays silent for a version the user dismissed, or opens
 * one CheckVersionDialog. installApk records the APK path in filePaht, and reInstall needs that
 * path before it can run.
 */
package com.brinelia.mth.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.download.dialog.CheckVersionDialog;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionPresenter{

    private Context context;
    /**
     * True when the user started the check by hand: the loading dialog then closes on every
     * answer, and a dismissed version is still shown.
     */
    private boolean isHandAuto = false;
    /**
     * Last parsed server answer, read again by the dialog callback and by reInstall; it stays null
     * until a check returns code 1000.
     */
    private VersionInfo versionInfo;
    /**
     * Built on the first prompt and never cleared, so later calls open no second dialog.
     */
    private CheckVersionDialog dialog;

    public CheckVersionPresenter(Context context, boolean isHand) {
        this.context = context;
        isHandAuto = isHand;
    }


    /**
     * Sends the app type, version name and version code as query parameters; other codes and
     * unparsable bodies end with no prompt and no event.
     */
    public void autoCheckUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_type", "2");
        params.put("version_no", Util.getVersionName(context));
        params.put("version_value", Util.getVersionCode(context) + "");
        OkGo.get("https://app.update-service.example/gatewayapi/installationPackage/appVersionFindList").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A check by hand opened the loading dialog; only the 6666 path closed it before
                if (isHandAuto) LoadingProcessUtil.getInstance().closeProcess();
                try {
                    JSONObject responseObj = new JSONObject(s);
                    int code = responseObj.optInt("code");
                    if (code == 1000) {
                        // The data field is parsed as a JSON string of its own before the checks
                        // below.
                        versionInfo = JsonUtil.parseJsonToBean(responseObj.optString("data"), VersionInfo.class);
                        showUpdateNoticeDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (isHandAuto) LoadingProcessUtil.getInstance().closeProcess();
            }
        });
    }

    public void showUpdateNoticeDialog() {
        // Version string saved when the user closed CheckVersionDialog, or "0" when none was
        // saved.
        String loadCoed = (String) SPUtil.get("VERSION_INFO", "CODE", "0");
        // No record or no download path counts as no update, and event 6666 tells subscribers the
        // check ended with nothing to install.
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.getDownload_path())) {
            EventBus.getDefault().post(new EventBusBean(6666));
            return;
        }

        if (versionInfo.getIs_update() == 0) {
            EventBus.getDefault().post(new EventBusBean(6666));
            return;
        }

        // An automatic check stays silent for the dismissed version and posts no 6666; a check by
        // hand shows it anyway.
        if (TextUtils.equals(versionInfo.getVersion_no(), loadCoed) && !isHandAuto) {
            return;
        }
        boolean isMustUp;
        // Update type 2 forces the update, which hides the dialog's close button.
        if (versionInfo.getUpdate_type() == 2) {
            isMustUp = true;
        } else {
            isMustUp = false;
        }
        if(dialog == null) {
            dialog = new CheckVersionDialog(context, isMustUp, versionInfo.getVersion_no(), versionInfo.getUpdate_content(), new CheckVersionDialog.Callback() {
                @Override
                public void onStartDownload() {
                    downByUrl(versionInfo.getDownload_path());
                }
            });
            dialog.show();
        }
    }

    /**
     * Passes the URL to whatever activity resolves a VIEW intent for it; this class writes no file
     * on this path.
     */
    protected void downByUrl(String apk_url) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(apk_url);
            intent.setData(content_url);
            context.startActivity(intent);
    }


    /**
     * Fetches off the main thread; a null file gives a failure toast, and any exception is only
     * printed.
     */
    protected void downLoadApk(final String apk_url) {
        new Thread() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = getFileFromServer(apk_url);
                    if (file != null) {
                        installApk(file);
                    } else {
                        ToastUtil.showToastShort("下载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Needs a stored path and a last answer that still offers an update, then installs the same
     * file again if the running version is older.
     */
    public void reInstall() {
        if(TextUtils.isEmpty(filePaht)) {
            return;
        }

        if(versionInfo == null) {
            return;
        }

        if(versionInfo.getIs_update() == 0) {
            return;
        }

        String currentVersion = Util.getVersionName(context);
        String serverVersion = versionInfo.getVersion_no();
        // Version names compare as plain strings, character by character: "1.2.0" against "1.3.0"
        // gives a negative value, so the file is installed.
        if(currentVersion.compareTo(serverVersion) < 0) {
            File file = new File(filePaht);
            installApk(file);
        }
    }
    String filePaht;
    private void installApk(File file) {
        filePaht = file.getPath();
        Intent intent = new Intent(
                "android.intent.action.VIEW");
        // From API 24 the file is shared through a FileProvider content URI with a read grant;
        // setFlags replaces every earlier flag with that grant.
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority, package name plus ".fileprovider", must match a provider declared for
            // this app.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);


    }

    public File getFileFromServer(String path) throws Exception {
        return null;
    }

    /**
     * An empty prefix is replaced by fileRandom, and createTempFile puts a random part between
     * prefix and suffix; an IOException yields null.
     */
    public static File createFile(Context context, String prefix, String extend) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = fileRandom();
        }
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(prefix, extend, storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    //创建文件名
    public static String fileRandom() {
        // Gives "fr_", then the local time as yyyyMMdd_HHmmss, then "_", which meets
        // createTempFile's three-character minimum prefix.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "fr_" + timeStamp + "_";
        return imageFileName;
    }
}
