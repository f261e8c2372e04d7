/*
 * Wraps the supplied adapter so each row becomes a SwipeMenuLayout with buttons from the
 * SwipeMenuCreator. For each gesture it records the down point and the row under it, then decides
 * whether a move is horizontal, which drags that row's menu, or vertical, which leaves normal list
 * scrolling. On release the row snaps open or closed. The last swiped row is kept in mOpenView, so
 * touching another row, or the open row's content, closes that menu instead of clicking. Button
 * taps reach OnMenuItemClickListener with the row position and button index.
 */
package com.brinelia.mth.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * 可左滑出菜单的 ListView：行由 SwipeMenuCreator 生成菜单，点击菜单按钮回调 OnMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /**
         * @return false 时点击后收起菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The row under the current gesture's down point. It is null when the point is outside every
     * row or the row is not a SwipeMenuLayout.
     */
    private SwipeMenuLayout mTouchView;
    /**
     * The row last released after a swipe. It may have snapped closed, so callers check isOpen.
     */
    private SwipeMenuLayout mOpenView;
    private float mDownX;
    private float mDownY;
    /**
     * Both flags are reset on each ACTION_DOWN. Once a gesture is classified as vertical it cannot
     * become a swipe.
     */
    private boolean isSwiping;
    private boolean isVerticalMove;
    /**
     * Minimum movement in pixels before a gesture is classified as horizontal or vertical.
     */
    private int mTouchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // ListView only ever sees the wrapper, so getAdapter() on this view returns it; the
        // caller's adapter is reachable through getWrappedAdapter.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    public void smoothCloseMenu() {
        if (mOpenView != null && mOpenView.isOpen()) {
            mOpenView.smoothCloseMenu();
        }
        // Cleared even when the row had already closed, so a later tap no longer treats it as
        // open.
        mOpenView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isSwiping = false;
                isVerticalMove = false;
                mTouchView = findRow(ev);
                // Touching a different row while one is remembered, including touching outside any
                // row, closes the remembered menu. It also intercepts, so the rest of the gesture
                // comes to onTouchEvent here instead of to the row's children.
                if (mOpenView != null && mOpenView != mTouchView) {
                    smoothCloseMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // As soon as the move is classified as horizontal, the list takes the gesture away
                // from the row's children.
                if (startSwipeIfHorizontal(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Same reset as in onInterceptTouchEvent; the down also reaches this method when
                // no child consumes it.
                mDownX = ev.getX();
                mDownY = ev.getY();
                isSwiping = false;
                isVerticalMove = false;
                mTouchView = findRow(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSwiping || startSwipeIfHorizontal(ev)) {
                    // mDownX has been moved to where the swipe began, so the row does not jump by
                    // the slop distance. Example: down at x 300, swipe starts at 280, then x 230
                    // gives swipe(-50).
                    mTouchView.swipe((int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a swipe the row snaps and is remembered as open. ListView gets a synthetic
                // CANCEL so the release is not handled as an item click and no pressed state is
                // left behind.
                if (isSwiping) {
                    isSwiping = false;
                    mTouchView.endSwipe();
                    mOpenView = mTouchView;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Example: with row width 1080 and menu width 200, a tap at x < 880 hits the
                // content and only closes the menu. Taps on the menu strip fall through so the
                // button's own click listener runs.
                if (mTouchView != null && mTouchView.isOpen() && ev.getX() < mTouchView.getWidth() - mTouchView.getMenuWidth()) {
                    // 点中已打开行的内容区：只收起菜单
                    smoothCloseMenu();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Classifies the gesture once. It becomes vertical when dy passes the slop and exceeds dx, and
     * horizontal when dx passes the slop and exceeds dy. Below the slop it stays undecided and
     * later moves test again. Example with slop 16: dx 20 and dy 5 start a swipe, while dx 10 and
     * dy 30 mark the gesture vertical.
     */
    private boolean startSwipeIfHorizontal(MotionEvent ev) {
        if (isSwiping) {
            return true;
        }
        if (isVerticalMove || mTouchView == null || !mTouchView.isSwipEnable()) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dy > mTouchSlop && dy > dx) {
            isVerticalMove = true;
            return false;
        }
        if (dx > mTouchSlop && dx > dy) {
            isSwiping = true;
            if (getParent() != null) {
                // Stops ancestor views from intercepting the rest of the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            mTouchView.startSwipe();
            // Rebases the drag origin at the point where swiping began; see the worked example in
            // onTouchEvent.
            mDownX = ev.getX();
            return true;
        }
        return false;
    }

    private SwipeMenuLayout findRow(MotionEvent ev) {
        // pointToPosition gives an adapter position, and getChildAt expects an index among visible
        // children, hence the subtraction of the first visible position.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        if (position == INVALID_POSITION) {
            return null;
        }
        View view = getChildAt(position - getFirstVisiblePosition());
        // Rows not built by the wrapper, such as header or footer views, give null.
        return view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
    }

    /**
     * 把使用者的适配器的每一行包进 SwipeMenuLayout
     */
    private class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuLayout.OnMenuClickListener {

        private final ListAdapter mAdapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // On a recycled row, the menu is closed immediately and the old content view is passed
            // to the caller's adapter as convertView. The menu built when this layout was created
            // is kept, not rebuilt for the new position.
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                layout.closeMenu();
                layout.setContentView(mAdapter.getView(position, layout.getContentView(), parent));
            } else {
                View contentView = mAdapter.getView(position, null, parent);
                layout = new SwipeMenuLayout(contentView, createMenu(position), this);
            }
            layout.setPosition(position);
            // Swiping is allowed unless the adapter is a BaseSwipListAdapter that refuses this
            // position.
            layout.setSwipEnable(!(mAdapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position));
            return layout;
        }

        private SwipeMenu createMenu(int position) {
            SwipeMenu menu = new SwipeMenu(getContext());
            // The view type is set before the creator runs so the creator can choose buttons per
            // row type.
            menu.setViewType(mAdapter.getItemViewType(position));
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            return menu;
        }

        @Override
        public void onMenuClick(SwipeMenuLayout layout, SwipeMenu menu, int index) {
            // Without a listener the menu always closes after a tap.
            boolean keepOpen = false;
            if (mOnMenuItemClickListener != null) {
                keepOpen = mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), menu, index);
            }
            if (!keepOpen) {
                layout.smoothCloseMenu();
                // Forgets the remembered row only if it is this one, so a different open row is
                // left as it is.
                if (mOpenView == layout) {
                    mOpenView = null;
                }
            }
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        /**
         * This and the remaining overrides delegate unchanged, so counts, ids, enabled states and
         * view types all come from the wrapped adapter.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter itself, so its notifyDataSetChanged
            // reaches the ListView directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
