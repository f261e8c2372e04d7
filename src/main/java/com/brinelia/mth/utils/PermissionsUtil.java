/*
 * Checks runtime permissions and requests any that are missing, all under one request code. It
 * also shows a refusal dialog that can open this app's system settings page. A caller asks through
 * a get* method; a false return means a request was started. The caller must then pass the grant
 * results from onRequestPermissionsResult to showRefuseDialog.
 */
package com.brinelia.mth.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

/**
 * 运行时权限：已授权返回 true，否则以请求码 111 发起申请，结果回到 onRequestPermissionsResult
 */
public class PermissionsUtil {

    /**
     * Every request uses this code, so the caller's onRequestPermissionsResult cannot tell which
     * get* method started it.
     */
    private static final int REQUEST_CODE = 111;

    private static PermissionsUtil instance;

    private PermissionsUtil() {
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized PermissionsUtil getInstance() {
        if (instance == null) {
            instance = new PermissionsUtil();
        }
        return instance;
    }

    /**
     * Returns true only if every permission is already granted. Otherwise it requests the whole
     * list, including granted ones, and returns false at once; the outcome arrives later in the
     * activity callback. An empty list counts as granted.
     */
    private boolean checkAndRequest(Activity activity, String... permissions) {
        boolean isGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        if (!isGranted) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
        return isGranted;
    }

    /**
     * 定位权限
     */
    public boolean getACCESS_COARSE_LOCATION(Activity activity) {
        return checkAndRequest(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 相机权限
     */
    public boolean getPERMISSIONS_CAMERA(Activity activity) {
        return checkAndRequest(activity, Manifest.permission.CAMERA);
    }

    /**
     * 读短信权限
     */
    public boolean getREAD_SMS(Activity activity) {
        return checkAndRequest(activity, Manifest.permission.READ_SMS);
    }

    /**
     * 存储权限
     */
    public boolean getWRITE_EXTERNAL_STORAGE(Activity activity) {
        return checkAndRequest(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 打开本应用的系统设置页，手动授权
     */
    public void openLocalPermissionsActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * 权限申请结果：全部授权返回 true；否则弹窗提示去设置页手动授权，返回 false
     */
    public boolean showRefuseDialog(final Activity activity, String[] permissions, int[] grantResults, String message) {
        // An empty or null result array counts as refused; the platform can deliver an empty array
        // when the request is interrupted.
        boolean isGranted = grantResults != null && grantResults.length > 0;
        if (isGranted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                    break;
                }
            }
        }
        if (isGranted) {
            return true;
        }
        // No dialog is shown on a finishing activity, since showing a window there can fail.
        if (activity.isFinishing()) {
            return false;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity, message, "取消", "去开启",
                BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
            }

            @Override
            public void btnRight(Bundle b) {
                // Only the right button has an action: it sends the user to the app's settings
                // page. The left button's callback is empty.
                openLocalPermissionsActivity(activity);
            }
        });
        // Touches outside do not close the dialog, so the user must pick one of the buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return false;
    }
}
