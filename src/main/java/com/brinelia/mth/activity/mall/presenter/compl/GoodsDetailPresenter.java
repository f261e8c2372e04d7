/*
 * Connects a MallModel to a goods-detail view: requestGoodsDetail hands the goods id and request
 * type to the model, and the model later reports back through the inner callback class. The view
 * given to the constructor counts as attached until onDetachView clears it, and onAttachView can
 * set another. Only the detail result and failures are passed on; every other model callback does
 * nothing here.
 */
package com.brinelia.mth.activity.mall.presenter.compl;

import android.content.Context;

import com.brinelia.mth.activity.mall.model.MallModel;
import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.activity.mall.view.IGoodsDetailView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

public class GoodsDetailPresenter implements BasePresenter<IGoodsDetailView> {

    private IGoodsDetailView goodsDetailView;
    private MallModel mallModel;
    private Context mContext;

    public GoodsDetailPresenter(Context context, IGoodsDetailView goodsListView) {
        this.mContext = context;
        this.goodsDetailView = goodsListView;
        // The model gets a callback object instead of returning results, so the outcome of
        // requestGoodsDetail arrives later in MallModelCallbackMonitor.
        mallModel = new MallModel(mContext, new MallModelCallbackMonitor());
    }

    public void requestGoodsDetail(String goods_id, String requestType) {
        mallModel.requestGoodsDetail(goods_id, requestType);
    }

    @Override
    public void onAttachView(IGoodsDetailView view) {
        this.goodsDetailView = view;
    }

    @Override
    public void onDetachView() {
        this.goodsDetailView = null;
    }

    @Override
    public boolean isViewAttached() {
        return goodsDetailView != null;
    }

    /**
     * Inner class, so its methods read the presenter's current goodsDetailView field at the moment
     * a response arrives, not the view that was set when the request was made.
     */
    private class MallModelCallbackMonitor implements MallModel.Callback {
        @Override
        public void getGoodsDetailInfoV2(GoodsDetailV2Bean bean) {
            // A response that arrives after onDetachView is dropped, because the field is null by
            // then.
            if (isViewAttached()) {
                goodsDetailView.getGoodsDetailInfo(bean);
            }
        }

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

        }

        @Override
        public void onShowAreaBannerList(GoodsListBean bean) {

        }

        @Override
        public void onFailed(String failedCode, String message) {
            if (isViewAttached()) {
                goodsDetailView.onFailed(failedCode, message);
            }
        }
    }
}
