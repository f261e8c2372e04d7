/*
 * Scales ViewPager pages so the page in the centre is full size and its neighbours shrink as they
 * move away from it.
 */
package com.v2.resouselib.view;

import android.graphics.Camera;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 描述：中间放大
 * <p>
 */
public class MyTransformation implements ViewPager.PageTransformer {

    /**
     * 缩放比
     */
    private static final float MIN_SCALE = 0.85f;
    /**
     * 最大旋转角度
     */
    private static final float MAX_ROTATE = 30.0f;
    /**
     * 透明度（0~1）
     */
    private static final float MIN_ALPHA = 0.5f;
    private Camera camera = new Camera();

    @Override
    public void transformPage(View page, float position) {
        // Scale is 1 minus the distance from the centre, but never below MIN_SCALE: position 0.1
        // gives 0.9, while 0.5 gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float rotate = 20 * Math.abs(position);

        // Pages beyond one width to the left are left untouched and keep their last scale.
        if (position < -1) { // [-Infinity,-1)

            } else if (position < 0) { // [-1,0)
                //往左滑动
            page.setScaleX(scale);
            page.setScaleY(scale);

                } else if (position >= 0 && position < 1) { // [0,1)

            page.setScaleX(scale);
            page.setScaleY(scale);
            } else if (position >= 1) { // [1,+Infinity]

            page.setScaleX(scale);
            page.setScaleY(scale);
                }

            }



}
