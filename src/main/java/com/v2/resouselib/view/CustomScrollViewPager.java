/*
 * ViewPager whose swiping can be switched off with setScrollable(false). When off, both touch
 * hooks return false, so the pager neither steals nor consumes touches and leaves them to its
 * children and parents.
 */
package com.v2.resouselib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager（setCurrentItem 不受影响）
 */
public class CustomScrollViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until told otherwise.
     */
    private boolean isScrollable = true;

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.isScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollable && super.onTouchEvent(ev);
    }
}
