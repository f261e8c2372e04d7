/*
 * Requests the shipping cost for a quantity of one goods item sent to an area code, without
 * needing a login. A response tagged 100 is read as "postageAmount" and passed to showAmount, and
 * request failures pass the error message to showFail.
 */
package com.brinelia.mth.activity.pay.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.biz.BaseModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PostageModel extends BaseModel {

    public interface Callback {
        void showAmount(float amount);
        void showFail(String errMsg);
    }

    private Callback callback;

    public PostageModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void requestPostage(String pt_id, String areaId, String g_id, String num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pt_id", pt_id);
        map.put("goodsId", g_id);//商品id
        map.put("areaCode", areaId);//区域编码
        map.put("number", num);//购买数量
        // The request does not need a login; tag 100 marks it for success.
        getRequestUnLogin("https://app.shop.example/openapi/goods", "goods.getGoodsPostage", new BaseModelCallback(100), new String[]{"params"}, map);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) return;
        if (what == 100) {
            try {
                JSONObject obj = new JSONObject(data);
                // optDouble gives NaN when the key is missing or not numeric, so showAmount can
                // receive NaN.
                float amount = (float) obj.optDouble("postageAmount");
                callback.showAmount(amount);
            } catch (JSONException e) {
                // On a parse error neither callback is called, so the caller gets no result.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) return;
        // Only the message is passed on; the error code and tag are dropped.
        callback.showFail(errMsg);
    }

}
