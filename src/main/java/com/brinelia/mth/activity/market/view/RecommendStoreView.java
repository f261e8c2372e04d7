/*
 * Receives either the recommended store object or a failure message.
 */
package com.brinelia.mth.activity.market.view;

import com.brinelia.mth.activity.market.model.bean.RecommendStoreBean;

/**
 * 附近推荐店铺界面接口
 */
public interface RecommendStoreView {
    void showStoreMessage(RecommendStoreBean bean);

    void showFailMsg(String msg);
}
