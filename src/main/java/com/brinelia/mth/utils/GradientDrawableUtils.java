/*
 * Builds rectangle GradientDrawables in code and sets them as a view's background: solid,
 * gradient, solid with a stroke, or transparent with a stroke. Corner radius 0 also means square
 * corners. With a null view, each setter builds the drawable and then sets nothing.
 */
package com.brinelia.mth.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * 代码设置背景形状：radius 为圆角像素值，负数表示不带圆角
 */
public class GradientDrawableUtils {

    private static GradientDrawable newShape(int radius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius > 0 ? radius : 0);
        return gd;
    }

    /**
     * 描边宽度 1dp
     */
    private static int strokeWidth(View view) {
        if (view == null) {
            // Without a view there are no display metrics, so 1 px is used; the setters then skip
            // the null view anyway.
            return 1;
        }
        // density is pixels per dp, so rounding it gives about one dp in pixels: 2.75 becomes 3.
        // max keeps the width at least 1 px.
        return Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    private static void apply(View view, GradientDrawable gd) {
        if (view != null) {
            // setBackground is the newer call; setBackgroundColorLessLOLLIPOP uses
            // setBackgroundDrawable instead.
            view.setBackground(gd);
        }
    }

    /**
     * 纯色背景
     */
    public static void setBackgroundColor(View view, int color, int radius) {
        GradientDrawable gd = newShape(radius);
        gd.setColor(color);
        apply(view, gd);
    }

    /**
     * 纯色背景（低版本方式设置）
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundColorLessLOLLIPOP(View view, int color, int radius) {
        GradientDrawable gd = newShape(radius);
        gd.setColor(color);
        if (view != null) {
            view.setBackgroundDrawable(gd);
        }
    }

    /**
     * 渐变背景
     */
    public static void setBackgroundColors(View view, GradientDrawable.Orientation orientation, int[] colors, int radius) {
        GradientDrawable gd = new GradientDrawable(orientation, colors);
        // Same radius rule as newShape; orientation and colors go straight to the GradientDrawable
        // constructor.
        gd.setCornerRadius(radius > 0 ? radius : 0);
        apply(view, gd);
    }

    /**
     * 填充色 + 描边
     */
    public static void setBackgroundLineColor(View view, int fillColor, int strokeColor, int radius) {
        GradientDrawable gd = newShape(radius);
        gd.setColor(fillColor);
        gd.setStroke(strokeWidth(view), strokeColor);
        apply(view, gd);
    }

    /**
     * 透明底 + 描边
     */
    public static void setBackgroundStrokeColor(View view, int strokeColor, int radius) {
        GradientDrawable gd = newShape(radius);
        // The fill is fully transparent, so only the stroke shows.
        gd.setColor(0x00000000);
        gd.setStroke(strokeWidth(view), strokeColor);
        apply(view, gd);
    }
}
