/*
 * Makes a circular bitmap with an optional ring for Glide. transform crops the centred square,
 * paints it as a circle through a shader, and strokes the border just inside the edge. equals,
 * hashCode and updateDiskCacheKey all use the dp width and the color. Two instances with the same
 * values therefore count as equal and give the same disk cache key.
 */
package com.brinelia.mth.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆形图片，带边框（边框宽度为 dp 值）
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private static final String ID = "com.brinelia.mth.utils.GlideCircleTransformWithBorder";

    /**
     * Kept in dp for equality and cache keys; borderWidth holds the pixel value used for drawing.
     */
    private final int borderWidthDp;
    private final int borderColor;
    private final Paint borderPaint;
    private final float borderWidth;

    public GlideCircleTransformWithBorder(int borderWidth, int borderColor) {
        this.borderWidthDp = borderWidth;
        this.borderColor = borderColor;
        this.borderWidth = StringUtil.dp2px(borderWidth);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square's side is the shorter edge: a 300x200 image gives size 200, with x 50 and y
        // 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // Taken from Glide's bitmap pool at the square's size; setHasAlpha lets the corners
        // outside the circle stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shader laid on the square at the same origin, so drawing the circle shows only the
        // round part of the image.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            // A stroke spreads evenly on both sides of its path, so the radius is cut by half the
            // width to keep the ring inside the bitmap. With r 100 and a 4 px border, the ring is
            // drawn at radius 98.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideCircleTransformWithBorder) {
            GlideCircleTransformWithBorder other = (GlideCircleTransformWithBorder) o;
            return other.borderWidthDp == borderWidthDp && other.borderColor == borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + borderWidthDp * 17 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // After the ID go eight bytes, the two ints written big-endian, so any change in width or
        // color changes the disk key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidthDp).putInt(borderColor).array());
    }
}
