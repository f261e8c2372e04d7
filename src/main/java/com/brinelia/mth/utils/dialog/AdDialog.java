/*
 * Shows a centered dialog holding one image loaded from a URL through GlideImageUtil, with a close
 * button whose clicks reach onClickEvent through the base class's shared click listener.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GlideImageUtil;

public class AdDialog extends BaseDialog {
    public AdDialog(@NonNull Context context, @Nullable String url) {
        super(context);
        initView(url);
    }

    private void initView(String url) {
        setContentView(R.layout.dialog_ad);
        ImageView lImageView = (ImageView) findViewById(R.id.dialog_ad_img_top);
        // Only the close button gets the listener; the image itself has no click handler.
        findViewById(R.id.dialog_ad_btn_close).setOnClickListener(clickListenerMonitor);
        GlideImageUtil.loadImageNoBackground(lImageView, url);

        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View view) {
        if(view.getId() == R.id.dialog_ad_btn_close){
            dismiss();
            cancel();
        }
    }
}
