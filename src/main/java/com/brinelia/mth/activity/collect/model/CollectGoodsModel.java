/*
 * Requests the logged-in member's favourite-goods list and sends cancel and create requests, each
 * with member_type_key "consumer", then forwards the replies to a Callback. Each request marks its
 * BaseModelCallback with 100, 101 or 102, and success switches on that code to choose the callback
 * method. Failures of all three requests reach the single onFail, which gets only the message.
 */
package com.brinelia.mth.activity.collect.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.collect.model.bean.CollectGoodsBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏的商品
 *
 */
public class CollectGoodsModel extends BaseModel {

    /**
     * Null-checked in success and failed, so a model built without a callback sends requests but
     * reports nothing.
     */
    private Callback callback;

    public CollectGoodsModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求收藏的商品列表
     *
     * @param page 当前页
     * @param size 每页条数
     */
    public void requestCollectGoods(int page, int size) {
        // The goods requests send the member's id as member_id, whereas the store requests send it
        // as consumer_id.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("member_type_key", "consumer");
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // Sends the filter map as "params" and getPagesMap(page, size) as "page"; the cancel and
        // create calls below send "params" only.
        this.getRequest("https://app.shop.example/openapi/goods", "psGoodsFavorites.app.goodsFavoritesListPageFind",
                new BaseModelCallback(100), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }

    /**
     *  取消收藏
     * @param goods_id
     */
    public void requestCancelCollect(String goods_id){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id", goods_id);
        mapParams.put("member_type_key", "consumer");
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        this.getRequest("https://app.shop.example/openapi/goods", "psGoodsFavorites.app.bkGoodsFavoritesCancel",
                new BaseModelCallback(101), new String[]{"params"}, mapParams);
    }
    /*
        添加收藏
     */
    public void requestSubmitCollect(String goods_id, String favorites_type){
        // Adds goods_id to the favourites with the favorites_type the caller supplies; the cancel
        // request sends no type.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id", goods_id);
        mapParams.put("favorites_type", favorites_type);
        mapParams.put("member_type_key", "consumer");
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        this.getRequest("https://app.shop.example/openapi/goods", "psGoodsFavorites.app.bkGoodsFavoritesCreate",
                new BaseModelCallback(102), new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String result, Bundle handlerParams) {
        if (callback == null) return;
        switch (what) {
            case 100:
                CollectGoodsBean collectGoodsBean = new CollectGoodsBean(result,what);
                ArrayList<CollectGoodsBean> list = collectGoodsBean.getArrayList();
                callback.showGoodsList(list);
                break;
            case 101:
                callback.showCancelSuccess();
                break;
            case 102:
                callback.showSubmitSuccess();
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String code, @NonNull String msg, Bundle handlerParams) {
        if (callback == null) return;
        callback.onFail(msg);
    }


    public interface Callback {
        void showGoodsList(ArrayList<CollectGoodsBean> list);
        void showCancelSuccess();
        void showSubmitSuccess();
        void onFail(String msg);
    }
}
