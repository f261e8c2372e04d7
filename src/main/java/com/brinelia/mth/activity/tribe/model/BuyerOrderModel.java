/*
 * Sends the buyer-side tribe order requests to the order endpoint and hands the results to a
 * Callback. Each request method builds a string map, tags the call with one of the MSG_ ids
 * through BaseModelCallback and calls getRequest; success and failed then switch on that id.
 * Parsing into BuyerOrderBean happens in success, so the Callback gets beans or plain notices.
 * With a null callback all results are dropped.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 买家订单model
 */
public class BuyerOrderModel extends BaseModel {

    // 请求titleNum的标识
    private static final int MSG_TITLE_NUM = 100;

    // 请求买家订单列表的标识
    private static final int MSG_BUYER_ORDER = 101;

    // 取消订单
    private static final int MSG_CANCEL_ORDER = 102;

    // 确定收货
    private static final int MSG_SUBMIT_ORDER = 103;

    /**
     * Receives the results; onFail also gets the request id, so a caller can tell which of the
     * four calls failed.
     */
    public interface Callback {

        // 显示titleNum数据
        public void showTitleNum(BuyerOrderBean.TitleNum titleNum);

        // 显示买家订单列表数据
        public void showBuyerOrder(ArrayList<BuyerOrderBean> arrBuyerOrder);

        // 显示取消当前订单
        public void showCancel();

        void showSubmit();

        public void onFail(int what, String errMsg);
    }

    private BuyerOrderModel.Callback callback;

    public BuyerOrderModel(@NonNull Context context, BuyerOrderModel.Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求titleNum数据
     */
    public void requestTitleNum() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_way","beikeTribeGoods");
        // The member id from the current login token limits the counts to the signed-in buyer.
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.findBeikeTribeOrderStatus", new BuyerOrderModel.BaseModelCallback(MSG_TITLE_NUM),
                new String[]{"params"}, mapParams);
    }

    /**
     * 请求买家订单列表
     */
    public void requestBuyerOrder(String status, int pageNum, int countNum) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("order_way","beikeTribeGoods");
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        // Paged query: the names array is paired in order with the params map and with the map
        // from getPagesMap(pageNum, countNum).
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.purchasedBeikeTribeOrderFind", new BuyerOrderModel.BaseModelCallback(MSG_BUYER_ORDER),
                new String[]{"params", "page"}, mapParams, getPagesMap(pageNum, countNum));
    }

    /**
     * 取消订单
     */
    public void requestCancelOrder(String order_id, String order_no, String remark) {
        // Cancel names the order by both id and number and, unlike the queries, sends no member
        // id.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_id", order_id);
        mapParams.put("order_no", order_no);
        mapParams.put("remark", remark);
        mapParams.put("data_source", "SJLY_01");
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.beikeMallOrderCancelled", new BuyerOrderModel.BaseModelCallback(MSG_CANCEL_ORDER),
                new String[]{"params"}, mapParams);
    }

    /**
     * 确定收货
     */
    public void requestSubmitOrder(String order_no) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_no", order_no);
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("data_source", "SJLY_01");
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.beikeMallOrderForConfirmReceipt", new BuyerOrderModel.BaseModelCallback(MSG_SUBMIT_ORDER),
                new String[]{"params"}, mapParams);
    }

    /**
     * Only the two query ids parse data; cancel and confirm pass nothing to the Callback, and an
     * id with no case is ignored.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        switch (what) {
            case MSG_TITLE_NUM:
                callback.showTitleNum(new BuyerOrderBean(data, what).getTitleNum());
                break;
            case MSG_BUYER_ORDER:
                callback.showBuyerOrder((new BuyerOrderBean(data, what)).getArrayList());
                break;
            case MSG_CANCEL_ORDER:
                callback.showCancel();
                break;
            case MSG_SUBMIT_ORDER:
                callback.showSubmit();
                break;
        }
    }

    /**
     * Only the message goes on; errorCode is dropped.
     */
    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onFail(what, errMsg);
    }

}
