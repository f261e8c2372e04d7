/*
 * Implements a Glide transformation that center-crops the bitmap to the output size and draws it
 * through a rounded-rectangle path. It rounds either all four corners or only the top two. The
 * radius arrives in dp and is turned into pixels once. Equality, hash and disk cache key are built
 * from the dp radius and corner type, so Glide can reuse cached results for matching settings.
 */
package com.brinelia.mth.utils.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.brinelia.mth.utils.StringUtil;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角（居中裁剪后按 CornerType 指定的角画圆角，radius 为 dp 值）
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    /**
     * Fixed id mixed into the hash and disk cache key, so this transform's cache entries are kept
     * apart from others.
     */
    private static final String ID = "com.brinelia.mth.utils.view.GlideRoundedCornersTransform";

    public enum CornerType {
        ALL,
        TOP_LEFT_TOP_RIGHT
    }

    /**
     * The dp value is kept for identity and cache keys; the pixel value is used only for drawing.
     */
    private final int radiusDp;
    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        this.radiusDp = radius;
        this.radius = StringUtil.dp2px(radius);
        // A null corner type falls back to ALL.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops to the exact output size first, so the corners land on the visible edges.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Reuses a pooled bitmap; setHasAlpha makes the area outside the path transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats edge pixels; the path matches the source bounds, so no edge shows.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float[] radii;
        if (cornerType == CornerType.TOP_LEFT_TOP_RIGHT) {
            // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; zeros
            // keep the bottom corners square.
            radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        } else {
            radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundedCornersTransform) {
            GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
            // Must agree with hashCode and the disk key so that equal settings share Glide cache
            // entries.
            return other.radiusDp == radiusDp && other.cornerType == cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp * 17 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes hold two ints: the dp radius and the corner type's ordinal.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radiusDp).putInt(cornerType.ordinal()).array());
    }
}
