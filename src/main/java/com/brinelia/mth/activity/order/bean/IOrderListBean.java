/*
 * Read-only view of one order list row, implemented by BeekeGoodsListBean, that supplies a row's
 * view type, status, goods, total and action button labels.
 */
package com.brinelia.mth.activity.order.bean;

/**
 * 普通订单或贝客订单列表接口
 */
public interface IOrderListBean {
    String getOrderID();

    String getOrderNo();

    String getOrderStatusType();

    String getOrderStatusName();

    String getOrderCreateTimes();

    String getOrderAddress();

    byte getItemViewType();

    String getOrderTotal();

    String getGoodsPicUrl();

    String getGoodsTitle();

    String getGoodsID();

    String getGoodsAttr();

    String getGoodsNum();

    String getOrderType();

    String getOrderSumGoodsNum();

    String getOrderEventLeftButtonName();

    String getOrderEventRightButtonName();


}
