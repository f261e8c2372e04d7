/*
 * SwipeMenuListView checks this base class for each row. Overriding getSwipEnableByPosition to
 * return false stops that row from swiping.
 */
package com.brinelia.mth.widget.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * SwipeMenuListView 的适配器基类：可按行关闭侧滑
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
