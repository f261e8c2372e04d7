/*
 * Shows one dialog at a time from a layout resource. It keeps the dialog in a static field and
 * returns the inflated root so the caller can bind its views. Each new call dismisses the previous
 * dialog first, and dismiss() closes and forgets the current one.
 */
package com.brinelia.mth.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brinelia.mth.R;

/**
 * 用给定布局弹出一个居中对话框；同一时间只保留一个，dismiss() 关闭它
 */
public class DiaLogUtil {

    /**
     * The only live dialog; null when none is open.
     */
    private static Dialog dialog;

    public static ViewGroup diaLog(Context context, int layoutId) {
        // Closes any earlier dialog, so at most one stays open.
        dismiss();
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Shows for non-Activity contexts; for a finishing activity it skips show() but still
        // keeps the dialog and returns the view.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return view;
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared even when not showing, so a later call starts fresh.
            dialog = null;
        }
    }
}
