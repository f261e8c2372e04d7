/*
 * Shows a centered explanation dialog from a fixed layout with a white background and a single
 * button that closes it.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class BeikeExplainDialog extends BaseDialog {
    private TextView txtBtn;

    public BeikeExplainDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_beike_explain);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_beike_item), Color.WHITE,
                -1);
        txtBtn = (TextView) findViewById(R.id.dialog_beike_btn);
        if (clickListenerMonitor != null) {
            // The base listener routes this button's clicks to onClickEvent below.
            txtBtn.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_beike_btn:
                // A click on the one button only closes the dialog; no callback is involved.
                dismiss();
                cancel();
                break;
        }
    }
}
