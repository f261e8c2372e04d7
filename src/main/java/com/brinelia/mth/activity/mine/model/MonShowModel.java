/*
 * Loads one store's showcase page and that store's order earnings for display. requestMonShow
 * sends a paged request, passing the page map from getPagesMap as the value for the "page" key
 * alongside "params", and success turns the body into a MonShowBean whose own fields hold the
 * store header and whose list holds the goods rows. requestEarning uses request code 102 and
 * parses an earnings summary. Both requests share one failure path, onFail, which gets only the
 * server message.
 */
package com.brinelia.mth.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.mine.model.bean.MonShowBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.HashMap;

public class MonShowModel extends BaseModel {
    private Callback callback;

    public MonShowModel(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 分页请求商户信息及商品列表
     * @param pageNum
     * @param pageSize
     */
    public void requestMonShow(int pageNum, int pageSize, String member_id){
        HashMap<String, String> mapParams=new HashMap<>();
        // member_id identifies the store being shown, while consumer_id is the viewer taken from
        // the login token.
        mapParams.put("member_id",member_id);
        mapParams.put("consumer_id",BApplication.getInstance().getLoginToken().getMember_id());
        getRequestUnLogin("https://api.shop.example/openapi/goods", "psGoods.stores.beikeHeartListPageFind",
                new BaseModelCallback(101),new String[]{
                        "params",
                        "page"
                        },mapParams
                        ,getPagesMap(pageNum,pageSize));
    }

    /**
     * 商户订单收益
     */
    public void requestEarning(String member_id){

        HashMap<String, String> mapParams=new HashMap<>();
        mapParams.put("member_id",member_id);

        getRequestUnLogin("https://api.shop.example/openapi/opsorder", "order.store.queryBeikeHeartShopOrderIncome",
                new BaseModelCallback(102),new String[]{
                        "params"
                        },mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null){
            return;
        }
        switch (what){
            case 101:
                callback.showTribeListData(new MonShowBean(data));
                break;
            case 102:
                // If the body cannot be mapped, a null earnings object is passed on unchanged, so
                // the listener must handle null.
                MonShowBean.BkMonEarning bkMonEarning = JsonUtil.parseJsonToBean(data, MonShowBean.BkMonEarning.class);
                callback.showMonEarning(bkMonEarning);
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null){
            return;
        }
        callback.onFail(errMsg);
    }

    public interface Callback{
        void showTribeListData(MonShowBean bean);
        void onFail(String errMsg);
        void showMonEarning(MonShowBean.BkMonEarning bean);
    }
}
