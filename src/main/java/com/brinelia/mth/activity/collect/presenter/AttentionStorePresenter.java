/*
 * Holds the paging state for the followed-store list and pushes the model's results to an
 * AttentionStoreView. requestAttentionStore clears storeList and fetches page 1. Later pages are
 * fetched when the ScrollListenerMonitor calls loadNextPage. Each successful reply records its
 * page in loadedPage, sets the monitor's flag from the page length and appends the items. Cancel
 * and submit pass their own tag to the model, while list requests use showTag, which affects only
 * requests made after setShowTag.
 */
package com.brinelia.mth.activity.collect.presenter;

import android.content.Context;

import com.brinelia.mth.activity.collect.model.AttentionStoreModel;
import com.brinelia.mth.activity.collect.model.bean.AttentionStoreBean;
import com.brinelia.mth.activity.collect.view.AttentionStoreView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 关注店铺
 *
 */
public class AttentionStorePresenter implements BasePresenter<AttentionStoreView> {

    private Context mContext;
    private AttentionStoreView storeView;
    private AttentionStoreModel storeModel;
    private ArrayList<AttentionStoreBean> storeList;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * page is the page being asked for and loadedPage the last one that arrived; size 20 is both
     * the request size and the full-page threshold.
     */
    private int page = 1;
    private int loadedPage = 0;
    private int size = 20;
    /**
     * Defaults to 0, so the list is requested as "consumer" unless setShowTag(1) is called first.
     */
    private int showTag;

    public AttentionStorePresenter(Context mContext, AttentionStoreView storeView) {
        this.mContext = mContext;
        this.storeView = storeView;
        this.storeModel = new AttentionStoreModel(mContext, new StoreModelCallbackMonitor());
        // getLinearLayoutManager is called here, so the view passed in must not be null when the
        // presenter is built.
        this.scrollListenerMonitor = new ScrollListenerMonitor(storeView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * 请求关注店铺接口
     */
    public void requestAttentionStore() {
        // The same list instance is kept across refreshes, so a holder of getStoreList sees the
        // cleared and refilled contents; it is null before the first call.
        if (storeList == null) {
            storeList = new ArrayList<>();
        } else {
            storeList.clear();
        }
        page = 1;
        loadedPage = 0;
        requestMoreStore();
    }

    /**
     * 请求分页店铺列表
     */
    private void requestMoreStore() {
        storeModel.requestAttentionStore(page, size,showTag);
    }

    /**
     *  取消收藏
     */
    public void requestCancelStore( String stores_id , int tag){
        storeModel.requestCancelStore(stores_id , tag);
    }
    /**
     *  收藏店铺
     */
    public void requestSubmitStore( String stores_id , int tag){
        storeModel.requestSubmitStore(stores_id , tag);
    }
    public void setShowTag(int showTag) {
        this.showTag = showTag;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<AttentionStoreBean> getStoreList() {
        return storeList;
    }

    @Override
    public void onAttachView(AttentionStoreView view) {
        this.storeView = view;
    }

    @Override
    public void onDetachView() {
        this.storeView = null;
    }

    @Override
    public boolean isViewAttached() {
        return storeView != null;
    }

    /**
     * 分页加载监听
     */
    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // The next page follows the last loaded one, so a failed page is asked again.
            page = loadedPage + 1;
            requestMoreStore();
        }
    }

    /**
     * model返回处理
     */
    private class StoreModelCallbackMonitor implements AttentionStoreModel.Callback {

        @Override
        public void showStoreList(ArrayList<AttentionStoreBean> list) {
            // A reply with 12 of 20 items sets the monitor flag to true, a full page of 20 sets it
            // to false, and a null list also falls to false.
            loadedPage = page;
            if (list != null && list.size() < size) {
                scrollListenerMonitor.setLoadingMore(true);
            } else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            // loadedPage has already moved on above, so items that arrive while the view is
            // detached are not added to storeList.
            if (isViewAttached()) {
                storeList.addAll(list);
                storeView.showStoreList();
            }
        }

        @Override
        public void showCancelSuccess() {
            if (isViewAttached()) {
                storeView.showCancelSuccess();
            }
        }

        @Override
        public void showSubmitSuccess() {
            // Like the cancel path, this call checks the view is attached before reaching storeView.
            if (isViewAttached()) {
                storeView.showSubmitSuccess();
            }
        }

        @Override
        public void onFail(String msg) {
            // The next scroll may ask again; the user is told why this request failed.
            scrollListenerMonitor.setLoadingMore(false);
            ToastUtil.showToastShort(msg);
        }
    }
}
