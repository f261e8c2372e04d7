/*
 * Fetches the stores nearest the app's current location and passes the parsed result to a
 * Callback, or passes the error message on failure. The request is tagged 102, the only code
 * success handles.
 */
package com.brinelia.mth.activity.market.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.market.model.bean.RecommendStoreBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendStoreModel extends BaseModel {

    /**
     * When null, both the result and the failure are dropped.
     */
    public Callback callback;

    public RecommendStoreModel(@NonNull Context context,Callback callback) {
        super(context);
        this.callback=callback;
    }

    public void requestRecommendStore(){
        HashMap<String, String> mapParams = new HashMap<>();
        // Coordinates are read from the application's location bean and turned into text by string
        // concatenation.
        mapParams.put("longitude", BApplication.getInstance().getLocationBean().getLongitude() + "");
        mapParams.put("latitude", BApplication.getInstance().getLocationBean().getLatitude() + "");
        getRequestUnLogin("https://api.mall.example/openapi/member", "assistant.operate.queryRecentlyStores",
                new BaseModelCallback(102), new String[]{"params"}, mapParams);
    }

    public interface Callback {
        void showRecommendStore(RecommendStoreBean recommendStoreBean);
        void onFail(String s);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
     if (null==callback)return;
     switch (what){
         case 102:
             String str= null;
             try {
                 // The store data sits under mdStores in the reply; that string is then converted
                 // to RecommendStoreBean.
                 str = new JSONObject(data).optString("mdStores");
                 RecommendStoreBean bean=JsonUtil.parseJsonToBean(str,RecommendStoreBean.class);
                 callback.showRecommendStore(bean);
             } catch (JSONException e) {
                 // On malformed JSON the stack trace is printed and neither callback method runs,
                 // so the caller gets no result and no failure.
                 e.printStackTrace();
             }

             break;

     }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
     if (null==callback)return;
     // Only the message is forwarded; the error code and the request code are dropped.
     callback.onFail(errMsg);
    }
}
