/*
 * Keeps the paged order list for one list fragment and fills it from OrderModel replies.
 * requestFirstData resets to page 1 and stores the status filter. Each loadNextPage from the
 * ScrollListenerMonitor raises page and asks again, and getFragmentType chooses which of the three
 * list requests is sent. Replies on page 1 replace the list, and later pages are appended. Whether
 * the monitor keeps offering more pages depends on whether a full page came back.
 */
package com.brinelia.mth.activity.order.presenter;

import android.os.Bundle;

import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.activity.order.modle.OrderModel;
import com.brinelia.mth.activity.order.view.IOrderListView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class OrderListPresenter<T> implements BasePresenter<IOrderListView> {
    /**
     * 页
     */
    private int page = 1;
    /**
     * 每页数量
     */
    private int size = 20;
    /**
     * 订单主数据
     */
    private ArrayList<T> arrListGoods;
    /**
     * v层实例
     */
    private IOrderListView orderListView;
    /**
     * 刷新以及滚动监听实例
     */
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * 对于Fragment上事件处理M层实例
     */
    private OrderModel orderModel;

    /**
     * The status filter set by requestFirstData is reused for every later page.
     */
    private String state;
    public OrderListPresenter(IOrderListView iOrderListView) {
        this.orderListView = iOrderListView;
        orderModel = new OrderModel(iOrderListView.getContext(),new OrderModelCallbackMonitor());
        arrListGoods = new ArrayList<>();
        scrollListenerMonitor = new ScrollListenerMonitor(iOrderListView.getLinearLayoutManager(),new ScrollListenerMonitorCallback());
    }

    /**
     * 获取数据
     */
    public void requestFirstData(String state) {
        this.page = 1;
        // The monitor is re-enabled for a fresh query, even if the last query ended on a short
        // page.
        this.scrollListenerMonitor.setLoaded(true);
        this.state = state;
        requestMoreData();
    }

    /**
     * 更改订单状态
     * @param orderId
     * @param attachment
     */
    public void requestOrderStatus(String orderId,String service,Bundle attachment) {
        orderModel.requestOrderStatus(orderId,service,attachment);
    }

    /**
     * 选择刷新数据的类型
     */
    private void requestMoreData() {
        // The fragment type matches the list type OrderModel derives from the action id: 0 is the
        // mall, 1 the street and 2 the cash list. Any other value sends nothing.
        switch (orderListView.getFragmentType()) {
            case 0:
                orderModel.requestBeikeMallList(state, page, size);
                break;
            case 1:
                orderModel.requestBeikeStreetList(state, page, size);
                break;
            case 2:
                orderModel.requestRedPageList(state, page, size);
                break;
        }
    }

    @Override
    public void onAttachView(IOrderListView view) {
        this.orderListView = view;
    }

    @Override
    public void onDetachView() {
        this.orderListView = null;
    }

    @Override
    public boolean isViewAttached() {
        return orderListView != null;
    }

    /**
     * 刷新以及滚动事件监听类
     */
    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // page is raised before the request, so the reply is added on as that page's items.
            page ++;
            requestMoreData();
        }
    }

    /**
     * 网络数据监听
     */
    private class OrderModelCallbackMonitor implements OrderModel.Callback {

        @Override
        @SuppressWarnings("unchecked")
        public void onOrderList(ArrayList<OrderListBean> arrayList) {
            // The list items are cast to T without a check, so T has to match what the list holds.
            onGoodsList((ArrayList<T>) arrayList);
        }

        @Override
        public void onOrderEvent(boolean isSuccess, String msg,Bundle attachment) {
            // A reply that comes after onDetachView is not passed to the view.
            if (isViewAttached()) {
                orderListView.onOrderEvent(isSuccess, msg,attachment);
            }
        }

        @Override
        public void onStreetOrderDetail(BeekeOrderDetailBean streetOderDetail) {

        }

        @Override
        public void onBundle(int actionId, Bundle attachment) {
            if (actionId < 0) {
                // For failures (negative ids), the server's message is shown as a toast.
                ToastUtil.showToastShort(attachment.getString("err_msg"));
            }
        }

        @Override
        public void onSuccess() {

        }

        /**
         * 刷新加载到列表数据中，并且判断是第几页来确定是否添加还是重新查询
         * @param arrayList
         */
        private void onGoodsList(ArrayList<T> arrayList) {
            if (arrListGoods == null) {
                arrListGoods = new ArrayList<T>();
            }
            // With size 20, a reply of 20 items calls setLoaded(true) and one of 7 calls
            // setLoaded(false). A null reply leaves the flag as it was.
            if (arrayList != null && arrayList.size() == size) {
                scrollListenerMonitor.setLoaded(true);
            } else if (arrayList != null) {
                scrollListenerMonitor.setLoaded(false);
            }
            // Page 1 clears the old items even when the reply is null, so a failed first load ends
            // with an empty list.
            if (page == 1) {
                arrListGoods.clear();
                if (arrayList != null) {
                    arrListGoods.addAll(arrayList);
                }
            } else if (arrayList != null) {
                arrListGoods.addAll(arrayList);
            }
            // The loading-more state is cleared after every reply, including a null one.
            scrollListenerMonitor.setLoadingMore(false);
            if (isViewAttached()) {
                orderListView.showData();
            }
        }
    }

    /**
     * 列表实例
     * @return
     */
    public ArrayList<T> getArrayList() {
        return arrListGoods;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }
}
