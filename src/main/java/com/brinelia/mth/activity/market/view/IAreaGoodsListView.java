/*
 * Callbacks a presenter uses to fill an area goods list: list redraws, coded bundle results, and a
 * tab's background, banner, titles and advert.
 */
package com.brinelia.mth.activity.market.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.market.model.bean.MarketTabBean;

/**
 * 专区商品列表界面接口
 */
public interface IAreaGoodsListView {
    void showData();

    LinearLayoutManager getLinearLayoutManager();

    void onBundle(int what, Bundle b);

    void onShowBgOrIcon(MarketTabBean bean);

    void onShowBanner(MarketTabBean bean);

    void onShowTitles(MarketTabBean bean);

    void onShowAdvert(MarketTabBean bean);
}
