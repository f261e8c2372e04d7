/*
 * Callbacks for a goods detail screen: redraw, plus coded bundle results.
 */
package com.brinelia.mth.activity.market.view;

import android.os.Bundle;

/**
 * 街市商品详情界面接口
 */
public interface IStoreGoodsDetailView {
    void onShowData();

    void onBundle(int what, Bundle data);
}
