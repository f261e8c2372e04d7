/*
 * Implements a draggable image view. Each touch sequence starts as a possible click. Once the
 * finger moves beyond the system touch slop, the view follows the finger and is clamped inside its
 * parent. Lifting without having dragged performs a click.
 */
package com.brinelia.mth.utils.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的悬浮图标：拖动时跟随手指并限制在父布局内，未移动时按点击处理
 */
public class DragView extends AppCompatImageView {

    /**
     * Raw screen coordinates: down marks the start for the slop test, last marks the previous
     * event for per-move deltas.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Set once the slop is exceeded; it decides whether ACTION_UP clicks.
     */
    private boolean isDrag;
    private final int touchSlop;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view itself moves, and view-relative coordinates
        // would shift with it.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = lastX = rawX;
                downY = lastY = rawY;
                setPressed(true);
                // Stops scrolling parents from taking the gesture while it may turn into a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is tested per axis; pressed state is cleared once a drag starts.
                if (!isDrag && (Math.abs(rawX - downX) > touchSlop || Math.abs(rawY - downY) > touchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    // The move uses the delta from the previous event, so the view keeps the same
                    // offset under the finger.
                    moveBy(rawX - lastX, rawY - lastY);
                }
                lastX = rawX;
                lastY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                // A click fires only if the gesture never passed the slop.
                if (!isDrag) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // A cancelled gesture releases the parent but never clicks.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Clamps to [0, parent size - view size]. For example, a 1080px parent and a 120px
            // view allow x from 0 to 960; a view wider than its parent stays at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
