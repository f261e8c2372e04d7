/*
 * Callbacks for a store home list: redraw, and its layout manager.
 */
package com.brinelia.mth.activity.market.view;

import android.support.v7.widget.LinearLayoutManager;

/**
 * 店铺主页界面接口
 */
public interface IStoreHomeView {
    void showData();

    LinearLayoutManager getLinearLayoutManager();
}
