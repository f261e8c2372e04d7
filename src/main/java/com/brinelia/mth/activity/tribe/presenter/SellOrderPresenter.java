/*
 * Drives the seller's paged order list, per-status counts, the express company list, shipping an
 * order and looking up its logistics, all through SellOrderModel. Results are relayed to the view.
 * requestSellOrder clears the shared list and restarts at page 1, and scroll-triggered loads
 * advance page and append the next slice. Other results go straight to the view while one is
 * attached, and every failure becomes a toast.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.SellOrderModel;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.activity.tribe.view.SellOrderView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class SellOrderPresenter implements BasePresenter<SellOrderView> {
    private String status;
    private ArrayList<SellOrderBean> arrayList;
    private int page = 1;
    private int size = 10;

    private Context mContext;
    private SellOrderView orderView;
    private SellOrderModel orderModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * The view must be non-null, since its layout manager is read at once for the scroll monitor.
     */
    public SellOrderPresenter(Context c,SellOrderView v) {
        this.mContext = c;
        this.orderView = v;

        orderModel = new SellOrderModel(mContext,new OrderModelCallback());

        scrollListenerMonitor = new ScrollListenerMonitor(orderView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * Set the status before this call. The list is cleared in place so holders of getArrayList's
     * result stay in sync, and it is null before the first call.
     */
    public void requestSellOrder() {
        if (arrayList == null){
            arrayList = new ArrayList<SellOrderBean>();
        }else {
            arrayList.clear();
        }
        page = 1;
        requestSellOrderMore();
    }

    private void requestSellOrderMore(){
        orderModel.requestSellOrder(status,page,size);
    }

    public void requestTitleNum(){
        orderModel.requestTitleNum();
    }

    public void requestExpressCompany(){
        orderModel.requestExpressCompany();
    }

    /**
     * Forwards the order number together with the chosen company's ename and ecode and the
     * tracking number. Success comes back as SendSuccess without reloading the list.
     */
    public void requestSendGoods(String orderNo, String ename, String ecode, String express_no){
        orderModel.requestSendGoods(orderNo,ename,ecode,express_no);
    }

    /**
     * Takes the same express fields as requestSendGoods but no order number. The result reaches
     * the view through lookLogisticsInfo.
     */
    public void lookLogisticsInfo(String ename, String ecode, String express_no){
        orderModel.lookLogisticsInfo(ename,ecode,express_no);
    }

    public ArrayList<SellOrderBean> getArrayList() {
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
         * Advances one page per call. For example, a reset followed by two calls requests page 3
         * with size 10.
         */
        @Override
        public void loadNextPage() {
            SellOrderPresenter.this.page ++;
            requestSellOrderMore();
        }
    }

    public class OrderModelCallback implements SellOrderModel.Callback{

        @Override
        public void showTitleNum(SellOrderBean.TitleNum mTitleNum) {
            if (isViewAttached()){
                orderView.showTitleNum(mTitleNum);
            }
        }

        @Override
        public void showSellOrder(ArrayList<SellOrderBean> SellOrderList) {
            // Fewer than size items, for example 9 of 10, set the loading-more flag true. A full
            // or null page sets it false, even with no view attached.
            if (SellOrderList != null && SellOrderList.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            // Items are appended only while a view is attached, so a page arriving after detach is
            // dropped.
            if (isViewAttached()){
                if (SellOrderList != null){
                    arrayList.addAll(SellOrderList);
                }
                orderView.onSuccess();
            }
        }

        @Override
        public void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> expressCompanyArrayList) {
            if (isViewAttached()){
                orderView.showCompanyList(expressCompanyArrayList);
            }
        }

        @Override
        public void SendSuccess() {
            if (isViewAttached()){
                orderView.SendSuccess();
            }
        }

        @Override
        public void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean logisticsMapBean) {
            if (isViewAttached()){
                orderView.lookLogisticsInfo(logisticsMapBean);
            }
        }

        /**
         * Every failure, whatever its code, only shows a toast, even with no view attached.
         */
        @Override
        public void onFail(int resultCode,String tips) {
            ToastUtil.showToastShort(tips);
        }
    }

    @Override
    public void onAttachView(SellOrderView v) {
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
