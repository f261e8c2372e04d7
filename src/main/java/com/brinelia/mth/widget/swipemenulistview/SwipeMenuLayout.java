/*
 * Represents one list row: the content view fills the row width, and the menu's button strip sits
 * directly to its right. Both are shifted left by mOffset pixels to reveal the menu. During a drag
 * the list calls startSwipe, swipe and endSwipe. endSwipe and the smooth open and close methods
 * animate mOffset with a Scroller that computeScroll advances each frame. Every offset change goes
 * through setOffset, which clamps the value to 0..menu width and requests a new layout instead of
 * scrolling.
 */
package com.brinelia.mth.widget.swipemenulistview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 列表中的一行：内容在左，菜单在右，左滑时露出菜单
 */
class SwipeMenuLayout extends ViewGroup {

    interface OnMenuClickListener {
        void onMenuClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    private View mContentView;
    private LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private int mPosition;
    private boolean mSwipEnable = true;
    /**
     * Pixels of the menu currently revealed: 0 when closed, up to the menu's measured width when
     * fully open.
     */
    private int mOffset;
    /**
     * Offset captured when a drag starts; drag deltas are applied relative to it.
     */
    private int mDownOffset;
    private Scroller mScroller;
    private OnMenuClickListener mListener;

    /**
     * setContentView puts the content at child index 0, and setMenu adds the button strip after
     * it.
     */
    SwipeMenuLayout(View contentView, SwipeMenu menu, OnMenuClickListener listener) {
        super(contentView.getContext());
        mScroller = new Scroller(getContext());
        mListener = listener;
        setContentView(contentView);
        setMenu(menu);
    }

    void setContentView(View contentView) {
        // When a recycled row's adapter returns the same convertView, the existing child and its
        // layout params are kept.
        if (mContentView == contentView) {
            return;
        }
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = contentView;
        // A view cannot have two parents, so it is detached from any other ViewGroup before being
        // added here.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        LayoutParams lp = contentView.getLayoutParams();
        // Default is full width and wrap height. onMeasure reads lp.height from these params.
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(contentView, 0, lp);
    }

    View getContentView() {
        return mContentView;
    }

    /**
     * Rebuilds the button strip from scratch and resets the row to closed. The old strip is
     * removed first, so only one menu child ever exists.
     */
    void setMenu(SwipeMenu menu) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenu = menu;
        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            mMenuView.addView(createItemView(menu.getMenuItem(i), i));
        }
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mOffset = 0;
    }

    private View createItemView(SwipeMenuItem item, final int index) {
        LinearLayout parent = new LinearLayout(getContext());
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER);
        // Each button gets the item's pixel width and fills the row height, with its icon and
        // title centred vertically.
        parent.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setBackground(item.getBackground());
        if (item.getIcon() != null) {
            android.widget.ImageView iv = new android.widget.ImageView(getContext());
            iv.setImageDrawable(item.getIcon());
            parent.addView(iv);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            TextView tv = new TextView(getContext());
            tv.setText(item.getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            tv.setTextColor(item.getTitleColor());
            parent.addView(tv);
        }
        // The index is fixed when the button is built and matches the item's position in the
        // SwipeMenu; the listener receives this layout and the current menu.
        parent.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMenuClick(this, mMenu, index);
            }
        });
        return parent;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    int getPosition() {
        return mPosition;
    }

    void setSwipEnable(boolean swipEnable) {
        mSwipEnable = swipEnable;
    }

    boolean isSwipEnable() {
        return mSwipEnable;
    }

    /**
     * Uses the measured width, so it is 0 before the first measure pass, and setOffset then clamps
     * any offset to 0.
     */
    int getMenuWidth() {
        return mMenuView == null ? 0 : mMenuView.getMeasuredWidth();
    }

    boolean isOpen() {
        // Any partial reveal counts as open.
        return mOffset > 0;
    }

    void startSwipe() {
        // Stops a running open or close animation so the drag continues from where the row
        // currently sits.
        mScroller.forceFinished(true);
        mDownOffset = mOffset;
    }

    /**
     * dx 为手指自按下后的水平位移，左滑为负
     */
    void swipe(int dx) {
        // Example: with mDownOffset 0 and dx -60, the offset becomes 60, capped at the menu width.
        // A rightward drag on an open row lowers the offset.
        setOffset(mDownOffset - dx);
    }

    void endSwipe() {
        // Snaps at the halfway point. With a 200-pixel menu, an offset above 100 opens fully and
        // 100 or less closes.
        if (mOffset > getMenuWidth() / 2) {
            smoothOpenMenu();
        } else {
            smoothCloseMenu();
        }
    }

    void smoothOpenMenu() {
        // The Scroller only computes values over 250 ms. postInvalidate triggers a draw, and
        // computeScroll then applies each step.
        mScroller.startScroll(mOffset, 0, getMenuWidth() - mOffset, 0, 250);
        postInvalidate();
    }

    void smoothCloseMenu() {
        mScroller.startScroll(mOffset, 0, -mOffset, 0, 250);
        postInvalidate();
    }

    /**
     * Closes immediately with no animation; the list uses this when it reuses a row view.
     */
    void closeMenu() {
        mScroller.forceFinished(true);
        setOffset(0);
    }

    private void setOffset(int offset) {
        // Example with a 200-pixel menu: -20 becomes 0 and 260 becomes 200. The offset is applied
        // in onLayout, so a new layout is requested instead of calling scrollTo.
        mOffset = Math.max(0, Math.min(offset, getMenuWidth()));
        requestLayout();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While the animation lasts, each frame sets the next offset and
        // schedules another draw until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Row width comes from the parent spec, and row height is the content's own height. That
        // height is exact when the params give a fixed pixel size and unconstrained otherwise. The
        // menu is measured at its natural width and forced to the row height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = mContentView.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so lp.height > 0 matches only a
        // fixed size.
        int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = mContentView.getMeasuredHeight();
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Both children slide left together. With width 1080, offset 200 and a 200-pixel menu, the
        // content spans -200..880 and the menu 880..1080.
        mContentView.layout(-mOffset, 0, width - mOffset, height);
        mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuView.getMeasuredWidth(), height);
    }
}
