/*
 * Sends the order requests for the "mine" screens and turns each reply into one call on a single
 * Callback. Each request method fills a parameter map and picks an endpoint URL and service name.
 * It then hands them to the inherited getRequest, together with a BaseModelCallback that carries a
 * numeric action id. When a reply arrives, success and failed switch on that id to choose which
 * Callback method to call. Several requests read the member id from the application's login token
 * at the moment they are sent.
 */
package com.brinelia.mth.activity.order.modle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 所有关于订单相关请求处理
 */
public class OrderModel extends BaseModel {

    public OrderModel(Context context,Callback mCallback) {
        super(context);
        this.mCallback = mCallback;
    }

    /**
     * Receives every reply. It is set once by the constructor, and success returns early when it
     * is null.
     */
    private Callback mCallback;

    /**
     * 我的--贝壳商城订单
     * @param status 状态
     * @param page 页
     * @param size 每页
     */
    public void requestBeikeMallList(String status, int page, int size) {
        String url = "https://app.shop.example/openapi/opsorder";
        String service = "order.consumer.beikeMallOrderListByNewOwnPageFind";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("status", status);
        // The member id is read from the login token on each call, so a change of login affects
        // the next request.
        mapParameter.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());

        // Action id 100 marks this as the mall list. In success it becomes list type 0.
        getRequest(url, service, new BaseModelCallback(100), new String[]{"params", "page"}, mapParameter, getPagesMap(page, size));
    }

    /**
     * 我的--贝壳街市订单
     * @param status 状态
     * @param page 页
     * @param size 每页
     */
    public void requestBeikeStreetList(String status, int page, int size) {
        String url = "https://app.shop.example/openapi/order/localorder";
        String service = "queryStreetOrder";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("status", status);
        // The street endpoint names the member "customerId", not "member_id" as the other two list
        // requests do.
        mapParameter.put("customerId", BApplication.getInstance().getLoginToken().getMember_id());

        // Action id 200 marks the street list, which becomes list type 1 in success.
        getRequest(url, service, new BaseModelCallback(200), new String[]{"params", "page"}, mapParameter, getPagesMap(page, size));

    }

    /**
     * 我的--全民领现金订单
     * @param status 状态
     * @param page 页
     * @param size 每页
     */
    public void requestRedPageList(String status, int page, int size) {
        String url = "https://app.shop.example/openapi/opsorder";
        String service = "order.consumer.hongBaoOrderListByNewOwnPageFind";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("status", status);
        mapParameter.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());

        // Action id 300 marks the cash list, which becomes list type 2 in success.
        getRequest(url, service, new BaseModelCallback(300), new String[]{"params", "page"}, mapParameter, getPagesMap(page, size));
    }

    /**
     * 我的--贝壳街市订单详情
     * @param orderNo 订单号
     */
    public void requestBeekeStreetDetailInfo(String orderNo) {
        String url = "https://app.shop.example/openapi/order/localorder";
        String service = "findStreetOrderByOrderNo";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("orderNo",orderNo);

        // Action id 600 routes a good reply to onStreetOrderDetail and a failure to
        // onBundle(-600).
        getRequest(url,service,new BaseModelCallback(600),new String[]{"params"}, mapParameter);
    }

    /**
     * 我的--贝壳街市订单--单品核销码(自行核销)
     * @param orderNo 订单号
     */
    public void requestVerification(String orderNo) {
        String url = "https://app.shop.example/openapi/opsorder";
        String service = "street.order.autonomy.cancellation";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("order_no",orderNo);

        // Action id 700 routes a good reply to onSuccess and a failure to onBundle(-700).
        getRequest(url,service,new BaseModelCallback(700),new String[]{"params"}, mapParameter);
    }

    /**
     * 更改订单状态
     * @param orderId
     * @param service
     * @param attachment
     */
    public void requestOrderStatus(String orderId,String service,Bundle attachment) {
        String url = "https://app.shop.example/openapi/opsorder";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("data_source", "SJLY_01");
        // Only the "order.hongbaoOrderAnnul" service takes the id under the plural key
        // "order_ids". Every other service gets "order_id".
        if (TextUtils.equals("order.hongbaoOrderAnnul",service)) {
            mapParameter.put("order_ids", orderId);
        } else {
            mapParameter.put("order_id", orderId);
        }
        // 订单为取消时需添加备注
        if (TextUtils.equals(service, "order.beikeMallOrderCancelled") || TextUtils.equals(service,"order.beikeStreetOrderCancelled")) {
            // The two cancel services need a remark, and a single "." is sent as that remark.
            mapParameter.put("remark", ".");
        }

        // The caller's Bundle is given to BaseModelCallback with action id 400. success then
        // passes an attachment to onOrderEvent, so a listener can tell which item changed.
        getRequest(url, service, new BaseModelCallback(400, attachment), new String[]{"params"}, mapParameter);

    }

    /**
     * 我的--贝壳街市订单--取消订单
     * @param orderNo
     */
    public void requestCancelBeekeOrder(String orderNo) {
        String url = "https://app.shop.example/openapi/order/localorder";
        String service = "cancelStreetOrder";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("consumerId",BApplication.getInstance().getLoginToken().getMember_id());
        mapParameter.put("orderNo",orderNo);

        // Action id 410: success reports through onOrderEvent(true, ...), and failure reports
        // through onBundle(-410).
        getRequest(url,service,new BaseModelCallback(410),new String[]{"params"}, mapParameter);
    }

    /**
     * 我的--贝壳街市订单--提交退款
     * @param orderNo
     */
    public void requestSubmitRefund(String orderNo,String orderId,String content) {
        String url = "https://app.shop.example/openapi/order/localorder";
        String service = "applyRefundStreetOrder";

        HashMap<String,String> mapParameter = new HashMap<>();
        mapParameter.put("consumerId",BApplication.getInstance().getLoginToken().getMember_id());
        mapParameter.put("orderId",orderId);
        mapParameter.put("orderNo",orderNo);
        mapParameter.put("refundReason",content);

        // Action id 500: success reports through onBundle(500), and failure through
        // onBundle(-500).
        getRequest(url,service,new BaseModelCallback(500),new String[]{"params"}, mapParameter);
    }

    @Override
    protected void success(int actionId, String result,Bundle attachment) {
        if (mCallback == null) {
            return ;
        }
        switch (actionId) {
            case 100:
            case 200:
            case 300:
                // 100/200/300 分别对应列表类型 0/1/2
                mCallback.onOrderList(new OrderListBean(result, actionId / 100 - 1).getArrayList());
                break;
            case 400:
                // Status changes (400) and street cancellations (410) give the listener the same
                // success event.
                mCallback.onOrderEvent(true, "成功", attachment);
                break;
            case 410:
                mCallback.onOrderEvent(true, "成功", attachment);
                break;
            case 500:
                // A refund success is reported only through onBundle, with the positive id 500.
                mCallback.onBundle(actionId, attachment);
                break;
            case 600:
                mCallback.onStreetOrderDetail(new BeekeOrderDetailBean(result));
                break;
            case 700:
                mCallback.onSuccess();
                break;
        }
    }

    @Override
    protected void failed(int actionId, String resultCode, String result,Bundle attachment) {
        // The loading indicator is closed on every failure, before any callback runs.
        LoadingProcessUtil.getInstance().closeProcess();
        // Every failure, for any action, first reports onOrderEvent(false, result, attachment)
        // with the server's message, so a listener sees the event before any onBundle.
        mCallback.onOrderEvent(false, result,attachment);
        switch (actionId) {
            case 500:
            case 410:
            case 600:
            case 700:
                // When a request carried no Bundle, an empty one is made so the error text can
                // still be handed over.
                if (attachment == null) {
                    attachment = new Bundle();
                }
                attachment.putString("err_msg",result);
                // The id is negated so listeners can tell failures from successes. A refund
                // failure, for example, arrives as -500.
                mCallback.onBundle(-actionId, attachment);
                break;
        }
    }

    /**
     * 数据返回接口
     */
    public interface Callback {

        /**
         * actionId is positive for a success (only 500 is sent this way) and negative for a
         * failure (-410, -500, -600, -700). On a failure, the error text is in the "err_msg" key.
         */
        void onBundle(int actionId,Bundle attachment);

        /**
         * 更改订单状态
         */
        void onOrderEvent(boolean isSuccess, String msg,Bundle attachment);

        void onOrderList(ArrayList<OrderListBean> arrayList);

        void onStreetOrderDetail(BeekeOrderDetailBean streetOrderDetail);

        /**
         * 核销成功
         */
        void onSuccess();
    }
}
