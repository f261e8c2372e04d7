/*
 * Renders a view into a white-backed ARGB_8888 bitmap, or returns null when the view has no size.
 */
package com.brinelia.mth.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 把 View 绘制成图片；未布局过的 View 先按内容大小测量
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // UNSPECIFIED with size 0 lets the view take the size it wants; layout then places it
            // at the origin so that draw has bounds.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // If the size is still zero after measuring, for example for an empty view, null is
        // returned instead of calling createBitmap with zero dimensions.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so transparent parts of the view come out white rather than
        // clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
