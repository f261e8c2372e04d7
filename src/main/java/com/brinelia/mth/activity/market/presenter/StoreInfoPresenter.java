/*
 * Feeds a store or street goods screen with store info, label titles and a paged goods list from
 * StoreHomeModel. The setters for storeId, goodType, dataType and checkType must be called before
 * the request methods, which pass these values straight through. requestStoreGoods or
 * requestStreetGoods starts at page 1 with an emptied list. After that, the scroll monitor calls
 * loadNextPage, which raises the page and repeats the request chosen by checkType. showGoods
 * appends each page to one shared list and sets the monitor's flag from the page size, and results
 * reach the view only while it is attached.
 */
package com.brinelia.mth.activity.market.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.brinelia.mth.activity.market.model.StoreHomeModel;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsBean;
import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;
import com.brinelia.mth.activity.market.view.IStoreInfoView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoPresenter implements BasePresenter<IStoreInfoView> {

    private Context                 context;
    private StoreHomeModel storeHomeModel;
    private IStoreInfoView storeInfoView;
    private String                  storeId;
    private String                  goodType;
    private String                  dataType;   //数据类型
    /**
     * Must match the first-page method used ("streets" with requestStreetGoods, "store" with
     * requestStoreGoods) so that later pages come from the same source.
     */
    private String                  checkType; //streets 或 store
    /**
     * A 1-based page index; both first-page requests reset it to 1, and each loadNextPage call
     * adds one.
     */
    private int                     page = 1;
    /**
     * The page size sent to the model; showGoods also uses it to detect a short page.
     */
    private int                     size = 10;
    /**
     * Created by the first first-page request and cleared rather than replaced afterwards, so a
     * reference the view holds through getGoodsBeans stays valid.
     */
    private ArrayList<StoreGoodsBean> goodsBeans;
    private ScrollListenerMonitor   scrollListenerMonitor;

    public StoreInfoPresenter(Context context, IStoreInfoView storeInfoView){
        this.context = context;
        this.storeInfoView = storeInfoView;

        storeHomeModel = new StoreHomeModel(context, new StoreHomeModelCallbackMonitor());
        // The view's layout manager is read here, so the view must be non-null and ready when the
        // presenter is constructed.
        scrollListenerMonitor = new ScrollListenerMonitor(storeInfoView.getLinearLayoutManager(), new ScrollListenerMonitorCallback());
    }

    public void requestFistPageData(){
        storeHomeModel.requestStoreHomeInfo(storeId);
    }

    public void requestLabelTitle(){
        storeHomeModel.requestLabelTitle(storeId);
    }

    /**
     * The list is cleared and the page reset before the request so that the appends in showGoods
     * start from an empty list.
     */
    public void requestStoreGoods(){
        if(null == goodsBeans){
            goodsBeans = new ArrayList<StoreGoodsBean>();
        }else{
            goodsBeans.clear();
        }
        page = 1;
        storeHomeModel.requestStoreGoods(page, size, storeId, goodType, dataType);
    }

    public void requestStreetGoods(){
        if(null == goodsBeans){
            goodsBeans = new ArrayList<StoreGoodsBean>();
        }else{
            goodsBeans.clear();
        }
        page = 1;
        storeHomeModel.requestStreetGoods(page, size, storeId, goodType, dataType);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
    }

    public ArrayList<StoreGoodsBean> getGoodsBeans() {
        return goodsBeans;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    /*************************  StoreHomeModel的回调  ********************************/
    private class StoreHomeModelCallbackMonitor implements StoreHomeModel.Callback{
        public void showStoreInfo(StoreInfoBean bean){
            if(isViewAttached()){
                storeInfoView.showData(bean);
            }
        }
        public void showLabelTile(List<StoreInfoBean.LabelTitle> beans){
            if(isViewAttached()){
                storeInfoView.showLabList(beans);
            }
        }
        public void showGoods(ArrayList<StoreGoodsBean> beans){
            // Appends rather than replaces, so each page adds to the pages loaded before it.
            if(null != beans){
                goodsBeans.addAll(beans);
            }
            // Example with size 10: a page of 7 items sets the flag true, while a full page of 10
            // or a null result sets it false.
            if(null != beans && beans.size() < size){
                scrollListenerMonitor.setLoadingMore(true);
            }else {
                scrollListenerMonitor.setLoadingMore(false);
            }
            if(isViewAttached()){
                storeInfoView.showGoodsList();
            }
        }
        public void onFail(int what,String msg){
            if(isViewAttached()){
                // The code is negated before it reaches the view, so a what of 300 arrives as
                // -300.
                storeInfoView.showFail(-what);
            }
        }
    }

    private class ScrollListenerMonitorCallback implements ScrollListenerMonitor.Callback {
        @Override
        public void loadNextPage() {
            // The page is raised even when checkType matches neither value; in that case no
            // request is sent.
            page++;
            if(TextUtils.equals(checkType,"streets")){
                storeHomeModel.requestStreetGoods(page, size, storeId, goodType, dataType);
            }else if (TextUtils.equals(checkType,"store")){
                storeHomeModel.requestStoreGoods(page, size, storeId, goodType, dataType);
            }

        }
    }


    /************************  接口方法  ********************************/
    @Override
    public void onAttachView(IStoreInfoView view) {
        storeInfoView = view;
    }

    @Override
    public void onDetachView() {
        storeInfoView = null;
    }

    @Override
    public boolean isViewAttached() {
        return storeInfoView != null;
    }
}
