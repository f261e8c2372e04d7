/*
 * Callbacks for a goods detail screen: either the loaded detail bean, or a failure with an error
 * code and a message.
 */
package com.brinelia.mth.activity.mall.view;

import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;

/**
 * 商品详情view
 */
public interface IGoodsDetailView {

    void getGoodsDetailInfo(GoodsDetailV2Bean bean);

    void onFailed(String errorCode, String errMsg);
}
