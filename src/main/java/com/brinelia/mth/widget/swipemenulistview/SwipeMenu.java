/*
 * Holds one row's menu buttons, the Context used to build them and the wrapped adapter's view type
 * for that row. A SwipeMenuCreator can read the view type to choose buttons. Items keep insertion
 * order, which is both their left-to-right order in the row and the index passed to click
 * callbacks.
 */
package com.brinelia.mth.widget.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，由 SwipeMenuCreator 填充按钮
 */
public class SwipeMenu {

    private Context mContext;
    private List<SwipeMenuItem> mItems;
    /**
     * Set from the wrapped adapter's getItemViewType before the creator runs.
     */
    private int mViewType;

    public SwipeMenu(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        mItems.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    /**
     * Backed by an ArrayList, so an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public SwipeMenuItem getMenuItem(int index) {
        return mItems.get(index);
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }
}
