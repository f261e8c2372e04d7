package com.brinelia.mth.activity.market.view;

import android.support.v7.widget.LinearLayoutManager;

/**
 * 蜜客商铺专区界面接口
 */
public interface IBeekeMarketView {
    /**
     * Redraws the list from the rows the presenter holds.
     */
    void showData();

    LinearLayoutManager getLinearLayoutManager();

    /**
     * Position of the filter bar row after a full reload.
     */
    void updatePosition(int position);
}
