/*
 * Drives the detail screen of one street order. It loads the detail through OrderModel, keeps the
 * result for the view to read through getDetailBean, and reloads it after a successful cancel or
 * redemption. setOrderNo must be called before requestOrderDetailInfo or requestCancelBeekeOrder,
 * because both send the stored number.
 */
package com.brinelia.mth.activity.order.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.activity.order.modle.OrderModel;
import com.brinelia.mth.activity.order.view.IOrderDetailBeekeView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class OrderDetailBeekePresenter implements BasePresenter<IOrderDetailBeekeView> {
    /**
     * 上下文
     */
    private Context context;
    /**
     * view层实例
     */
    private IOrderDetailBeekeView orderDetailBeekeView;
    /**
     * 数据请求实例
     */
    private OrderModel orderModel;
    /**
     * 贝壳街市订单详情数据
     */
    private BeekeOrderDetailBean beekeOrderDetailBean;
    /**
     * 订单号
     */
    private String orderNo;

    public OrderDetailBeekePresenter(Context context, IOrderDetailBeekeView orderDetailBeekeView) {
        this.orderDetailBeekeView = orderDetailBeekeView;
        this.context = context;
        // The presenter builds its own OrderModel, so all of that model's replies come only to
        // this monitor.
        this.orderModel = new OrderModel(context,new OrderModelCallbackMonitor());
    }

    /**
     * 网络数据监听
     */
    private class OrderModelCallbackMonitor implements OrderModel.Callback {
        @Override
        public void onOrderList(ArrayList<OrderListBean> arrayList) {

        }

        @Override
        public void onOrderEvent(boolean isSuccess, String msg,Bundle attachment) {
            // This fires only on success, which for this presenter means the cancel (410) went
            // through. The detail is then fetched again so the screen shows the new state.
            if (isSuccess) {
                ToastUtil.showToastShort("取消成功");
                requestOrderDetailInfo();
            }
        }

        @Override
        public void onStreetOrderDetail(BeekeOrderDetailBean streetOderDetail) {
            // The bean is stored even when no view is attached, so getDetailBean returns it once a
            // view attaches.
            beekeOrderDetailBean = streetOderDetail;
            if (isViewAttached()) {
                orderDetailBeekeView.showData();
            }
        }

        @Override
        public void onBundle(int actionId, Bundle attachment) {
            if (actionId == 410) {
                ToastUtil.showToastShort("取消失败，请稍后再试");
            } else if (actionId < 0) {
                ToastUtil.showToastShort(attachment.getString("err_msg"));
            }
        }

        @Override
        public void onSuccess() {
            ToastUtil.showToastShort("核销成功");
            // After a redemption, the detail is reloaded so the code's new state is shown.
            requestOrderDetailInfo();
        }
    }

    /**
     * 获取数据
     */
    public void requestOrderDetailInfo() {
        // This sends the orderNo last given to setOrderNo.
        orderModel.requestBeekeStreetDetailInfo(orderNo);
    }

    /**
     * 贝壳街市--单品核销码
     * @param orderNo
     */
    public void requestVerification(String orderNo) {
        // Unlike the other requests, this one takes the order number as an argument instead of
        // using the stored field.
        orderModel.requestVerification(orderNo);
    }

    /**
     * 取消订单
     */
    public void requestCancelBeekeOrder() {
        orderModel.requestCancelBeekeOrder(orderNo);
    }

    @Override
    public void onAttachView(IOrderDetailBeekeView view) {
        this.orderDetailBeekeView = view;
    }

    @Override
    public void onDetachView() {
        this.orderDetailBeekeView = null;
    }

    @Override
    public boolean isViewAttached() {
        return orderDetailBeekeView != null;
    }

    public BeekeOrderDetailBean getDetailBean() {
        return beekeOrderDetailBean;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
