/*
 * Lists the current member's published tribe goods by status, page by page, and sends a status
 * change for a single goods item. Both requests go to the goods endpoint with an id tag. success
 * either parses the list into PublishOrderBean entries or reports the change through showHandle.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.tribe.model.bean.PublishOrderBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发布订单页model
 */
public class PublishOrderModel extends BaseModel {

    // 请求发布订单列表的标识
    private static final int MSG_PUBLISH_ORDER = 100;

    // 处理当前发布商品的标识
    private static final int MSG_HANDLE = 101;

    public interface Callback {

        // 显示发布订单列表数据
        public void showPublishOrder(ArrayList<PublishOrderBean> arrBuyerOrder);

        // 处理成功
        public void showHandle();
    }

    private PublishOrderModel.Callback callback;

    public PublishOrderModel(@NonNull Context context, PublishOrderModel.Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求发布订单列表。
     */
    public void requestPublishOrder(String status, int pageNum, int countNum) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        // The list is limited to the logged-in member, whose id is taken from the login token.
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall.example/openapi/goods",
                "psGoods.consumer.beikeTribeGoodsRelease", new PublishOrderModel.BaseModelCallback(MSG_PUBLISH_ORDER),
                new String[]{"params", "page"}, mapParams, getPagesMap(pageNum, countNum));
    }

    /**
     * 处理当前商品
     */
    public void requestHandle(String status, String goodId) {
        // Sends only the new status and the goods id, with no member id; success does not read the
        // response body for this call.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("goods_id", goodId);
        getRequest("https://app.mall.example/openapi/goods",
                "psGoods.consumer.beikeTribeGoodsOperation", new PublishOrderModel.BaseModelCallback(MSG_HANDLE),
                new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        switch (what) {
            case MSG_PUBLISH_ORDER:
                // PublishOrderBean is built from data alone, while the other models' beans also
                // take the request id.
                callback.showPublishOrder((new PublishOrderBean(data)).getArrayList());
                break;
            case MSG_HANDLE:
                callback.showHandle();
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {

    }

}
