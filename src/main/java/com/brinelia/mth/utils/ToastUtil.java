/*
 * Shows centered toasts whose content comes from inflated custom layouts: either a text-only view
 * filled from a string or a string resource, or a view with an optional image and text. Every
 * public call inflates a fresh view and hands it to initToast(View, int). That method keeps one
 * shared Toast in a static field, creating it on first use with the application context. On each
 * call it replaces the Toast's view, duration and gravity, then shows it. Because the instance is
 * shared, each call reuses the toast shown by earlier calls.
 */
package com.brinelia.mth.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinelia.mth.R;
import com.brinelia.mth.application.BApplication;

import dinn.logcat.utils.LogUtil;

public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Created lazily and never reset to null once set.
     */
    private static Toast toast = null;

    public static void showToastShort(String str) {
        // Empty strings are dropped here. The -1 resource id passed along is not read, because
        // initToastView prefers a non-empty message.
        if (TextUtils.isEmpty(str)) return;
        initToast(Toast.LENGTH_SHORT, str, -1);
    }
    
    public static void showErrorToast(String str) {
    	// Shows the message only when LogUtil.isShowLog() returns true; otherwise the message is
    	// ignored.
    	if (LogUtil.isShowLog()) {
    		showToastShort(str);
    	}
    }

    public static void showToastShort(int id) {
        // Passing a null message makes initToastView fall back to setText with this resource id.
        initToast(Toast.LENGTH_SHORT, null, id);
    }

    public static void showToastLong(String str) {
        if (TextUtils.isEmpty(str)) return;
        initToast(Toast.LENGTH_LONG, str, -1);
    }

    private static void initToast(int duration, String msg, int resulteId) {
        View v = initToastView(msg, resulteId, R.layout.toast_layout);
        initToast(v, duration);
    }

    /**
     * 复用同一个Toast实例并居中显示
     */
    private static void initToast(View v, int duration) {
        if (toast == null) {
            toast = new Toast(BApplication.getInstance().getApplicationContext());
            toast.setView(v);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setView(v);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    private static View initToastView(String msg, int resulteId, int layoutID) {
        View toastRoot = LayoutInflater.from(BApplication.getInstance().getApplicationContext()).inflate(layoutID, null);
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_txt);
        // An empty message selects the resource id. Calls from the string overloads never reach
        // this branch, since they filter out empty text first.
        if (TextUtils.isEmpty(msg)) {
            tv.setText(resulteId);
        } else {
            tv.setText(msg);
        }
        return toastRoot;
    }

    public static void showImgToast(int imgResId, String txt) {
        View v = initToastView(imgResId, txt);
        initToast(v, Toast.LENGTH_SHORT);
    }

    private static View initToastView(int imgResId, String msg) {
        View toastRoot = LayoutInflater.from(BApplication.getInstance().getApplicationContext())
                .inflate(R.layout.toast_layout_collect, null);

        ImageView img = (ImageView) toastRoot.findViewById(R.id.toast_layout_collect_img);
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_layout_collect_txt);

        if (TextUtils.isEmpty(msg)) {
            tv.setText("");
        } else {
            tv.setText(msg);
        }

        // Ids of zero or below hide the image with GONE, so the layout shows the text only.
        if (imgResId > 0) {
            img.setImageResource(imgResId);
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        return toastRoot;
    }

}
