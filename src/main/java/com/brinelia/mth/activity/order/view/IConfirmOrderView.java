/*
 * Confirm-order screen contract: it reports a submitted order or an error code, accepts a default
 * address, and supplies its Context.
 */
package com.brinelia.mth.activity.order.view;

import android.content.Context;

import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;

/**
 * 确认订单界面接口
 */
public interface IConfirmOrderView {
    void submitOrderSuccess(String orderId, String strOrderType);
    void onError(int requestCode);
    void setDefault(ConsumerAddressBean.ConsumerData defaultData);
    Context getContext();
}
