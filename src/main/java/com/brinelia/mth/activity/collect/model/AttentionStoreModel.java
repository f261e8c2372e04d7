/*
 * Requests the logged-in member's followed-store list and sends unfollow and follow requests
 * through BaseModel.getRequest, then turns the replies into Callback calls. Each request tags its
 * BaseModelCallback with a code (100 list, 101 cancel, 102 submit), and success switches on that
 * code to choose the callback method. failed passes every error message to onFail in the same way.
 * The consumer id is read from the login token each time a request is built.
 */
package com.brinelia.mth.activity.collect.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.collect.model.bean.AttentionStoreBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注店铺
 *
 */
public class AttentionStoreModel extends BaseModel {

    /**
     * Receives parsed results; success and failed return at once when it is null, so a model built
     * without one sends requests but reports nothing.
     */
    private Callback callback;

    public AttentionStoreModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求关注/收藏店铺列表
     *
     * @param page 当前页
     * @param size 每页条数
     * @param tag  为1时 member_type_key 取 stores，否则取 consumer
     */
    public void requestAttentionStore(int page, int size, int tag) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        if (tag == 1) {
            mapParams.put("member_type_key", "stores");
        } else {
            mapParams.put("member_type_key", "consumer");
        }
        // The list call sends two parameter groups, "params" with the filter map and "page" with
        // getPagesMap(page, size), while the cancel and submit calls send only "params".
        this.getRequest("https://app.shop.example/openapi/member", "stores.consumer.favoriteStoreList",
                new BaseModelCallback(100), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }
    /**
     * Removes a store from the member's followed list; member_type_key follows the same tag rule
     * as the list request, so tag 1 gives "stores" and 0 gives "consumer".
     */
    public void requestCancelStore(String stores_id, int tag){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("stores_id", stores_id);
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        if (tag == 1) {
            mapParams.put("member_type_key", "stores");
        } else {
            mapParams.put("member_type_key", "consumer");
        }
        this.getRequest("https://app.shop.example/openapi/member", "stores.consumer.favoriteStoreCancel",
                new BaseModelCallback(101), new String[]{"params"}, mapParams);
    }
    /**
     *  收藏店铺
     */
    public void requestSubmitStore(String stores_id, int tag){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("stores_id", stores_id);
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        if (tag == 1) {
            mapParams.put("member_type_key", "stores");
        } else {
            mapParams.put("member_type_key", "consumer");
        }
        this.getRequest("https://app.shop.example/openapi/member", "stores.consumer.favoriteStore",
                new BaseModelCallback(102), new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String result, Bundle handlerParams) {
        if (callback == null) return;
        switch (what) {
            case 100:
                AttentionStoreBean attentionStoreBean = new AttentionStoreBean(result);
                ArrayList<AttentionStoreBean> list = attentionStoreBean.getArrayList();
                callback.showStoreList(list);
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


    /**
     * Implemented by the caller to receive one result per request: the store list, a cancel or
     * submit acknowledgement, or a failure message.
     */
    public interface Callback {
        void showStoreList(ArrayList<AttentionStoreBean> list);
        void showCancelSuccess();
        void showSubmitSuccess();
        void onFail(String msg);
    }
}
