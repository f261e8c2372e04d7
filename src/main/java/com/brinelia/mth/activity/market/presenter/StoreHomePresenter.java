/*
 * Drives a store home screen. It asks the street model for store home info by storeId and keeps
 * the area goods list that the model hands back, then tells the view to redraw and read that list
 * through getAreaGoodsListBeans. A -300 bundle from the model clears the list and shows err_msg as
 * a short toast before the same redraw. The presenter also builds a scroll monitor over the view's
 * layout manager, which the view gets through getScrollListenerMonitor. Of the model callbacks,
 * only the area goods list and the bundle carry behaviour.
 */
package com.brinelia.mth.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.market.model.BeekeStreetModel;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsDetailBean;
import com.brinelia.mth.activity.market.view.IStoreHomeView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class StoreHomePresenter implements BasePresenter<IStoreHomeView> {

    private Context                 context;
    private BeekeStreetModel        beekeStreetModel;
    private IStoreHomeView storeHomeView;            //图层view接口对象
    /**
     * The store to load; set it through setStoreId before requestFistPageData, which passes it to
     * the model without any check.
     */
    private String                  storeId;
    private ScrollListenerMonitor   scrollListenerMonitor;
    /**
     * Replaced whole on every list callback and set to null on the -300 error, so anything reading
     * it through the getter must handle null.
     */
    private ArrayList<AreaGoodsListBean> areaGoodsListBeans;

    public StoreHomePresenter(Context context, IStoreHomeView storeHomeView){
        this.context = context;
        this.storeHomeView = storeHomeView;

        beekeStreetModel = new BeekeStreetModel(context, new BeekeStreetModelCallbackMonitor());
        // The view's layout manager is read during construction, so the view passed in must be
        // non-null and already hold its layout manager when the presenter is built.
        scrollListenerMonitor = new ScrollListenerMonitor(storeHomeView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestFistPageData(){
        beekeStreetModel.requestStoreHomeInfo(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<AreaGoodsListBean> getAreaGoodsListBeans() {
        return areaGoodsListBeans;
    }

    /*************************  BeekeStreetModel的回调  ********************************/
    private class BeekeStreetModelCallbackMonitor implements BeekeStreetModel.Callback{
        public void onShowMarketHomeList(ArrayList<BeekeMarketBean> list){}
        public void onShowAreaBannerList(MarketTabBean obj){}
        public void onShowAreaGoodsTitle(MarketTabBean areaGoodsTitleBean){}
        public void onShowAdvert(MarketTabBean advertBean){}
        public void onShowBgOrIcon(MarketTabBean bgOrIcon){}
        public void onShowAreaGoodsList(AreaGoodsListBean obj){
            // Keeps the inner list taken out of the wrapper bean; it is stored even while no view
            // is attached.
            areaGoodsListBeans = obj.getArrayList();
            if(isViewAttached()){
                storeHomeView.showData();
            }
        }
        public void onShowStoreGoodsDetail(StoreGoodsDetailBean obj){}
        @Override
        public void onBundle(int what, Bundle data) {
            switch (what){
                // Only this code is handled; any other value is ignored and leaves both the list
                // and the view untouched.
                case -300:
                    areaGoodsListBeans = null;
                    ToastUtil.showToastShort(data.getString("err_msg"));
                    if(isViewAttached()){
                        // The view is redrawn on failure as well, so it reads the null list and
                        // can show an empty state.
                        storeHomeView.showData();
                    }
                    break;
            }
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {

        }
    }

    /************************  接口方法  ********************************/
    @Override
    public void onAttachView(IStoreHomeView view) {
        storeHomeView = view;
    }

    @Override
    public void onDetachView() {
        storeHomeView = null;
    }

    @Override
    public boolean isViewAttached() {
        return storeHomeView != null;
    }
}
