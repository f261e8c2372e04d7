/*
 * Sends ad and reward requests through the BaseModel request helpers and turns their responses
 * into calls on a Callback. Each request is tagged with a numeric code in its BaseModelCallback
 * (100 splash, 200 VIP ad, 300 reward status, 310 reward claim), and success and failed switch on
 * the same codes. Code 300 and code 310 form a chain: a status reply of 1 starts the claim, and a
 * successful claim shows an image dialog. With a null callback every response is dropped, so that
 * chain stops after the status query.
 */
package com.brinelia.mth.activity.ad.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.ad.model.bean.AdSplashBean;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.dialog.AdDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告 model
 * */
public class AdModel extends BaseModel {

    /**
     * Receives all parsed results; null here makes success and failed return at once.
     */
    private Callback mCallback;


    public AdModel(@NonNull Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    /**
     * Uses the unauthenticated request helper, so it needs no login token, unlike the other
     * requests.
     */
    public void requestSplashAd(){
        HashMap<String, String> params = new HashMap<>();
        params.put("advert_position", "");
        getRequestUnLogin("https://app.vendor.example/openapi/goods", "psGoods.consumer.findGdAppPosterConfig", new BaseModelCallback(100), null, new HashMap<String, String>());
    }

    /**
     * 请求VIP fragment广告
     * */
    public void requestVipFragmentAd(){
        HashMap<String, String> params = new HashMap<>();
        // Reads the member id with no login check first.
        params.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.vendor.example/openapi/goods", "goodsAd.app.member.ad", new BaseModelCallback(200), new String[]{"params"}, params);
    }

    /**
     * 查询弹框状态，可领取时自动领取贝壳
     * */
    public void requestFree68Beeke(){
        // When not logged in it returns quietly, and no callback of any kind fires.
        if (!BApplication.getInstance().isLogin())
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.vendor.example/openapi/member/assetquery", "consumer.getBulletBoxStatus", new BaseModelCallback(300), new String[]{"params"}, params);
    }


    /**
     * 领取注册用户贝壳
     * */
    private void requestFree68Beeke2(){
        if (!BApplication.getInstance().isLogin())
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // Only reached from the code 300 branch of success, after the status query reports status
        // 1.
        getRequest("https://app.vendor.example/openapi/member/assetquery", "consumer.registerUserReceiveShell", new BaseModelCallback(310), new String[]{"params"}, params);
    }


    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if(mCallback == null) {
            return;
        }
        switch (what){
            case 100:
            {
                // The bean built from the raw response only acts as a parser here; the caller
                // receives its item list.
                mCallback.getSplashAdBean(new AdSplashBean(data).getArrayList());
            }
            break;
            case 200:
            {
                VipInfoBean bean = new VipInfoBean(data, (byte) -56);
                mCallback.onVipAd(bean);
            }
            break;
            case 300:
            {
                try {
                    JSONObject objData = new JSONObject(data);
                    // Any other status, or a reply that is not a JSON object, ends the chain with
                    // nothing reported to the callback.
                    if (objData.optInt("status") == 1)
                        requestFree68Beeke2();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 310:
            {
                // Success of the claim is signalled only by this dialog; the callback is not told.
                new AdDialog(mContext, "https://static.vendor.example/communityDocs/bkcqapp/ad_free_68_beeke.webp").show();
            }
            break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if(mCallback == null) {
            return;
        }
        switch (what){
            // A failed VIP ad request is reported as a null ad rather than an error, so listeners
            // still get onVipAd.
            case 200: {
                mCallback.onVipAd(null);
            }
            break;
            default:
            {
                // Codes 100, 300 and 310 end up here with the request bundle.
                mCallback.onError(what, bundle);
            }
        }
    }


    public interface Callback{
        void getSplashAdBean(ArrayList<AdSplashBean> list);
        void onVipAd(VipInfoBean bean);

        void onError(int what, Bundle bundle);
    }
}
