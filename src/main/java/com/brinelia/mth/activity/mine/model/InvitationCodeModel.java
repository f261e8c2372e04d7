/*
 * Fetches the logged-in member's own invitation code and the image for the share screen, and
 * reports both to a CodeCallback. The invitation code is not passed to the callback; success
 * stores it on the application-wide consumer object and then signals showInvitationCode, so the
 * listener must read it back from there. Request code 100 marks the invitation-code call and 101
 * the share-image query; failed ignores the code and routes every error to invitationCodeError.
 * Because of that, a failed image query is reported the same way as a failed code lookup.
 */
package com.brinelia.mth.activity.mine.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.distribution.bean.DrawMoneyBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeModel extends BaseModel {
    /**
     * Public and may be left null, in which case all responses are ignored.
     */
    public CodeCallback callback;

    public InvitationCodeModel(@NonNull Context mContext, CodeCallback callback) {
        super(mContext);
        this.callback = callback;
    }

    public void getInvitationCode(){
        HashMap<String, String> mapParams = new HashMap<>();
        // The member id comes from the current login token even though the request goes through
        // getRequestUnLogin.
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());

        getRequestUnLogin("https://api.shop.example/openapi/member", "member.findInvitationCode",
                new BaseModelCallback(100), new String[]{
                        "params"
                }, mapParams);
    }

    /**
     * 查询分享广告图
     * @param imgType
     * @param imgLocation
     */
    public void queryShareAdvert(String imgType, String imgLocation){

       HashMap<String, String> mapParams=new HashMap<>();
       mapParams.put("imgType",imgType);
       mapParams.put("imgLocation",imgLocation);

        getRequestUnLogin("https://api.shop.example/openapi/goods", "goods.queryShareAdvert",
                new BaseModelCallback(101),new String[]{
                        "params"
                        },mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null){
            return;
        }

        switch (what){
            case 100:
                // A body that does not parse into DataBean yields null here, which is reported
                // with the localized parsing-error string instead.
                DrawMoneyBean.DataBean bean = JsonUtil.parseJsonToBean(data, DrawMoneyBean.DataBean.class);
                if (bean != null) {
                    // Writes the code into shared application state first, so it is already stored
                    // when showInvitationCode runs.
                    BApplication.getInstance().getConsumer().setInvitationCode(bean.getInvite_code());
                    callback.showInvitationCode();
                } else {
                    callback.invitationCodeError(mContext.getString(R.string.bk_data_parsing_error));
                }
                break;

            case 101:
                try {
                    JSONObject json = new JSONObject(data);
                    JSONArray gdShareAdvertList = json.optJSONArray("gdShareAdvertList");
                    // Only the first advert is used; a missing or empty list produces no callback,
                    // so the listener cannot tell "no image" from "not yet answered".
                    if(gdShareAdvertList!=null && gdShareAdvertList.length()>0){
                        JSONObject jsonObject = gdShareAdvertList.optJSONObject(0);
                        String picInfo = jsonObject.optString("picInfo");
                        callback.showImgTag(picInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null){
            return;
        }
        // Errors from both request codes end up here, including a failed share-image query.
        callback.invitationCodeError(errMsg);
    }

    public interface CodeCallback{
        void showInvitationCode();
        void invitationCodeError(String errorMsg);
        void showImgTag(String picInfo);
    }
}
