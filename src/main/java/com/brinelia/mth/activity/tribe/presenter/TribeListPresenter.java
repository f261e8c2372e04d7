/*
 * Pages through tribe listings 20 at a time and loads a separate banner list through
 * TribeListModel for the list view. requestTribeList clears the shared list and restarts at page
 * 1, and scroll-triggered loads advance page and append. Unlike the order presenters, fetched
 * items are appended whether or not a view is attached; only the showData notice needs one.
 */
package com.brinelia.mth.activity.tribe.presenter;

import android.content.Context;

import com.brinelia.mth.activity.tribe.model.TribeListModel;
import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;
import com.brinelia.mth.activity.tribe.view.TribeListView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class TribeListPresenter implements BasePresenter<TribeListView> {
    private ArrayList<TribeListBean> tribeListBeans;
    private int page = 1,size=20;

    private Context mContext;
    private TribeListView tribeListView;
    private TribeListModel tribeListModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * The view must be non-null, because its layout manager is read at once for the scroll
     * monitor.
     */
    public TribeListPresenter(Context c,TribeListView tribeListView) {
        this.mContext = c;
        this.tribeListView = tribeListView;

        tribeListModel = new TribeListModel(mContext,new TribeListModelCallbackMonitor());

        scrollListenerMonitor = new ScrollListenerMonitor(tribeListView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestGoodsBanner(){
        tribeListModel.requestGoodsBanner();
    }

    /**
     * The list is cleared in place, so a holder of getTribeListBeans sees the reset. It is null
     * before the first call.
     */
    public void requestTribeList() {
        if (tribeListBeans == null){
            tribeListBeans = new ArrayList<TribeListBean>();
        }else {
            tribeListBeans.clear();
        }
        page = 1;
        requestTribeMore();
    }

    private void requestTribeMore(){
        tribeListModel.requestTribeList(page,size);
    }

    public ArrayList<TribeListBean> getTribeListBeans() {
        return tribeListBeans;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public class TribeListModelCallbackMonitor implements TribeListModel.Callback{

        @Override
        public void showBannerList(ArrayList<TribeListBean.TribeListBanner> mTribeListBanners) {
            if (isViewAttached()){
                tribeListView.showBannerList(mTribeListBanners);
            }
        }

        /**
         * Items are added before the view check, so they accumulate in the list even after detach.
         */
        @Override
        public void showTribeListData(ArrayList<TribeListBean> mTribeListBeans) {
            if (mTribeListBeans != null){
                tribeListBeans.addAll(mTribeListBeans);
            }
            // A page smaller than size, for example 12 of 20, sets the loading-more flag true. A
            // full page of 20 or a null list sets it false.
            if (mTribeListBeans != null && mTribeListBeans.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            if (isViewAttached()){
                tribeListView.showData();
            }
        }

        /**
         * Failures are ignored: no message is shown, and the list, page and flag stay unchanged.
         */
        @Override
        public void onFail(String tips) {

        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback{

        /**
         * Each call moves on one page. After a reset and one call, the request is page 2 with size
         * 20.
         */
        @Override
        public void loadNextPage() {
            TribeListPresenter.this.page ++ ;
            requestTribeMore();
        }
    }

    @Override
    public void onAttachView(TribeListView v) {
        this.tribeListView = v;
    }

    @Override
    public void onDetachView() {
        this.tribeListView = null;
    }

    @Override
    public boolean isViewAttached() {
        return tribeListView != null;
    }
}
