/*
 * Sends three location requests, each tagged with a code (100 open cities, 101 area search, 102
 * hot cities) passed to newModelCallback; the base class reports back through success() or
 * failed() with that code as what. success() parses the response text into beans and hands the
 * list to the Callback given at construction. failed() only closes the loading dialog and tells
 * the Callback nothing.
 */
package com.brinelia.mth.activity.location.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.location.model.bean.BkCityBean;
import com.brinelia.mth.activity.location.model.bean.CitiesListBean;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationModel extends BaseModel {

    private Callback mCallback;

    public LocationModel(@NonNull Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    public void requestCities() {
        HashMap mapParams = new HashMap();

        getRequest("https://api.store.example/openapi/member", "stores.consumer.getOpenCity",
                newModelCallback(100), new String[]{"params"},
                mapParams);
    }

    /**
     * The area name goes in the params map and paging in a separate map, matching the two keys
     * listed after the callback.
     */
    public void requestAllCity(String city, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("areaName", city);

        getRequestUnLogin("https://api.store.example/openapi/member", "assistant.operate.queryMdAreaList",
                newModelCallback(101), new String[]{"params", "page"},
                mapParams,getPagesMap(page, size));
    }

    public void requestHotCity() {
        HashMap map = new HashMap();
        getRequestUnLogin("https://api.store.example/openapi/shellstreets/stores", "member.area.city.hot",
                newModelCallback(102), new String[]{"params"},
                map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        // With no Callback, parsed results would go nowhere, so the response is dropped before
        // parsing.
        if (mCallback == null){
            return;
        }
        switch (what){
            case 100:
                CitiesListBean listBean = new CitiesListBean(data);
                mCallback.onCities(listBean.getArrListCities());
                break;
            case 101:
                // BkCityBean also receives the request code, so the bean sees which of the two
                // responses it is parsing.
                BkCityBean cityBeans = new BkCityBean(data,101);
                mCallback.onAllCity(cityBeans.getArrayList());
                break;
            case 102:
                BkCityBean cityBeans2 = new BkCityBean(data,102);
                mCallback.onHotCity(cityBeans2.getArrayList());
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        LoadingProcessUtil.getInstance().closeProcess();
    }

    public interface Callback{
        void onCities(ArrayList<CitiesListBean> arrCities);
        void onAllCity(ArrayList<BkCityBean> cityBeans);
        void onHotCity(ArrayList<BkCityBean> cityBeans);
    }
}
