/*
 * Loads a store's home page: its info, its goods labels, and pages of either the store's own goods
 * or the street's goods. Each request uses its own code (100 to 103), which success uses to pick
 * the parser and the callback method. The requests do not depend on one another; the caller sends
 * them and gets the results through Callback. Failures report the code unchanged together with the
 * message.
 */
package com.brinelia.mth.activity.market.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.market.model.bean.StoreGoodsBean;
import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//店铺主页
public class StoreHomeModel extends BaseModel {

    /**
     * When null, both replies and failures are dropped.
     */
    private Callback callback;

    public interface Callback {
        void showStoreInfo(StoreInfoBean storeInfo);

        /**
         * what is the request code (100 to 103), passed unchanged rather than negated.
         */
        void onFail(int what, String errMsg);

        void showLabelTile(List<StoreInfoBean.LabelTitle> data);

        void showGoods(ArrayList<StoreGoodsBean> arrayList);

    }

    public StoreHomeModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 根据店铺id请求店铺首页信息
     */
    public void requestStoreHomeInfo(String stores_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("stores_id", stores_id);
        // consumer_id is sent only for a logged-in user, so a guest can still open the store.
        if (BApplication.getInstance().isLogin()) {
            mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        }
        getRequest("https://api.mall.example/openapi/shellstreets/stores", "member.stores.querystoresIndex", new BaseModelCallback(100), new String[]{"params"}, mapParams);
    }

    /**
     * 加载标签名
     */
    public void requestLabelTitle(String stores_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        // This request uses the key storesId, while the info request uses stores_id.
        mapParams.put("storesId", stores_id);
        getRequest("https://api.mall.example/openapi/goods", "goods.getStoresGoodsLabel", new BaseModelCallback(101), new String[]{"params"}, mapParams);
    }

    /**
     * 加载店铺商品
     */
    public void requestStoreGoods(int page, int size, String storeId, String type, String dataType) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("storesId", storeId);
        // type and dataType are sent unchanged as goods_source and dataSources; page and size go
        // in the separate page block built by getPagesMap.
        mapParams.put("goods_source", type);
        mapParams.put("dataSources", dataType);
        mapParams.put("memberId", BApplication.getInstance().getLoginToken().getMember_id());

        getRequest("https://api.mall.example/openapi/goods", "goods.stores.storeGoods", new BaseModelCallback(102), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * 加载街区商品
     */
    public void requestStreetGoods(int page, int size, String storeId, String type, String dataType) {
        // Takes the same parameters as requestStoreGoods except memberId, and sends them to the
        // street goods method under code 103.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("storesId", storeId);
        mapParams.put("goods_source", type);
        mapParams.put("dataSources", dataType);

        getRequest("https://api.mall.example/openapi/goods", "goods.stores.streetsGoods", new BaseModelCallback(103), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) return;
        switch (what) {
            case 100:
                callback.showStoreInfo(new StoreInfoBean(data, 100));
                break;
            case 101:
                // Only the label titles from the parsed bean are delivered.
                callback.showLabelTile(new StoreInfoBean(data, 101).getLabelTitles());
                break;
            // Store goods (102) and street goods (103) both end in showGoods; the code is passed
            // to StoreGoodsBean for parsing, but the caller cannot tell which list arrived.
            case 102:
                callback.showGoods(new StoreGoodsBean(data, 102).getArrayList());
                break;
            case 103:
                callback.showGoods(new StoreGoodsBean(data, 103).getArrayList());
                break;

        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) return;
        // Both arguments are passed through, so the caller can tell which of the four requests
        // failed.
        callback.onFail(what, errMsg);

    }
}
