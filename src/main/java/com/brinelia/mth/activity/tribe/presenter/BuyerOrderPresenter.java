/*
 * Drives a paged list of buyer orders, per-status counts, order cancellation and order submission.
 * Each request goes to BuyerOrderModel, and its callbacks are relayed to the view. A fresh load
 * clears the shared list and restarts at page 1. Each scroll-triggered load advances page and
 * appends the next slice to the same list. Results reach the view only while one is attached, and
 * onDetachView nulls it so late callbacks are dropped.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.tribe.model.BuyerOrderModel;
import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.activity.tribe.view.BuyerOrderView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class BuyerOrderPresenter implements BasePresenter<BuyerOrderView> {
    private String status;
    private ArrayList<BuyerOrderBean> arrayList;
    private int page = 1;
    private int size = 10;

    private Context mContext;
    private BuyerOrderView orderView;
    private BuyerOrderModel orderModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * The view must be non-null here, because its layout manager is read at once to build the
     * scroll monitor.
     */
    public BuyerOrderPresenter(Context c,BuyerOrderView v) {
        this.mContext = c;
        this.orderView = v;

        orderModel = new BuyerOrderModel(mContext,new OrderModelCallback());

        scrollListenerMonitor = new ScrollListenerMonitor(orderView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * Clears the list in place rather than replacing it, so an adapter holding the result of
     * getArrayList sees the reset. Before the first call, getArrayList returns null.
     */
    public void requestBuyerOrder() {
        if (arrayList == null){
            arrayList = new ArrayList<BuyerOrderBean>();
        }else {
            arrayList.clear();
        }
        page = 1;
        requestBuyerOrderMore();
    }

    /**
     * Sends the current status, page and size. Status is whatever setStatus last stored, and is
     * null if it was never set.
     */
    private void requestBuyerOrderMore(){
        orderModel.requestBuyerOrder(status,page,size);
    }

    public void requestTitleNum(){
        orderModel.requestTitleNum();
    }

    public void requestCancelOrder(String orderStatus, String orderNo, String source_from){
        orderModel.requestCancelOrder(orderStatus,orderNo,source_from);
    }

    public void requestSubmitOrder(String orderNo){
        orderModel.requestSubmitOrder(orderNo);
    }

    public ArrayList<BuyerOrderBean> getArrayList() {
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
         * Each call asks for the next page. For example, after a fresh load and two calls, the
         * request goes out with page 3 and size 10.
         */
        @Override
        public void loadNextPage() {
            BuyerOrderPresenter.this.page ++;
            requestBuyerOrderMore();
        }
    }

    public class OrderModelCallback implements BuyerOrderModel.Callback{

        @Override
        public void showTitleNum(BuyerOrderBean.TitleNum mTitleNum) {
            if (isViewAttached()){
                orderView.showTitleNum(mTitleNum);
            }
        }

        @Override
        public void showBuyerOrder(ArrayList<BuyerOrderBean> BuyerOrderList) {
            // A page shorter than size, for example 7 of 10, sets the monitor's loading-more flag
            // to true. A full page or a null list sets it false. The flag is updated even when no
            // view is attached.
            if (BuyerOrderList != null && BuyerOrderList.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            // Items are appended only while a view is attached, so a page arriving after detach is
            // discarded.
            if (isViewAttached()){
                if (BuyerOrderList != null){
                    arrayList.addAll(BuyerOrderList);
                }
                orderView.onSuccess();
            }
        }

        @Override
        public void showCancel() {
            if (isViewAttached()){
                orderView.showCancel();
            }
        }

        @Override
        public void showSubmit() {
            if (isViewAttached()){
                orderView.showSubmit();
            }
        }

        @Override
        public void onFail(int resultCode,String tips) {
            // Result code 102 goes to the view's cancelError, and only when a view is attached.
            // Every other code shows a toast even with no view.
            if (resultCode == 102){
                if (isViewAttached()){
                    orderView.cancelError(tips);
                }
            }else {
                ToastUtil.showToastShort(tips);
            }
        }
    }

    @Override
    public void onAttachView(BuyerOrderView v) {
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
