/*
 * Shows a two-button confirm dialog with a title, a message and optional button labels, and
 * reports the tapped side to BaseDialog.Callback together with the Bundle given at construction.
 * The constructors without a title fill in a fixed default title and, where no type is given,
 * LEFT_CONFIRM; all of them funnel into initView, which binds the views, applies labels and
 * colors, and attaches the shared click listener.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class ConfirmDialog extends BaseDialog {
    private TextView txtTitle;
    private TextView txtSubTitle;
    private TextView txtBtnLeft;
    private TextView txtBtnRight;
    /**
     * Payload handed back as is to btnLeft or btnRight; may be null.
     */
    private Bundle b;

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, Callback callback) {
        super(context);
        initView("提示", subTitle, null, null, BaseDialog.ConfirmType.LEFT_CONFIRM, callback, null);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, @Nullable String leftBtnName,
                         @Nullable String rightBtnName, ConfirmType type, Callback callback) {
        super(context);
        initView("提示", subTitle, leftBtnName, rightBtnName, type, callback, null);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, Callback callback, Bundle b) {
        super(context);
        initView("提示", subTitle, null, null, BaseDialog.ConfirmType.LEFT_CONFIRM, callback, b);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence subTitle, @Nullable String leftBtnName,
                         @Nullable String rightBtnName, ConfirmType type, Callback callback, Bundle b) {
        super(context);
        initView("提示", subTitle, leftBtnName, rightBtnName, type, callback, b);
    }

    public ConfirmDialog(@NonNull Context context, @Nullable CharSequence title, @Nullable CharSequence subTitle,
            @Nullable String leftBtnName, @Nullable String rightBtnName, ConfirmType type, Callback callback, Bundle b) {
        super(context);
        initView(title, subTitle, leftBtnName, rightBtnName, type, callback, b);
    }

    private void initView(CharSequence title, CharSequence subTitle, String leftBtnName, String rightBtnName,
            ConfirmType type, Callback callback, Bundle b) {
        // Stored in the inherited field that onClickEvent reads.
        this.callback = callback;
        this.b = b;
        setContentView(R.layout.dialog_confirm);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_confirm_item), Color.WHITE,
                -1);
        txtTitle = (TextView) findViewById(R.id.dialog_confirm_title1);
        txtSubTitle = (TextView) findViewById(R.id.dialog_confirm_title);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        // A null title or subtitle shows as empty text.
        txtTitle.setText(title);
        txtSubTitle.setText(subTitle);
        // Labels and colors change only when both names are non-empty; e.g. left "OK" with right
        // null keeps the layout's own texts and colors and ignores type.
        if (!TextUtils.isEmpty(leftBtnName) && !TextUtils.isEmpty(rightBtnName)) {
            txtBtnLeft.setText(leftBtnName);
            txtBtnRight.setText(rightBtnName);
            // type must be non-null whenever both labels are given, since setBtnTextColor switches
            // on it.
            setBtnTextColor(type, txtBtnLeft, txtBtnRight);
        }
        if (clickListenerMonitor != null) {
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_btn_left:
                // Each button calls back first and then closes the dialog; a null callback only
                // closes it.
                if (callback != null) {
                    callback.btnLeft(b);
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_confirm_btn_right:
                if (callback != null) {
                    callback.btnRight(b);
                }
                dismiss();
                cancel();
                break;
        }
    }
}
