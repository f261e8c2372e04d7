/*
 * Loads paged goods for a second-level list whose request kind depends on the view's fragment
 * type. Fragment type 4 uses requestSecondBeekeList, types 1 to 3 use requestSecondRedPageList,
 * and type 0 uses requestSecondGoodsList. Each request sends the view's label and search words;
 * type 0 also sends the goods type. Results come back through onSecondGoodsListData, which keeps
 * any tab labels and merges the items into arrListGoods through onGoodsList. Banner results go to
 * the view's showBannerList. requestFirstData resets the page and restarts the scroll monitor, and
 * the monitor's loadNextPage moves to the next page.
 */
package com.brinelia.mth.activity.mall.presenter.compl;

import com.brinelia.mth.activity.mall.model.MallModel;
import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.activity.mall.presenter.impl.IGoodsListPresenter;
import com.brinelia.mth.activity.mall.view.IGoodsListView;
import com.brinelia.mth.bean.BaseJSonBean;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

public class GoodsListSecondPresenter<T extends BaseJSonBean> implements IGoodsListPresenter<IGoodsListView> {

    private IGoodsListView goodsListView;
    private MallModel mallModel;
    private ScrollListenerMonitor scrollListenerMonitor;
    private ArrayList<T> arrListGoods;
    //二级目录tab所需数据
    private ArrayList<GoodsListBean.LabelListBean> arrLabel;

    /**
     * Sent only with the fragment type 0 request; stays empty until setGoodsType is called.
     */
    private String type = "";
    private int page = 1;       //list分页页码
    /**
     * Also the full-page threshold in onGoodsList, so here a batch needs 20 items to count as
     * full.
     */
    private int size = 20;      //list分页大小

    public GoodsListSecondPresenter(IGoodsListView view, String label) {
        this.goodsListView = view;
        mallModel = new MallModel(goodsListView.getContext(), new MallModelCallbackMonitor());
        arrListGoods = new ArrayList<>();
        scrollListenerMonitor = new ScrollListenerMonitor(goodsListView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    @Override
    public void requestFirstData(boolean isRefresh) {
        page = 1;
        // Page and monitor are reset before the request, so the response goes down the page-1
        // branch of onGoodsList, which replaces the whole list.
        scrollListenerMonitor.restart();
        requestMoreData();
    }

    /**
     * 商品分类
     */
    public void requestClassify() {
        // Sends the same request as requestMoreData, but always with page 1 and size 1 rather than
        // the page and size fields. Its response still goes through onGoodsList, which uses the
        // current page field.
        if (!isViewAttached()) {
            return;
        }
        switch (goodsListView.getFragmentType()) {
            case 4:
                mallModel.requestSecondBeekeList(goodsListView.getLabel(), goodsListView.getSearchWords(), 1, 1);     //蜂享津贴
                break;
            case 1:
            case 2:
            case 3:
                mallModel.requestSecondRedPageList(goodsListView.getLabel(), goodsListView.getSearchWords(), 1, 1);     //红包活动
                break;
            case 0:
                mallModel.requestSecondGoodsList(goodsListView.getLabel(), goodsListView.getSearchWords(), 1, 1, type);       //商城goods二级目录
                break;
        }
    }

    @Override
    public void requestMoreData() {
        if (!isViewAttached()) {
            return;
        }
        // A fragment type outside 0 to 4 matches no case and sends nothing.
        switch (goodsListView.getFragmentType()) {
            case 4:
                mallModel.requestSecondBeekeList(goodsListView.getLabel(), goodsListView.getSearchWords(), page, size);     //蜂享津贴
                break;
            case 1:
            case 2:
            case 3:
                mallModel.requestSecondRedPageList(goodsListView.getLabel(), goodsListView.getSearchWords(), page, size);     //红包活动
                break;
            case 0:
                mallModel.requestSecondGoodsList(goodsListView.getLabel(), goodsListView.getSearchWords(), page, size, type);       //商城goods二级目录
                break;
        }
    }

    /**
     * 请求banner
     */
    public void requestGoodsBanner() {
        // Reads the view without checking isViewAttached, so it must be called while a view is
        // attached.
        mallModel.requestGoodsBanner(goodsListView.getLabel(), goodsListView.getLabType());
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

    /**
     * 获取goodsBean list
     *
     * @return
     */
    public ArrayList<T> getArrayList() {
        return arrListGoods;
    }

    /**
     * 获取商品标签
     *
     * @return
     */
    public ArrayList<GoodsListBean.LabelListBean> getArrLabel() {
        return arrLabel;
    }

    /**
     * 设置商品标签
     *
     * @param arrLabel
     */
    public void setArrLabel(ArrayList<GoodsListBean.LabelListBean> arrLabel) {
        this.arrLabel = arrLabel;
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
     * 设置商品type
     */
    public void setGoodsType(String type) {
        this.type = type;
    }

    /**
     * 向下滚动接口回调
     */
    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // Incremented before the request, so after page 1 the first scroll asks for page 2
            // with size 20.
            page++;
            requestMoreData();
        }
    }

    private class MallModelCallbackMonitor implements MallModel.Callback {
        @Override
        public void onMallHomeBannerList(MallGoodsListBean bean, boolean isHasCache) {
        }

        @Override
        public void onMallHomeClassList(ArrayList<MallGoodsListBean> arrayList, boolean isHasCache) {
        }

        @Override
        public void onMallGoodsListData(ArrayList<MallGoodsListBean> arrayList) {

        }

        @Override
        public void onSecondGoodsListData(GoodsListBean goodsListBean) {
            // Labels are replaced only by a non-empty list, so a response with no labels keeps the
            // tabs from an earlier response.
            if (goodsListBean.getLabelList() != null && goodsListBean.getLabelList().size() > 0) {
                arrLabel = (ArrayList<GoodsListBean.LabelListBean>) goodsListBean.getLabelList();
            }
            onGoodsList((ArrayList<T>) (ArrayList<?>) goodsListBean.getArrayList());
        }

        @Override
        public void onShowAreaBannerList(GoodsListBean bean) {
            // These callbacks check goodsListView first, so a response arriving after
            // onDetachView is dropped.
            if (isViewAttached()) {
                goodsListView.showBannerList(bean.getBannerList());
            }
        }

        @Override
        public void onFailed(String failedCode, String message) {
            if (isViewAttached()) {
                goodsListView.onFailed(message);
            }
        }

        @Override
        public void getGoodsDetailInfoV2(GoodsDetailV2Bean bean) {

        }

        /**
         * 获取list
         *
         * @param arrayList
         */
        private synchronized void onGoodsList(ArrayList<T> arrayList) {
            if (arrListGoods == null) {
                arrListGoods = new ArrayList<>();
            }
            scrollListenerMonitor.setLoadingMore(true);
            //加载更多
            if (arrayList.size() >= size) {
                arrayList.add((T) new BaseJSonBean((byte) 125));
                scrollListenerMonitor.setLoaded(true);
            } else {
                if (arrListGoods.size() + arrayList.size() > 4) {
                    arrayList.add((T) new BaseJSonBean((byte) 126));
                }
                scrollListenerMonitor.setLoaded(false);
            }

            // Page 1 replaces the list entirely. A later page is appended only when the list ends
            // with a type-125 item, which is removed first; otherwise the batch is dropped, but
            // showData still runs.
            if (page == 1) {
                arrListGoods.clear();
                arrListGoods.addAll(arrayList);
            } else {
                if (arrListGoods.size() > 0 && arrListGoods.get(arrListGoods.size() - 1).getItemViewType() == 125) {
                    arrListGoods.remove(arrListGoods.size() - 1);
                    arrListGoods.addAll(arrayList);
                }
            }
            if (isViewAttached()) {
                goodsListView.showData();
            }
            scrollListenerMonitor.setLoadingMore(false);
        }
    }
}
