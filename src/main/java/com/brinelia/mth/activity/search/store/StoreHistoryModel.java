/*
 * Sends two unauthenticated requests to the member openapi, store-name hints under request code
 * 100 and store search results under code 101, and routes the replies by that code.
 * BaseModelCallback carries the code so success and failed can tell the two apart. Each reply is
 * parsed by StoreHistoryBean using the same code, and the resulting list goes to the matching
 * CallBack method.
 */
package com.brinelia.mth.activity.search.store;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class StoreHistoryModel extends BaseModel {
    private CallBack callBack;
    public StoreHistoryModel(Context mContext, CallBack callBack) {
        super(mContext);
        this.callBack = callBack;
    }

    public void requestHintStoreName(String title,int page,int size){

        HashMap<String, String> mapParams = new HashMap();
        mapParams.put("title", title);

        // Code 100 is what ties this reply to the hint branch in success and failed.
        getRequestUnLogin("https://app.api.example/openapi/member", "assistant.operate.queryMdStoresName", new BaseModelCallback(100), new String[]{"params","page"}, mapParams,getPagesMap(page, size));
    }

    public void requestSearchResult(String title,int page,int size){
        HashMap<String, String> mapParams = new HashMap();
        mapParams.put("title", title);
        // Coordinates are read from the application's location bean when the request is built and
        // turned into strings by concatenating with "".
        mapParams.put("longitude", BApplication.getInstance().getLocationBean().getLongitude() + "");
        mapParams.put("latitude", BApplication.getInstance().getLocationBean().getLatitude() + "");

        getRequestUnLogin("https://app.api.example/openapi/member", "assistant.operate.queryMdStoresNameList", new BaseModelCallback(101), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));

    }


    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle extData) {
        // Replies that arrive with no callback are dropped.
        if (callBack == null) return;
        switch (what) {
            case 100: {//店匹配关键字
                // The bean is built with the request code, so parsing may differ between hints and
                // search results.
                StoreHistoryBean historyBean = new StoreHistoryBean(data,100);
                callBack.onSearchList(historyBean.getArrayList());
            }
            break;
            case 101: {//匹配店搜索结果

                StoreHistoryBean searchBean = new StoreHistoryBean(data,101);
                callBack.onSearchStoreList(searchBean.getArrayList());
            }
            break;

        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errCode, @NonNull String errMsg, Bundle extData) {
        // Hint (100) and search (101) failures reach the callback. Unlike success(), callBack is
        // not null-checked here.
        if(what == 100 || what == 101){
            callBack.onError(what,errMsg);
        }

    }

    //店铺搜索结果
    public interface CallBack {
        /**
         * onSuccess is never called from this model; only the other three methods are.
         */
        public void onSearchList(ArrayList<StoreHistoryBean> arrayList);

        public void onSearchStoreList(ArrayList<StoreHistoryBean> arrayList);

        public void onError(int key,String errMsg);

        //操作成功
        public void onSuccess(int key,Bundle data);

    }
}
