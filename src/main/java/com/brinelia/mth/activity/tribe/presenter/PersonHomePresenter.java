/*
 * Loads a paged list for one person's home screen, filtered by status and consumerId, and fetches
 * that person's counts. Requests go to PersonHomeModel and results come back to the view.
 * requestPersonList clears the shared list and restarts at page 1, while scroll-triggered loads
 * advance page and append. Callbacks reach the view only while one is attached.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.tribe.model.PersonHomeModel;
import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;
import com.brinelia.mth.activity.tribe.view.PersonHomeView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class PersonHomePresenter implements BasePresenter<PersonHomeView> {
    private String status;
    private String consumerId;
    private ArrayList<PersonHomeBean> arrayList;
    private int page = 1;
    private int size = 10;

    private Context mContext;
    private PersonHomeView orderView;
    private PersonHomeModel orderModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * Needs a non-null view, since its layout manager is read immediately for the scroll monitor.
     */
    public PersonHomePresenter(Context c, PersonHomeView v) {
        this.mContext = c;
        this.orderView = v;

        orderModel = new PersonHomeModel(mContext,new OrderModelCallback());

        scrollListenerMonitor = new ScrollListenerMonitor(orderView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * Call setStatus and setConsumerId first, because both are sent as stored and are null if
     * never set. The list is cleared in place, so a holder of getArrayList's result keeps a valid
     * reference.
     */
    public void requestPersonList() {
        if (arrayList == null){
            arrayList = new ArrayList<PersonHomeBean>();
        }else {
            arrayList.clear();
        }
        page = 1;
        requestPersonHomeList();
    }

    private void requestPersonHomeList(){
        orderModel.requestPersonHomeList(status,consumerId,page,size);
    }

    /**
     * Counts are requested for the given userId, which is separate from the stored consumerId.
     */
    public void requestTitleNum(String userId){
        orderModel.requestTitleNum(userId);
    }

    public ArrayList<PersonHomeBean> getArrayList() {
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

    /**
     * 设置传过来的个人id
     * @param consumerId
     */
    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        /**
         * Advances page by one per call. For example, the third scroll-triggered load after a
         * reset requests page 4.
         */
        @Override
        public void loadNextPage() {
            PersonHomePresenter.this.page ++;
            requestPersonHomeList();
        }
    }

    public class OrderModelCallback implements PersonHomeModel.Callback{

        @Override
        public void showTitleNum(PersonHomeBean.TitleNum mTitleNum) {
            if (isViewAttached()){
                orderView.showTitleNum(mTitleNum);
            }
        }

        @Override
        public void showPersonHome(ArrayList<PersonHomeBean> PersonHomeList) {
            // Fewer than size items, for example 3 of 10, set the loading-more flag true. A full
            // or null page sets it false, whether or not a view is attached.
            if (PersonHomeList != null && PersonHomeList.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            if (isViewAttached()){
                if (PersonHomeList != null) {
                    arrayList.addAll(PersonHomeList);
                }
                orderView.onSuccess();
            }
        }

        /**
         * Every failure only shows a toast, and the list, page and flag stay as they were.
         */
        @Override
        public void onFail(int resultCode,String tips) {
            ToastUtil.showToastShort(tips);
        }
    }

    @Override
    public void onAttachView(PersonHomeView v) {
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
