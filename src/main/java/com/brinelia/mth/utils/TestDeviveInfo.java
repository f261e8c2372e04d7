/*
 * Builds a device label from the manufacturer and model, and reads the ANDROID_ID setting,
 * returning an empty string when it is unavailable.
 */
package com.brinelia.mth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备信息
 */
public class TestDeviveInfo {

    /**
     * 设备型号：厂商_型号
     */
    public static String getDeviceInfo() {
        String info = Build.MANUFACTURER + "_" + Build.MODEL;
        // Slashes and spaces become underscores. For example, manufacturer "Maker" and model "X
        // 5/Pro" give "Maker_X_5_Pro".
        return info.replace('/', '_').replace(' ', '_');
    }

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty id is turned into "", so callers never see null.
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
