/*
 * Asks for a rejection reason in a centred dialog and hands it to the caller. The left button
 * closes without any callback. The right button checks the typed text and calls
 * RejectCallback.shipment only when it is non-empty, then closes.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.ToastUtil;

public class RejectDialog extends BaseDialog {
    private RejectCallback callback;
    private Bundle b;
    private TextView txtBtnLeft;
    private TextView txtBtnRight;
    private EditText txtReject;

    public RejectDialog(@NonNull Context context, RejectCallback callback, Bundle b) {
        super(context);
        this.initView(callback, b);
    }

    private void initView(RejectCallback callback, Bundle param) {
        this.callback = callback;
        this.b = param;
        setContentView(R.layout.dialog_reject);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_reject_item), Color.WHITE, 10);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        txtReject = (EditText) findViewById(R.id.dialog_reject_number);
        // Without the inherited listener neither button reaches onClickEvent.
        if (clickListenerMonitor != null) {
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }

        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_left:
                dismiss();
                cancel();
                break;
            case R.id.dialog_confirm_btn_right:

                String reject = txtReject.getText().toString();
                // Empty input shows a toast and returns early, so the dialog stays open for the
                // user to type a reason. Whitespace-only text passes, because TextUtils.isEmpty
                // checks only for null or zero length.
                if(TextUtils.isEmpty(reject)){
                    ToastUtil.showToastShort("请输入驳回原因");
                    return;
                }

                if (callback != null) {
                    // The reason is passed exactly as typed, without trimming.
                    callback.shipment(reject);

                }
                dismiss();
                cancel();
                break;
        }
    }

    public interface RejectCallback {
        /**
         * Receives the non-empty reason entered by the user.
         */
        void shipment(String rejectStr);
    }
}
