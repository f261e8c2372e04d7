/*
 * A RecyclerView that can spring its first child back to a stored height. The height to return to
 * is set from outside through setZoomViewInitHeight. resetZoomView animates the first child's
 * layout height from its current value to that height. Touch events go straight to RecyclerView.
 */
package com.v2.resouselib.view.scrollview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class TranslucentRecyclerView extends RecyclerView {
    private Boolean mScaling = false;// 是否正在缩放
    private float mFirstPosition = 0;// 手指放下时的Y坐标
    /**
     * The height resetZoomView animates back to. It is 0 until setZoomViewInitHeight is called.
     */
    private int zoomViewInitHeight;// 需要放大的控件的初始化高度

    public TranslucentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TranslucentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


    /**
     * 回弹动画
     */
    private void resetZoomView() {
        // The same LayoutParams object is changed on each frame and set again, so the height
        // change is applied.
        ViewGroup.LayoutParams lp = getChildAt(0).getLayoutParams();
        float h = (float) getChildAt(0).getLayoutParams().height;
        // The animator runs from 0 to 1 over 200 ms. This gives the share of the way back on each
        // frame.
        ValueAnimator anim = ObjectAnimator.ofFloat(0, 1).setDuration(200);
        anim.addUpdateListener(animation -> {
            float cVal = (float) animation.getAnimatedValue();
            // Height moves linearly from h to zoomViewInitHeight. With h 600 and a start height of
            // 400, cVal 0.5 gives 500.
            lp.height = (int) (h - (h - zoomViewInitHeight) * cVal);
            getChildAt(0).setLayoutParams(lp);
        });
        anim.start();
    }

    public int getZoomViewInitHeight() {
        return zoomViewInitHeight;
    }

    public void setZoomViewInitHeight(int zoomViewInitHeight) {
        this.zoomViewInitHeight = zoomViewInitHeight;
    }
}
