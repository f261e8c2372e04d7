/*
 * Builds WeChat share messages for a web page or a bitmap and sends them to a chat (session) or to
 * moments (timeline) through the application's IWXAPI. A page share with a picture URL first loads
 * the picture asynchronously with Glide, so the message is sent later from a Glide callback, with
 * or without a thumbnail. Thumbnails are scaled so their longer edge is at most 150 pixels and
 * encoded as JPEG bytes.
 */
package com.brinelia.mth.wxapi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brinelia.mth.application.BApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 分享到微信好友或朋友圈
 */
public class ShareToWX {
    /**
     * Used both as the Glide target size and as the longest-edge limit in toThumb.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享网页，缩略图取 picUrl；图片取不到时不带缩略图
     */
    public static void shareWeb(String url, String title, String describe, boolean isCircle, String picUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = describe;
        // With no picture URL the page is sent immediately without a thumbnail.
        if (TextUtils.isEmpty(picUrl)) {
            send(msg, "webpage", isCircle);
            return;
        }
        // Glide loads against the application context, so the request is not tied to an Activity.
        // The message is sent from whichever callback fires, success or failure.
        Glide.with(BApplication.getInstance()).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // toThumb rescales again, so the longest-edge limit holds whatever size Glide
                // returns.
                msg.thumbData = toThumb(resource);
                send(msg, "webpage", isCircle);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                send(msg, "webpage", isCircle);
            }
        });
    }

    /**
     * 分享图片
     */
    public static void sharePicture(Bitmap bitmap, boolean isCircle) {
        if (bitmap == null) {
            return;
        }
        // The full bitmap is the image payload; the thumbnail is a separately scaled and
        // compressed copy.
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = toThumb(bitmap);
        send(msg, "img", isCircle);
    }

    private static void send(WXMediaMessage msg, String type, boolean isCircle) {
        IWXAPI api = BApplication.getInstance().mWxApi;
        if (api == null) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with its type plus the current time in milliseconds, for example "img"
        // followed by the timestamp.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // isCircle true targets moments (timeline); false targets a chat (session).
        req.scene = isCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static byte[] toThumb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale never exceeds 1, so small bitmaps are not enlarged. A 600x300 bitmap gets scale
        // 0.25 and becomes 150x75, while 100x80 stays as it is. Math.max(1, …) keeps very thin
        // images at least 1 pixel wide or tall.
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(width, height));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85; any alpha channel is lost in the thumbnail.
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
