/*
 * Shows a centered image from a URL that the user can tap to trigger FestivalCallback.onClickImg,
 * plus a cancel icon; either tap closes the dialog.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brinelia.mth.R;

import vip.beeke.imlib.uikit.imageload.RemoteImageView;

public class FestivalDialog extends BaseDialog {
    private RemoteImageView img_show;
    private EditText txtReject;
    private ImageView img_cancel;
    private Bundle b;
    private FestivalDialog.FestivalCallback callback;

    public FestivalDialog(@NonNull Context context, String url, FestivalDialog.FestivalCallback callback, Bundle b) {
        super(context);
        initView(url, callback, b);
    }

    private void initView(String url, FestivalDialog.FestivalCallback callback, Bundle b) {
        this.callback = callback;
        this.b = b;
        setContentView(R.layout.dialog_festival);
        img_show = (RemoteImageView) findViewById(R.id.dialog_festival_img);
        img_cancel = (ImageView) findViewById(R.id.dialog_festival_cancel);
        // The URL is handed to RemoteImageView, and the image view also serves as the action
        // button.
        img_show.setImageUrl(url);
        if (clickListenerMonitor != null) {
            img_show.setOnClickListener(clickListenerMonitor);
            img_cancel.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
        // Must follow initDialogWindowToCenter, which turns outside-touch cancel on; after this,
        // touches outside no longer close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_festival_img:
                if (callback != null) {
                    // The callback fires before the dialog closes; with no callback the tap just
                    // closes it.
                    callback.onClickImg();
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_festival_cancel:
                dismiss();
                cancel();
                break;
        }
    }

    public interface FestivalCallback {
        void onClickImg();
    }
}
