/*
 * Holds the paging state for the favourite-goods screen and forwards model results to a
 * CollectGoodsView. requestCollectGoods empties goodsList and asks for page 1. The
 * ScrollListenerMonitor's loadNextPage asks for the page after loadedPage. Each list reply stores
 * its page number, sets the monitor flag from the reply length and appends the items while a view
 * is attached. Cancel and add requests go straight to the model, and their results reach the view
 * only through showCancelSuccess, showSubmitSuccess or onFail.
 */
package com.brinelia.mth.activity.collect.presenter;

import android.content.Context;

import com.brinelia.mth.activity.collect.model.CollectGoodsModel;
import com.brinelia.mth.activity.collect.model.bean.CollectGoodsBean;
import com.brinelia.mth.activity.collect.view.CollectGoodsView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class CollectGoodsPresenter implements BasePresenter<CollectGoodsView> {

    private Context mContext;
    private CollectGoodsView goodsView;
    private CollectGoodsModel goodsModel;
    private ArrayList<CollectGoodsBean> goodsList;
    private ScrollListenerMonitor scrollListenerMonitor;

    /**
     * page is the one last requested and loadedPage the last one received; with size 20, once
     * pages 1 and 2 have loaded, the next scroll asks for page 3.
     */
    private int page = 1;
    private int loadedPage = 0;
    private int size = 20;
    public CollectGoodsPresenter(Context mContext, CollectGoodsView goodsView) {
        this.mContext = mContext;
        this.goodsView = goodsView;
        this.goodsModel = new CollectGoodsModel(mContext, new CollectModelCallbackMonitor());
        // Reads the layout manager from goodsView at once, so the view must be non-null here.
        this.scrollListenerMonitor = new ScrollListenerMonitor(goodsView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    /**
     * 请求收藏商品接口
     */
    public void requestCollectGoods() {
        // One list is reused across refreshes, so a reference taken from getGoodsList stays valid;
        // it is null until this method first runs.
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        } else {
            goodsList.clear();
        }
        page = 1;
        loadedPage = 0;
        requestMoreGoods();
    }

    /**
     * 请求分页商品列表
     */
    private void requestMoreGoods() {
        goodsModel.requestCollectGoods(page, size);
    }
    /**
     *  取消收藏
     */
    public void requestCancelCollect( String goods_id){
        goodsModel.requestCancelCollect(goods_id);
    }
    // 添加商品收藏
    public void requestSubmitCollect( String goods_id,String favorites_type){
        goodsModel.requestSubmitCollect( goods_id, favorites_type);
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<CollectGoodsBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public void onAttachView(CollectGoodsView view) {
        this.goodsView = view;
    }

    @Override
    public void onDetachView() {
        this.goodsView = null;
    }

    @Override
    public boolean isViewAttached() {
        return goodsView != null;
    }

    /**
     * 分页加载监听
     */
    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // The next page follows the last loaded one, so a failed page is asked again.
            page = loadedPage + 1;
            requestMoreGoods();
        }
    }

    /**
     * model返回处理
     */
    private class CollectModelCallbackMonitor implements CollectGoodsModel.Callback {

        @Override
        public void showGoodsList(ArrayList<CollectGoodsBean> list) {
            // Recorded before the attach check, so a reply received while detached still counts as
            // loaded.
            loadedPage = page;
            // Fewer than 20 items, for example 7, passes true to the monitor; exactly 20 items or
            // a null list passes false.
            if (list != null && list.size() < size) {
                scrollListenerMonitor.setLoadingMore(true);
            } else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            if (isViewAttached()) {
                goodsList.addAll(list);
                goodsView.showGoodsList();
            }
        }

        /**
         * goodsList is not changed here; the cancelled item stays in it until the view acts or the
         * list is refreshed.
         */
        @Override
        public void showCancelSuccess() {
            if (isViewAttached()) {
                goodsView.showCancelSuccess();
            }
        }

        @Override
        public void showSubmitSuccess() {
            if (isViewAttached()) {
                goodsView.showSubmitSuccess();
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
