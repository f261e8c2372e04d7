/*
 * Tribe-detail screen callbacks that receive the tribe detail, a related order's detail data, or a
 * failure message.
 */
package com.brinelia.mth.activity.tribe.view;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;

public interface TribeDetailView {

    void showTribeDetail(TribeDetailBean bean);

    void onFail(String msg);

    void showOrderDetail(OrderDetailV2Bean.DataBean dataBean);
}
