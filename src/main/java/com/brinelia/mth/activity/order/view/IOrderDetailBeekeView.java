/*
 * One callback telling the order detail screen to display its data.
 */
package com.brinelia.mth.activity.order.view;

/**
 * 订单详情蜂柯订单界面接口
 */
public interface IOrderDetailBeekeView {
    void showData();
}
