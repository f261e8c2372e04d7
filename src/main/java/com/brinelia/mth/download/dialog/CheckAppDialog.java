/*
 * Shows the update prompt for the SDK path: version name, package size and change log, with one
 * button that starts the download and later installs. Clicks reach onClickEvent through
 * BaseDialog. The presenter reports download progress back through setUpdateProgressValue.
 * Skipping stores the version code so later automatic checks stay quiet.
 */
package com.brinelia.mth.download.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;

import dinn.probtn.CircularProgressButton;

public class CheckAppDialog extends BaseDialog{

    /**
     * Saved as the skipped version when the skip button is tapped.
     */
    private int versionCode;
    private CircularProgressButton btnSubmit;
    private Callback callback;
    public CheckAppDialog(@NonNull Context context, boolean isMustUp, int versionCode, String versionName, long appSize, String appChangeInfo, Callback callback) {
        super(context);
        this.callback = callback;
        this.versionCode = versionCode;
        initView(isMustUp,versionName,appSize,appChangeInfo);
    }

    private void initView(boolean isMustUp, String versionName, long appSize,String appChangeInfo) {
        setContentView(R.layout.dialog_check_app);

        btnSubmit = (CircularProgressButton) findViewById(R.id.dialog_check_app_change_btn);

        TextView txtVersion = (TextView) findViewById(R.id.dialog_check_app_version);
        EditText editInfo = (EditText) findViewById(R.id.dialog_check_app_info);

        editInfo.setFocusableInTouchMode(false);

        // Bytes to megabytes: 5242880 bytes gives 5.0, shown as "5.00MB".
        float size = appSize / (1024.0f* 1024.0f);
        txtVersion.setText("新版本："+versionName + "（"+String.format("%.2fMB",size) +"）" );

        // Only the text before the first "上次更新" marker is kept; an empty log falls back to a
        // default HTML note.
        int index = TextUtils.indexOf(appChangeInfo, "上次更新");
        if(index != -1) {
            appChangeInfo = TextUtils.substring(appChangeInfo, 0, index);
        }
        editInfo.setText(Html.fromHtml(TextUtils.isEmpty(appChangeInfo) ? "本次更新：<br/>1.【优化】优化部分细节、提升用户体验。<br/>" : appChangeInfo));

        // A forced update hides both the close and the skip button.
        if(isMustUp) {
            findViewById(R.id.dialog_check_app_close).setVisibility(View.GONE);
            findViewById(R.id.dialog_check_app_btn_jump).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dialog_check_app_btn_jump).setOnClickListener(clickListenerMonitor);
            findViewById(R.id.dialog_check_app_close).setOnClickListener(clickListenerMonitor);
        }

        btnSubmit.setIndeterminateProgressMode(true);
        btnSubmit.setOnClickListener(clickListenerMonitor);
        initDialogWindowFill();
        initDialogWindowToCenter();
        // Not cancelable even for an optional update, so only the dialog's own buttons close it.
        setCancelable(false);
    }

    /**
     * Taps count only before a download (0) or after it (100); at 42 they are ignored.
     */
    public void setUpdateProgressValue(int value) {
        if(value == 0 || value == 100) {
            btnSubmit.setClickable(true);
        } else {
            btnSubmit.setClickable(false);
        }
        btnSubmit.setProgress(value);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // With no break, skipping saves the code and then falls through to dismiss like the
            // close button.
            case R.id.dialog_check_app_btn_jump:
                SPUtil.put("VERSION_INFO", "CODE", versionCode);
            case R.id.dialog_check_app_close:
                dismiss();
                cancel();
                break;
            case R.id.dialog_check_app_change_btn:
                if(callback != null) {
                    // Progress 100 means the download finished, so the same button now installs;
                    // otherwise it starts a download and resets the bar.
                    if(btnSubmit.getProgress() == 100) {
                        callback.onInstall();
                    } else {
                        callback.onStartDownload();
                        btnSubmit.setProgress(0);
                    }
                }
                break;
        }
    }

    public interface Callback {
        void onStartDownload();
        void onInstall();
    }
}
