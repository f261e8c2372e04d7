/*
 * Presenter contract with one call: a first-data request flagged for refresh.
 */
package com.brinelia.mth.activity.mall.presenter.impl;

import com.brinelia.mth.presenter.BasePresenter;

/**
 * 商城首页presenter
 */
public interface IMallGoodsListPresenter<V> extends BasePresenter<V> {

    void requestFirstData(boolean isRefresh);
}
