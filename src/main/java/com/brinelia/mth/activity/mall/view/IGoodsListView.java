/*
 * What a goods list presenter asks of its screen: a context, the layout manager, query values
 * (type, label, search words, label type) and result callbacks. HomeTabFragment returns its
 * GridLayoutManager here, since that extends LinearLayoutManager.
 */
package com.brinelia.mth.activity.mall.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;

import java.util.ArrayList;

/**
 * 商品列表view
 */
public interface IGoodsListView {

    Context getContext();

    LinearLayoutManager getLinearLayoutManager();

    /**
     * 0 商城  1/2/3 红包礼包  4 兑换
     */
    int getFragmentType();

    String getLabel();

    String getSearchWords();

    String getLabType();

    void showData();

    void showBannerList(ArrayList<GoodsListBean.AreaGoodsBanner> banners);

    void onFailed(String msg);

    void updateInfo(int pos);
}
