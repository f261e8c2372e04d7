/*
 * Centered dialog that shows the sign-in explanation layout on a white background, with a single
 * button that only dismisses it.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;

/**
 * 签到说明弹窗，按钮只负责关闭
 */
public class SignExplainDialog extends BaseDialog {
    private TextView txtBtn;

    public SignExplainDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_sign_explain);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_sign_explain_item), Color.WHITE, 10);
        txtBtn = findViewById(R.id.dialog_sign_explain_btn);
        txtBtn.setOnClickListener(clickListenerMonitor);
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View view) {
        // Only the one button is registered with the click listener, so any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.dialog_sign_explain_btn:
                dismiss();
                break;
        }
    }
}
