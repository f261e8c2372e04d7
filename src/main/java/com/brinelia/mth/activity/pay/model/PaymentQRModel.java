/*
 * Fetches a store's name and head picture for a scanned code and hands them to CallBack. The
 * request is tagged with what = 100, and success handles only that tag. A JSON parse error is sent
 * through failed, so both kinds of failure close the loading spinner and call onError.
 */
package com.brinelia.mth.activity.pay.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentQRModel extends BaseModel {

    public interface CallBack {
        void getStoreInfo(BeekeOrderDetailBean.StoreInfo baseInfo);

        void onError(int what, String errorCode, String data);
    }

    private CallBack callBack;

    public PaymentQRModel(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    public void requestStoreInfo(String code) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("code", code);
        // The code is sent as "params" under the key "code"; tag 100 links the response to the
        // branch in success.
        getRequest("https://app.shop.example/openapi/member/company", "Stores.Find.StoresInfo", new BaseModelCallback(100), new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(int what, String str, Bundle bundle) {
        // Without a callback, responses are dropped and the spinner is not closed on this path.
        if (callBack == null) return;
        if (what == 100) {
            try {
                JSONObject obj = new JSONObject(str);
                BeekeOrderDetailBean.StoreInfo baseInfo = new BeekeOrderDetailBean.StoreInfo();
                // The picture is skipped when the key is missing or holds the literal text "null".
                if (obj.has("head_pic_path") && !TextUtils.equals("null", obj.optString("head_pic_path"))) {
                    JSONArray arr = obj.optJSONArray("head_pic_path");
                    // Only the first entry is used; for ["a.png","b.png"] the head picture is
                    // "a.png". A value that is not an array leaves it unset.
                    if (arr != null && arr.length() > 0) baseInfo.setStore_head_pic(arr.optString(0));
                }
                // optString gives "" when the key is missing, so the name may be empty but is
                // never null.
                baseInfo.setStores_name(obj.optString("stores_name"));
                callBack.getStoreInfo(baseInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                // Reusing failed with empty strings closes the spinner and reports the parse error
                // the same way as a request error.
                failed(what, "", "", null);
            }
        }
    }

    @Override
    protected void failed(int what, String errorCode, String data, Bundle bundle) {
        // The spinner is closed even when no callback is set.
        LoadingProcessUtil.getInstance().closeProcess();
        if (callBack != null) {
            callBack.onError(what, errorCode, data);
        }
    }

}
