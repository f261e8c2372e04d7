/*
 * Holds stateless helpers. They read package version info and network state, convert dp to pixels,
 * and run a fade animation. They also map payment-way keys to display names, check text formats
 * with regular expressions, and tint a TextView's compound drawables. Most methods treat null or
 * empty input as a negative or empty result; dip2px does not check its context.
 */
package com.brinelia.mth.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Util {

    /**
     * 版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to "" when the package info or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when package info cannot be read; versionCode is deprecated, hence the
        // suppression.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Any failure, including a null context, is caught and gives null, so both version getters
     * degrade to empty values.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 网络是否可用
     */
    public static boolean checkNetworkEnable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network counts as usable only if one is active and reports connected.
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 3dp at density 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 透明度渐变
     */
    public static void fadeIn(View view, float fromAlpha, float toAlpha, long duration) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        // The animation does not fill after, so once it ends the view draws with its own alpha
        // again.
        view.startAnimation(animation);
    }

    /**
     * 支付方式名称
     */
    public static String getPayWay(String paymentWayKey) {
        if (paymentWayKey == null) {
            return "";
        }
        // Keys not listed here map to "", the same as null.
        switch (paymentWayKey) {
            case "ZFFS_01":
                return "支付宝支付";
            case "ZFFS_02":
                return "微信支付";
            case "ZFFS_07":
            case "ZFFS_09":
                return "礼券支付";
            case "ZFFS_08":
                return "红包支付";
            default:
                return "";
        }
    }

    /**
     * 是否全为中文
     */
    public static boolean isChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^[\\u4e00-\\u9fa5·]+$", str);
    }

    public static boolean isEmail(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", str);
    }

    /**
     * 密码须同时包含字母和数字
     */
    public static boolean isPWDRight(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        // The two lookaheads need at least one digit and one letter anywhere. Other characters are
        // allowed and there is no length rule: "a1" passes, "abcd" fails.
        return Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z]).+$", pwd);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isValidMobiNumber(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Exactly 11 digits starting with 1; spaces, "+" or country prefixes fail.
        return Pattern.matches("^1\\d{10}$", mobile);
    }

    /**
     * 给 TextView 的四周图片着色
     */
    public static void setTextViewDrawableColor(TextView textView, int color) {
        if (textView == null) {
            return;
        }
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // views sharing the same resource. SRC_IN keeps the drawable's shape and replaces
                // its color.
                drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }
}
