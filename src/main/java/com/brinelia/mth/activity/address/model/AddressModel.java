/*
 * Asks the member API for the logged-in member's default address and hands the first result to
 * CallBack.onDefaultAddress. getDefaultAddress tags the request with 200, and success only acts on
 * that tag.
 */
package com.brinelia.mth.activity.address.model;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class AddressModel extends BaseModel{

    private CallBack callBack;

    public interface CallBack{
        void onDefaultAddress(ConsumerAddressBean.ConsumerData address);

        void onAddressList(ArrayList<ConsumerAddressBean.ConsumerData> list);
    }

    public AddressModel(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    public void getDefaultAddress(){
        HashMap<String, String> params = new HashMap<>();
        // consumer_id comes from the login token, so a member must be logged in; is_major_addr "Y"
        // limits the query to the default address.
        params.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        params.put("is_major_addr", "Y");
        getRequest("https://shop.example/openapi/member", "member.consumerAddressFind",
                new BaseModelCallback(200, null), new String[]{"params"},
                params);
    }

    @Override
    protected void success(int what, String url, Bundle b) {
        if (what == 200) {
            ConsumerAddressBean.ConsumerData mConsumerData = null;
            try {
                // The response body arrives in the parameter named url and is read as a JSON
                // array; only element 0 is parsed into ConsumerData.
                JSONArray jsonArray = new JSONArray(url);
                if (jsonArray.length() > 0) {
                    mConsumerData = JsonUtil.parseJsonToBean(jsonArray.optString(0), ConsumerAddressBean.ConsumerData.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                // The finally block reports in every case and passes null when the array is empty
                // or the JSON cannot be parsed.
                if (callBack != null) {
                    callBack.onDefaultAddress(mConsumerData);
                }
            }
        }
    }

    @Override
    protected void failed(int what, String code, String msg, Bundle b) {

    }
}
