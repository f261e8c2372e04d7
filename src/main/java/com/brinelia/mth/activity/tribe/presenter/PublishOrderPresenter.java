/*
 * Pages through published orders for the status set by setStatus and sends handle actions for a
 * goods id. Both go through PublishOrderModel and back to the view. requestPublishOrder clears the
 * shared list and restarts at page 1, and scroll-triggered loads advance page and append. Results
 * reach the view only while one is attached.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.tribe.model.PublishOrderModel;
import com.brinelia.mth.activity.tribe.model.bean.PublishOrderBean;
import com.brinelia.mth.activity.tribe.view.PublishOrderView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class PublishOrderPresenter implements BasePresenter<PublishOrderView> {
    private String status;
    private ArrayList<PublishOrderBean> arrayList;
    private int page = 1;
    private int size = 10;

    private Context mContext;
    private PublishOrderView orderView;
    private PublishOrderModel orderModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * The passed view must be non-null, because its layout manager is read right away.
     */
    public PublishOrderPresenter(Context c,PublishOrderView publish_order_View) {
        this.mContext = c;
        this.orderView = publish_order_View;

        orderModel = new PublishOrderModel(mContext,new OrderModelCallback());

        scrollListenerMonitor = new ScrollListenerMonitor(orderView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * Resets in place, so the list returned by getArrayList stays the same object after the first
     * load. It is null until then.
     */
    public void requestPublishOrder() {
        if (arrayList == null){
            arrayList = new ArrayList<PublishOrderBean>();
        }else {
            arrayList.clear();
        }
        page = 1;
        requestPublishOrderMore();
    }

    private void requestPublishOrderMore(){
        orderModel.requestPublishOrder(status,page,size);
    }

    /**
     * Forwards the arguments as given. The outcome comes back through showHandle, which only
     * notifies the view and leaves the list untouched.
     */
    public void requestHandle(String handleStatus,String goodsId){
        orderModel.requestHandle(handleStatus,goodsId);
    }

    public ArrayList<PublishOrderBean> getArrayList() {
        return arrayList;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    /**
     * 设置状态
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        /**
         * Each call moves to the next page. After a reset and one call, the request uses page 2
         * and size 10.
         */
        @Override
        public void loadNextPage() {
            PublishOrderPresenter.this.page ++;
            requestPublishOrderMore();
        }
    }

    public class OrderModelCallback implements PublishOrderModel.Callback{

        @Override
        public void showPublishOrder(ArrayList<PublishOrderBean> publishOrderList) {
            // A short page, for example 4 items with size 10, sets the loading-more flag true. A
            // full or null page sets it false, even with no view attached.
            if (publishOrderList != null && publishOrderList.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            // Items are appended only when a view is attached, so a page that lands after detach
            // is lost.
            if (isViewAttached()){
                if (publishOrderList != null){
                    arrayList.addAll(publishOrderList);
                }
                orderView.onSuccess();
            }
        }
        @Override
        public void showHandle() {
            if (isViewAttached()){
                orderView.showHandle();
            }
        }
    }

    @Override
    public void onAttachView(PublishOrderView v) {
        this.orderView = v;
    }

    @Override
    public void onDetachView() {
        this.orderView = null;
    }

    @Override
    public boolean isViewAttached() {
        return orderView != null;
    }
}
