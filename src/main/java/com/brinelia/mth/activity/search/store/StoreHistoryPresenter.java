/*
 * Connects StoreHistoryView to StoreHistoryModel for store search. Hint lookups are passed
 * straight to showSearch, while search results accumulate in historyBeans across pages and the
 * whole list is pushed to showSearchList after each page. page, size and title are shared by
 * requestSearchResult, which resets to page 1, and the scroll monitor's loadNextPage, which
 * advances a page. setTitle must be called before searching, because every page request uses the
 * stored title.
 */
package com.brinelia.mth.activity.search.store;

import android.os.Bundle;

import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class StoreHistoryPresenter implements BasePresenter<StoreHistoryView> {
    private StoreHistoryView historyView;
    private StoreHistoryModel historyModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * The same list object is cleared and refilled rather than replaced, so a view holding it
     * keeps seeing the current results.
     */
    private ArrayList<StoreHistoryBean> historyBeans;

    private int page = 1;
    /**
     * Serves as both the request page size and the full-page threshold in onSearchStoreList.
     */
    private int size = 20;
    private String title;

    public StoreHistoryPresenter(StoreHistoryView view){
        this.historyView = view;
        this.historyBeans = new ArrayList<>();
        // The request methods need historyModel, so the presenter must be built with a non-null
        // view.
        if(isViewAttached()){
            this.historyModel = new StoreHistoryModel(historyView.getContext(),new StoreHistoryCallback());
        }
        // The scroll monitor exists only when the view supplies a LinearLayoutManager, and
        // onSearchStoreList skips it when it is null.
        if(historyView.getLinearLayoutManager() != null){
            scrollListenerMonitor = new ScrollListenerMonitor(historyView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
        }
    }

    //关键字匹配店
    public void requestHintStore(String title){
        // Hint requests always ask for the first page, whatever page paging has reached.
        historyModel.requestHintStoreName(title,1,size);
    }

    //搜索商家
    public void requestSearchResult(){
        if(historyBeans == null){
            historyBeans = new ArrayList<>();
        }else{
            historyBeans.clear();
        }
        // A new search starts again from page 1 whatever page scrolling had reached.
        page = 1;

        historyModel.requestSearchResult(title,page,size);
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {

            // The page is advanced before the request and rolled back in onError if that request
            // fails.
            page++;

            historyModel.requestSearchResult(title,page,size);
        }
    }
    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<StoreHistoryBean> getHistoryBeans() {
        return historyBeans;
    }

    public void setTitle(String title){
        this.title = title;
    }
    @Override
    public void onAttachView(StoreHistoryView view) {
        // Reattaching only swaps the view; the model and scroll monitor built in the constructor
        // stay as they are.
        this.historyView = view;

    }

    @Override
    public void onDetachView() {
        historyView = null;
    }

    @Override
    public boolean isViewAttached() {
        return historyView == null ? false : true;
    }

    public class StoreHistoryCallback implements StoreHistoryModel.CallBack {

        @Override
        public void onSearchList(ArrayList<StoreHistoryBean> arrayList) {
            if (!isViewAttached()) {
                return;
            }
            historyView.showSearch(arrayList);
        }

        @Override
        public void onSearchStoreList(ArrayList<StoreHistoryBean> arrayList) {
            if (scrollListenerMonitor == null) {
                // Paging is disabled when the view has no layout manager.
            } else if (arrayList.size() < size) {
                // A page of 7 items, below the size of 20, calls setLoadingMore(true); a page of
                // exactly 20 calls setLoadingMore(false).
                scrollListenerMonitor.setLoadingMore(true);
            } else {
                scrollListenerMonitor.setLoadingMore(false);
            }

            // Results are appended even when the view is detached, so they are still in the list
            // if it reattaches.
            historyBeans.addAll(arrayList);
            if (isViewAttached()) {
                historyView.showSearchList(historyBeans);
            }
        }

        @Override
        public void onError(int key, String errMsg) {
            // A failed search page is asked again on the next scroll.
            if (key == 101 && scrollListenerMonitor != null) {
                // If the request for page 3 fails, page drops back to 2, so the next loadNextPage
                // asks for page 3 again.
                page--;
                scrollListenerMonitor.setLoadingMore(false);
            }
        }

        @Override
        public void onSuccess(int key, Bundle data) {

        }
    }
}
