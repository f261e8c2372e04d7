/*
 * Creates or edits a tribe goods listing from form values and the logged-in user's profile.
 * publishTribe and publishTribeUpdate build nearly the same parameter map, and the update adds
 * goods_id. Each sends its map to its own goods endpoint method. success treats both tags the same
 * and calls onSuccess. The supplier, contact and area fields are read from BApplication at call
 * time.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.brinelia.mth.activity.tribe.model.bean.PublishTribeBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.HashMap;
import java.util.List;

/**
 * 发布栋栋页面model
 */
public class PublishTribeModel extends BaseModel {

    // 发布栋栋
    private static final int TRIBE_PUBLISH = 100;
    //修改栋栋
    private static final int TRIBE_CHANGE = 101;

    public interface Callback {

        // 发布成功
        void onSuccess();

        public void onFail(String errMsg);
    }

    private Callback callback;

    public PublishTribeModel(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 发布栋栋
     */
    public void publishTribe(String tile, String desc, List<PublishTribeBean.TribeDoc> docList, String vipPrice,
                             String BKPrice, String shipping_fee, boolean isSavePublish) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("title", tile);
        mapParams.put("desc1", desc);
        // The same document list is serialized with Gson for both picture fields, so both carry
        // the same JSON array.
        mapParams.put("pic_info", new Gson().toJson(docList));
        mapParams.put("pic_detail_info", new Gson().toJson(docList));
        mapParams.put("vip_price",vipPrice);
        mapParams.put("beike_credit",BKPrice);
        //shipping_fee 邮费
        mapParams.put("shipping_fee",shipping_fee);
        // isSavePublish true stores the listing as a draft; false sends status suspend.
        if (isSavePublish){
            mapParams.put("status","draft");
        } else {
            mapParams.put("status","suspend");
        }
        mapParams.put("pt_id","");
        mapParams.put("goods_source","beikeTribeGoods");
        // The seller is the logged-in member; the contact name and phone are the nickname and
        // mobile number held in app state.
        mapParams.put("supplier_id",BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("contact_person", BApplication.getInstance().getConsumer().getNick_name());
        mapParams.put("contact_tel",BApplication.getInstance().getLoginToken().getMobile());
        mapParams.put("display_area", BApplication.getInstance().getLocationBean().getCity());
        getRequest("https://app.mall.example/openapi/goods",
                "psGoods.consumer.insertBeikeTribeGoods", new PublishTribeModel.BaseModelCallback(TRIBE_PUBLISH),
                new String[]{"params"}, mapParams);
    }

    /**
     * Builds the same map as publishTribe plus goods_id, which names the listing to change; here
     * the city is sent under delivery_area.
     */
    public void publishTribeUpdate(String goods_id, String tile, String desc, List<PublishTribeBean.TribeDoc> docList, String vipPrice,
                             String BKPrice, String shipping_fee, boolean isSavePublish) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id",goods_id);
        mapParams.put("title", tile);
        mapParams.put("desc1", desc);
        mapParams.put("pic_info", new Gson().toJson(docList));
        mapParams.put("pic_detail_info", new Gson().toJson(docList));
        mapParams.put("vip_price",vipPrice);
        mapParams.put("beike_credit",BKPrice);
        //shipping_fee 邮费
        mapParams.put("shipping_fee",shipping_fee);
        if (isSavePublish){
            mapParams.put("status","draft");
        } else {
            mapParams.put("status","suspend");
        }
        mapParams.put("pt_id","");
        mapParams.put("goods_source","beikeTribeGoods");
        mapParams.put("supplier_id",BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("contact_person", BApplication.getInstance().getConsumer().getNick_name());
        mapParams.put("contact_tel",BApplication.getInstance().getLoginToken().getMobile());
        mapParams.put("delivery_area", BApplication.getInstance().getLocationBean().getCity());
        getRequest("https://app.mall.example/openapi/goods",
                "psGoods.consumer.updateBeikeTribeGoods", new PublishTribeModel.BaseModelCallback(TRIBE_CHANGE),
                new String[]{"params"}, mapParams);
    }

    /**
     * Publish and edit results are not told apart, and the response body is not parsed.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        switch (what) {
            case TRIBE_PUBLISH:
            case TRIBE_CHANGE:
                callback.onSuccess();
                break;
        }
    }

    /**
     * Sends only the message for either request, because Callback.onFail takes no id.
     */
    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback != null) {
            callback.onFail(errMsg);
        }
    }

}
