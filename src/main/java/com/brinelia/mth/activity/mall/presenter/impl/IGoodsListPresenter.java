/*
 * Presenter contract with a first-data request flagged for refresh and a requestMoreData call.
 */
package com.brinelia.mth.activity.mall.presenter.impl;

import com.brinelia.mth.presenter.BasePresenter;

/**
 * 二级商品列表presenter
 */
public interface IGoodsListPresenter<V> extends BasePresenter<V> {

    void requestFirstData(boolean isRefresh);

    void requestMoreData();
}
