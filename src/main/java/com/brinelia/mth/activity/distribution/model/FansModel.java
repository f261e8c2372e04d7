/*
 * Sends the two fan requests for the logged-in member through BaseModel and routes each reply to a
 * Callback. Each request is tagged with a request code, and success uses that code to pick the
 * parser: the list reply goes into a BaseFansBean, the count reply into a FansNumBean. Failures
 * pass only the code and bundle on.
 */
package com.brinelia.mth.activity.distribution.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brinelia.mth.activity.distribution.bean.BaseFansBean;
import com.brinelia.mth.activity.distribution.bean.FansNumBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.HashMap;

public class FansModel extends BaseModel {

    /**
     * May be null; success and failed then drop every reply.
     */
    private Callback callback;

    public FansModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }


    public void requestFansList(String strType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // A null or empty type sends no type key at all, so the request carries only member_id.
        if (!TextUtils.isEmpty(strType)) {
            params.put("type", strType);
        }

        String strApi = "https://api.shop.example/openapi/member";
        String strService = "consumer.consumerManagerFansManage_V2";
        getRequest(strApi, strService,
                new BaseModelCallback(REQUEST_FANS_LIST),
                new String[]{"params"}, params);

    }

    public void requestFansNumber() {
        HashMap<String, String> params = new HashMap<>();
        // The member id goes under consumerId here, not member_id as in requestFansList.
        params.put("consumerId", BApplication.getInstance().getLoginToken().getMember_id());

        String strApi = "https://api.shop.example/openapi/member";
        String strService = "findPeopleCount";
        getRequest(strApi, strService,
                new BaseModelCallback(REQUEST_FANS_NUMBER),
                new String[]{"params"}, params);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }

        switch (what) {
            case REQUEST_FANS_LIST:
                // The whole reply string goes to the parsing constructor, so a malformed list
                // reply still yields a bean, with an empty or partial list.
                BaseFansBean bean = new BaseFansBean(data);
                callback.onFansList(bean);
                break;
            case REQUEST_FANS_NUMBER:
                FansNumBean numBean = JsonUtil.parseJsonToBean(data, FansNumBean.class);
                callback.onFansNumber(numBean);
                break;
            default:
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) {
            return;
        }
        // errorCode and errMsg are dropped; only the request code and bundle reach the callback.
        callback.onBundle(what, bundle);
    }


    private static final int REQUEST_FANS_LIST = 100;
    private static final int REQUEST_FANS_NUMBER = 200;

    public interface Callback {

        void onFansList(BaseFansBean bean);

        void onFansNumber(FansNumBean bean);

        void onBundle(int what, Bundle bundle);
    }
}
