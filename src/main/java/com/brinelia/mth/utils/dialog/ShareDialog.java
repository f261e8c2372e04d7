/*
 * A bottom sheet offering WeChat friend, WeChat Moments and cancel, with a QR-code option added by
 * the second constructor. Each constructor stores one of two callback interfaces, so every branch
 * of onClickEvent null-checks both of them. For the two WeChat targets, the dialog itself calls
 * ShareToWX.shareWeb with values from the Bundle when one is present, then notifies whichever
 * callback is set.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.wxapi.ShareToWX;

/**
 * 分享提示框
 */
public class ShareDialog extends BaseDialog {
    private SCallback wxCallback;
    /**
     * Share data, set by the first constructor or by setBundleDate. A dialog built with SCallback1
     * has none until setBundleDate is called, so its WeChat taps only notify the callback.
     */
    private Bundle b;
    private SCallback1 wxCallback1;

    public ShareDialog(@NonNull Context context, SCallback callback, Bundle param) {
        super(context);
        this.b = param;
        initView(callback);
    }

    public ShareDialog(@NonNull Context context, SCallback1 callback) {
        super(context);
        initView1(callback);
    }

    /**
     * Replaces the share data. It must be called before the user taps a WeChat option for that tap
     * to use it.
     */
    public void setBundleDate(Bundle param) {
        b = param;
    }

    private void initView(SCallback callback) {
        wxCallback = callback;
        setContentView(R.layout.dialog_share);
        // The QR-code entry is hidden for the SCallback variant and shown for the SCallback1
        // variant.
        findViewById(R.id.dialog_share_er).setVisibility(View.GONE);
        findViewById(R.id.dialog_share_wx).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_wx_circle).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_btn_cancel).setOnClickListener(clickListenerMonitor);
        initDialogWindowFill();
        initDialogWindowToBottomIn();
    }

    private void initView1(SCallback1 callback) {
        wxCallback1 = callback;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.dialog_share_wx).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_er).setOnClickListener(clickListenerMonitor);//二维码分享
        findViewById(R.id.dialog_share_er).setVisibility(View.VISIBLE);
        ImageView imgZxing = (ImageView) findViewById(R.id.activity_shape_img_zxing);
        findViewById(R.id.dialog_share_wx_circle).setOnClickListener(clickListenerMonitor);
        findViewById(R.id.dialog_share_btn_cancel).setOnClickListener(clickListenerMonitor);
        // The cast requires the QR image's background in the layout to be a shape drawable; any
        // other drawable type throws ClassCastException.
        GradientDrawable drawableZxing = (GradientDrawable) imgZxing.getBackground();
        drawableZxing.setColor(getResourcesColor(R.color.black_333));
        initDialogWindowFill();
        initDialogWindowToBottomIn();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.dialog_share_btn_cancel://取消分享
                if (null != wxCallback) wxCallback.onCancel();
                if (null != wxCallback1) wxCallback1.onCancel();
                dismiss();
                cancel();
                break;
            case R.id.dialog_share_er://二维码分享
                if (null != wxCallback1) wxCallback1.onShareQRCode();
                dismiss();
                cancel();
                break;
            case R.id.dialog_share_wx://微信分享好友
                if (null != b) {
                    // "pic" falls back to the share_img1.webp URL, while url, title and describe
                    // fall back to empty strings. The false flag selects a friend chat rather than
                    // Moments.
                    String pic = b.getString("pic", GlideImageUtil.getImageUrl("share_img1.webp"));
                    ShareToWX.shareWeb(b.getString("url", ""),
                            b.getString("title", ""),
                            b.getString("describe", ""),
                            false, pic);
                }
                // wxCallback receives the Bundle as stored, which may be null.
                if (null != wxCallback) wxCallback.onShareWx(b);
                if (null != wxCallback1) wxCallback1.onShareWx();
                dismiss();
                cancel();
                break;
            case R.id.dialog_share_wx_circle://微信分享朋友圈
                if (null != b) {
                    // Same as the friend branch, except that true sends the share to Moments.
                    String pic2 = b.getString("pic", GlideImageUtil.getImageUrl("share_img1.webp"));
                    ShareToWX.shareWeb(b.getString("url", ""),
                            b.getString("title", ""),
                            b.getString("describe", ""),
                            true, pic2);
                }
                // Callbacks are notified after shareWeb has been called, and only then does the
                // dialog close.
                if (null != wxCallback) wxCallback.onShareWxCircle(b);
                if (null != wxCallback1) wxCallback1.onShareWxCircle();
                dismiss();
                cancel();
                break;
        }
    }

    public interface SCallback {
        /**
         * Receives the share Bundle, which may be null.
         */
        void onShareWx(Bundle b);//分享

        void onShareWxCircle(Bundle b);//分享到朋友圈

        void onCancel();//取消分享
    }

    public interface SCallback1 {
        /**
         * SCallback1 methods take no arguments, because this variant's share data comes only from
         * setBundleDate.
         */
        void onShareWx();//分享到微信好友

        void onShareWxCircle();//分享到朋友圈

        void onShareQRCode();//二维码分享

        void onCancel();//取消分享
    }
}
