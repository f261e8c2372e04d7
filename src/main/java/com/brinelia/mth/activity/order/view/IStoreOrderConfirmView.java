package com.brinelia.mth.activity.order.view;

/**
 * 蜂客商品下单界面接口
 */
public interface IStoreOrderConfirmView {
    // 更新商品金额
    void updateGoodsAccount();
    // 更新订单结算
    void updateOrderAccount();
}
