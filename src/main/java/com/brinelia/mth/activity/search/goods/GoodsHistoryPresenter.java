/*
 * Drives the goods search for a GoodsHistoryView. Hint lookups go through the model straight to
 * showSearch, while result searches are paged. requestSearchResult clears the collected list and
 * restarts at page 1. Each page that arrives is appended to historyBeans and the whole list is
 * shown again with the current title. A ScrollListenerMonitor calls loadNextPage for the next
 * page. setTitle has to run before requestSearchResult, because the stored title is what is sent.
 * View callbacks are skipped after onDetachView.
 */
package com.brinelia.mth.activity.search.goods;

import android.os.Bundle;

import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class GoodsHistoryPresenter implements BasePresenter<GoodsHistoryView> {

  private GoodsHistoryView historyView;
  private GoodsHistoryModel historyModel;

  //当前需要展示的页
  private int page = 1;
  //每页显示的条数
  private int size = 20;
  //搜索内容
  private String title;

  //分页加载数据
  private ScrollListenerMonitor scrollListenerMonitor;

  //每页加载完成后的数据集
  private ArrayList<GoodsHistoryBean> historyBeans;

  public GoodsHistoryPresenter(GoodsHistoryView storeHistoryView) {
    this.historyView = storeHistoryView;
    historyBeans = new ArrayList<>();
    // historyModel stays null when the constructor gets a null view.
    if (isViewAttached()) {
      historyModel = new GoodsHistoryModel(historyView.getContext(), new GoodsHistoryCallback());
    }

    // Without a layout manager no scroll monitor exists, and onSearchGoodsList then skips it.
    if (historyView.getLinearLayoutManager() != null) {
      scrollListenerMonitor = new ScrollListenerMonitor(historyView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }
  }

  //模糊搜索
  public void requestHintGoods(String title) {
    // The hint lookup always asks for the first page and leaves the result page number untouched.
    historyModel.requestHintGoodsName(title, 1, size);
  }

  //搜索商品列表
  public void requestSearchResult() {
    if (historyBeans == null) {
      historyBeans = new ArrayList<>();
    } else {
      // The same list instance is reused, so a view already holding it sees the reset contents.
      historyBeans.clear();
    }
    // Reset after clearing, so the first scroll-triggered load asks for page 2.
    page = 1;
    historyModel.requestSearchResult(title, page, size);
  }


  public ScrollListenerMonitor getScrollListenerMonitor() {
    return scrollListenerMonitor;
  }

  public ArrayList<GoodsHistoryBean> getHistoryBeans() {
    return historyBeans;
  }

  public class GoodsHistoryCallback implements GoodsHistoryModel.CallBack {
    @Override
    public void onSuccess(int what, Bundle bundle) {

    }

    @Override
    public void onError(int what, String msg) {
      // A failed result search shows the current list again so the screen still updates; hint
      // errors are ignored.
      if (what == GoodsHistoryModel.GOODS_SEARCH_TEXT && isViewAttached()) {
        historyView.showSearchList(historyBeans, title);
      }
    }

    @Override
    public void onSearchList(ArrayList<GoodsHistoryBean> arrayList) {
      if (isViewAttached()) {
        historyView.showSearch(arrayList);
      }
    }

    @Override
    public void onSearchGoodsList(ArrayList<GoodsHistoryBean> arrayList) {
      // With size 20, a page of 13 items stops further loading, while a full page of 20 allows the
      // next one.
      if (scrollListenerMonitor == null) {
        // Paging is disabled when the view has no layout manager.
      } else if (arrayList.size() < size) {
        //没有更多数据了
        scrollListenerMonitor.setLoadingMore(true);
      } else {
        //还可以加载更多
        scrollListenerMonitor.setLoadingMore(false);
      }

      // Results are collected even while detached, so a re-attached view can be given the full
      // list.
      historyBeans.addAll(arrayList);
      if (isViewAttached()) {
        historyView.showSearchList(historyBeans, title);
      }
    }
  }


  @Override
  public void onAttachView(GoodsHistoryView view) {
    // Attaching only swaps the view; the model keeps the callback it was built with.
    this.historyView = view;
  }

  @Override
  public void onDetachView() {
    historyView = null;
  }

  @Override
  public boolean isViewAttached() {
    return historyView != null;
  }

  private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
    @Override
    public void loadNextPage() {
      // Increments page before requesting. A failed page is not rolled back.
      page++;
      historyModel.requestSearchResult(title, page, size);
    }
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
