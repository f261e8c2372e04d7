/*
 * Shows and hides the soft keyboard through the system InputMethodManager. Each method returns
 * quietly on null arguments or a missing service. The first two methods work from a given
 * EditText. hidKeyBoard needs only an Activity and finds a view with a window token by itself.
 */
package com.brinelia.mth.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘开关
 */
public class KeybordUtil {

    /**
     * 打开软键盘
     */
    public static void openKeybord(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // Focus is taken first so the input method has a focused view to attach to; SHOW_IMPLICIT
        // marks the request as not made explicitly by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding needs only the window token, so this works whether or not the EditText still
            // has focus.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏当前页面的软键盘
     */
    public static void hidKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available for the hide call.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
