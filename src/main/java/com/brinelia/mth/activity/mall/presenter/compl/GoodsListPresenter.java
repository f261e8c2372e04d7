/*
 * Builds the paged mall goods list that an IGoodsListView renders. requestFirstData seeds
 * arrListGoods and asks the model for the banner, or takes a banner and a first batch that the
 * caller already has. Scrolling makes the ScrollListenerMonitor call loadNextPage, which requests
 * the next page of recommended goods. Each batch goes through onGoodsList, which adds marker items
 * of type 125 or 126, merges the batch into arrListGoods and then calls showData. The view reads
 * that same list through getArrayList, so the list is state shared by the presenter and the view.
 */
package com.brinelia.mth.activity.mall.presenter.compl;

import com.brinelia.mth.activity.mall.model.MallModel;
import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.activity.mall.presenter.impl.IMallGoodsListPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.Iterator;

public class GoodsListPresenter implements IMallGoodsListPresenter<IGoodsListView> {

    private IGoodsListView goodsListView;
    private MallModel mallModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    /**
     * The one list the view displays; getArrayList returns this instance itself, so all the
     * merging below changes what showData shows.
     */
    private ArrayList<MallGoodsListBean> arrListGoods;

    private int page = 1;       //list分页页码
    /**
     * Also the full-page threshold in onGoodsList: a batch of at least 10 items counts as full,
     * which marks that more pages may follow.
     */
    private int size = 10;      //list分页大小

    public GoodsListPresenter(IGoodsListView goodsListView) {
        this.goodsListView = goodsListView;
        mallModel = new MallModel(goodsListView.getContext(), new MallModelCallbackMonitor());
        arrListGoods = new ArrayList<>();
        // Built from the view's layout manager; its callback is the only path that moves page past
        // 1.
        scrollListenerMonitor = new ScrollListenerMonitor(goodsListView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    @Override
    public void requestFirstData(boolean isRefresh) {
        if (arrListGoods == null) {
            arrListGoods = new ArrayList<>();
        } else {
            // Clearing keeps the same list object, so a reference that the view got from
            // getArrayList still sees the new contents.
            arrListGoods.clear();
        }
        page = 1;
        // Two seed entries; index 0 is later overwritten by onMallHomeBannerList through set(0,
        // ...), which would throw IndexOutOfBoundsException on an empty list, so the seeding must
        // come before the banner request.
        arrListGoods.add(new MallGoodsListBean((byte) 17));
        arrListGoods.add(new MallGoodsListBean((byte) 19));
        // Only the banner is requested here; goods requests come later from loadNextPage.
        mallModel.requestMallBanner();
    }

    /**
     * Used when the banner and the first batch are already loaded: the banner takes index 0, and
     * with page at 1, onGoodsList appends arrList after it.
     */
    public void requestFirstData(MallGoodsListBean bannerBean, ArrayList<MallGoodsListBean> arrList) {
        if (arrListGoods == null) {
            arrListGoods = new ArrayList<>();
        } else {
            arrListGoods.clear();
        }
        page = 1;
        arrListGoods.add(bannerBean);            //banner
        onGoodsList(arrList);
    }

    @Override
    public void onAttachView(IGoodsListView view) {
        this.goodsListView = view;
    }

    @Override
    public void onDetachView() {
        this.goodsListView = null;
    }

    @Override
    public boolean isViewAttached() {
        return goodsListView != null;
    }

    private class MallModelCallbackMonitor implements MallModel.Callback {
        @Override
        public void onMallHomeBannerList(MallGoodsListBean bean, boolean isHasCache) {
            // Replaces the first seed entry in place, so the seeds that requestFirstData adds fix
            // where the banner ends up.
            arrListGoods.set(0, bean);
        }

        @Override
        public void onMallHomeClassList(ArrayList<MallGoodsListBean> arrayList, boolean isHasCache) {
        }

        @Override
        public void onMallGoodsListData(ArrayList<MallGoodsListBean> arrayList) {
            onGoodsList(arrayList);
        }

        @Override
        public void onSecondGoodsListData(GoodsListBean goodsListBean) {

        }

        @Override
        public void onShowAreaBannerList(GoodsListBean bean) {

        }

        @Override
        public void getGoodsDetailInfoV2(GoodsDetailV2Bean bean) {

        }

        @Override
        public void onFailed(String failedCode, String message) {
            if (isViewAttached()) {
                // Only the message reaches the view; failedCode is not passed on.
                goodsListView.onFailed(message);
            }
        }
    }

    /**
     * 获取list
     *
     * @param arrayList
     */
    private synchronized void onGoodsList(ArrayList<MallGoodsListBean> arrayList) {
        if (arrListGoods == null) {
            arrListGoods = new ArrayList<>();
        }
        // The monitor is flagged as loading for the whole merge and cleared at the end, including
        // when a later-page batch is discarded.
        scrollListenerMonitor.setLoadingMore(true);
        //加载更多
        if (arrayList.size() >= size) {
            Iterator<MallGoodsListBean> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getItemViewType() == 125) {
                    iterator.remove();
                }
            }
            arrayList.add(new MallGoodsListBean((byte) 125));
            scrollListenerMonitor.setLoaded(true);
        } else {
            if (arrListGoods.size() + arrayList.size() > 2) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getItemViewType() == 126) {
                        arrayList.remove(i);
                    }
                }
                arrayList.add(new MallGoodsListBean((byte) 126));
            }
            scrollListenerMonitor.setLoaded(false);
        }

        // Page 1 is appended after whatever requestFirstData left in the list, because this method
        // does not clear it. A later page is merged only if the list ends with a type-125 item.
        // That item is removed first, so the new batch continues the list; otherwise the batch is
        // dropped.
        if (page == 1) {
            arrListGoods.addAll(arrayList);
        } else {
            if (arrListGoods.size() > 0 && arrListGoods.get(arrListGoods.size() - 1).getItemViewType() == 125) {
                arrListGoods.remove(arrListGoods.size() - 1);
                arrListGoods.addAll(arrayList);
            }
        }
        // The list is updated even without a view, so a view that attaches later still finds the
        // merged data through getArrayList.
        if (isViewAttached()) {
            goodsListView.showData();
        }
        scrollListenerMonitor.setLoadingMore(false);
    }

    /**
     * 获取商品list
     *
     * @return
     */
    public ArrayList<MallGoodsListBean> getArrayList() {
        return arrListGoods;
    }

    /**
     * 获取向下滚动监听器
     *
     * @return ScrollListenerMonitor
     */
    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    /**
     * 向下滚动接口回调
     */
    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // Incremented before the request, so the first scroll-triggered call asks for page 2
            // with size 10.
            page++;
            mallModel.requestRecommendGoods(page, size);
        }
    }

    public int getPage() {
        return page;
    }
}
