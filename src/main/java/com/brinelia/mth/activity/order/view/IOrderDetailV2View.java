/*
 * Order detail contract: one callback receives the loaded bean, the other a time string.
 */
package com.brinelia.mth.activity.order.view;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;

public interface IOrderDetailV2View {
    void onOrderDetail(OrderDetailV2Bean orderDetailV2Bean);
    void time(String strTime);
}
