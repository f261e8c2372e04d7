/*
 * Asks the user to pick one of five cancel reasons in a radio group and reports the chosen index,
 * 0 to 4, to CancelOrderCallback when the right button is tapped, while the left button just
 * closes. The index lives in checkIndex, which is updated on each radio change and read at confirm
 * time.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class CancelOrderDialog extends BaseDialog {
    private RadioGroup rg;
    private TextView txtBtnLeft;
    private TextView txtBtnRight;
    private Bundle b;
    /**
     * Its own callback type, separate from BaseDialog.callback, which this dialog does not set.
     */
    private CancelOrderCallback callback;
    /**
     * Stays 0 until a radio change arrives, so confirming without touching the group reports 0.
     */
    private int checkIndex = 0;

    public CancelOrderDialog(@NonNull Context context, CancelOrderCallback callback, Bundle b) {
        super(context);
        initView(callback, b);
    }

    private void initView(CancelOrderCallback callback, Bundle b) {
        this.callback = callback;
        this.b = b;
        setContentView(R.layout.dialog_cancel_order);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_cancel_order_item), Color.WHITE,
                10);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        rg = (RadioGroup) findViewById(R.id.dialog_cancel_order_rg);
        if (clickListenerMonitor != null) {
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its position, e.g. dialog_rb3 gives 2; any other id,
                // including -1 when the group is cleared, falls back to 0.
                switch (checkedId) {
                    case R.id.dialog_rb1:
                        checkIndex = 0;
                        break;
                    case R.id.dialog_rb2:
                        checkIndex = 1;
                        break;
                    case R.id.dialog_rb3:
                        checkIndex = 2;
                        break;
                    case R.id.dialog_rb4:
                        checkIndex = 3;
                        break;
                    case R.id.dialog_rb5:
                        checkIndex = 4;
                        break;
                    default:
                        checkIndex = 0;
                        break;
                }
            }
        });
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_btn_left:
                dismiss();
                cancel();
                break;
            case R.id.dialog_confirm_btn_right:
                // The callback runs before the dialog closes, and a null callback just closes it.
                if (callback != null) {
                    callback.cancelOrder(checkIndex);
                }
                dismiss();
                cancel();
                break;
        }
    }

    public interface CancelOrderCallback {
        void cancelOrder(int checkIndex);
    }
}
