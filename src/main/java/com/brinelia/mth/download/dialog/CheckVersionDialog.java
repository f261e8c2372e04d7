/*
 * Shows the update prompt for the server path: the version name and a change list, with a download
 * button that reports through Callback. Closing saves the version string so automatic checks skip
 * it later. Apart from that button, the dialog cannot be cancelled.
 */
package com.brinelia.mth.download.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;

public class CheckVersionDialog extends BaseDialog{

    private String version;
    private TextView btnSubmit;
    private Callback callback;
    public CheckVersionDialog(@NonNull Context context, boolean isMustUp, String version, String info, Callback callback) {
        super(context);
        this.callback = callback;
        this.version = version;
        initView(isMustUp,version, info);
    }

    private void initView(boolean isMustUp, String version, String remark) {
        setContentView(R.layout.dialog_check_version);

        btnSubmit = (TextView) findViewById(R.id.dialog_check_app_btn);
        GradientDrawableUtils.setBackgroundColor(btnSubmit, Color.parseColor("#FFFF00"),50);


        TextView txtVersion = (TextView) findViewById(R.id.dialog_check_app_version);
        TextView editInfo = (TextView) findViewById(R.id.dialog_check_app_info);


        txtVersion.setText("新版本："+version);

        // Each item separated by ';' goes on its own line: "a;b" becomes "a\nb\n". The default
        // text ends in ';', and split drops the trailing empty item.
        String[] dd = TextUtils.isEmpty(remark) ? "1.【优化】优化部分细节、提升用户体验；".split(";") : remark.split(";");
        String show = "";
        for(int i=0; i< dd.length; i++) {
            show += dd[i]  + "\n";
        }
        editInfo.setText(show);

        // A forced update hides the close button and leaves only the download button.
        if(isMustUp) {
            findViewById(R.id.dialog_check_app_close).setVisibility(View.GONE);
        } else {
            findViewById(R.id.dialog_check_app_close).setOnClickListener(clickListenerMonitor);
        }

        // The dialog stays open after the download starts.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null) {
                    callback.onStartDownload();
                }
            }
        });
        initDialogWindowFill();
        initDialogWindowToCenter();
        setCancelable(false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_check_app_close:
                // Saves the version as a string under the same key where the SDK path stores an
                // int code.
                SPUtil.put("VERSION_INFO", "CODE", version);
                dismiss();
                cancel();
                break;
        }
    }

    public interface Callback {
        void onStartDownload();
    }
}
