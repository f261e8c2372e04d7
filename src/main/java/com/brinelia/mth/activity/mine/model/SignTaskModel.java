/*
 * Reads the logged-in user's sign-in status and performs a sign-in, reporting each result through
 * Callback. Both calls send the login token's member id as consumer_id and are told apart by
 * request code, 101 for the status query and 102 for signing in. Both replies are parsed into the
 * same SignInfo shape, and all failures go to onFailed.
 */
package com.brinelia.mth.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.mine.model.bean.SignInfo;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.HashMap;

public class SignTaskModel extends BaseModel {
    private Callback callback;
    public SignTaskModel(@NonNull Context mContext,  Callback callback) {
        super(mContext);
        this.callback=callback;
    }

    /**
     * 获取签到信息
     */
    public void getSignInfo(){
        HashMap<String, String> mapParams=new HashMap<>();
        mapParams.put("consumer_id",BApplication.getInstance().getLoginToken().getMember_id());

        getRequest("https://api.shop.example/openapi/member", "consumer.queryUserSignInCount",
                new BaseModelCallback(101), new String[]{ "params"},
                mapParams);
    }

    /**
     * 去签到
     */
    public void gotoSign(){
        HashMap<String, String> mapParams=new HashMap<>();
        mapParams.put("consumer_id",BApplication.getInstance().getLoginToken().getMember_id());

        getRequest("https://api.shop.example/openapi/member", "consumer.userSignIn",
                new BaseModelCallback(102), new String[]{
                        "params"

                }, mapParams);


    }
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        switch (what){
            case 101:
                // A body that cannot be parsed gives a null SignInfo, which is still delivered to
                // the listener.
                SignInfo bean = JsonUtil.parseJsonToBean(data, SignInfo.class);
                if(callback!=null)
                    callback.onSignInfoSuccess(bean);
                break;

            case 102:
                SignInfo signInfo = JsonUtil.parseJsonToBean(data, SignInfo.class);
                if(callback!=null)
                    callback.onSignSuccess(signInfo);
                break;
            default:
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        // The request code is not forwarded, so the listener cannot tell a failed status query
        // from a failed sign-in.
        if(callback!=null) callback.onFailed(errMsg);
    }

    public interface Callback {

        void onSignInfoSuccess(SignInfo signInfo);
        void onSignSuccess(SignInfo signInfo);
        void onFailed(String errMsg);

    }
}
