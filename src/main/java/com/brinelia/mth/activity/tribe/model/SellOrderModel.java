/*
 * Handles the seller side of tribe orders: tab counts, the paged list of orders sold, the express
 * company list, shipping an order and looking up its tracking. Counts and the list are filtered by
 * stores_id, which is set to the logged-in member id. Each request carries its MSG_ id into
 * success. There SellOrderBean parses the counts, the list or the companies, tracking JSON is
 * mapped straight into OrderDetailV2Bean's logistics type, and shipping only signals success.
 * Failures reach onFail with the id.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 卖家订单model
 */
public class SellOrderModel extends BaseModel {

    // 卖家订单Title的数字值
    private static final int MSG_TITLE_NUM = 100;

    // 查询卖家订单列表
    private static final int MSG_SELL_ORDER = 101;

    // 查询物流公司列表
    private static final int MSG_EXPRESS_COMPANY = 102;

    // 发货
    private static final int MSG_SEND_GOOD = 103;

    // 查看物流
    private static final int MSG_DETAIL = 104;

    /**
     * One receiver for all five requests; the id passed to onFail is a MSG_ constant, so a failed
     * shipment can be told apart from a failed list load.
     */
    public interface Callback {

        // 显示titleNum数据
        public void showTitleNum(SellOrderBean.TitleNum titleNum);

        // 显示卖家订单列表数据
        public void showSellOrder(ArrayList<SellOrderBean> arrBuyerOrder);

        // 显示物流列表
        public void showCompanyList(ArrayList<SellOrderBean.ExpressCompany> arrCompanyList);

        // 显示发货成功
        public void SendSuccess();

        void lookLogisticsInfo(OrderDetailV2Bean.DataBean.LogisticsMapBean data);

        public void onFail(int what, String errMsg);

    }

    private SellOrderModel.Callback callback;

    public SellOrderModel(@NonNull Context context, SellOrderModel.Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求卖家订单titleNum。
     */
    public void requestTitleNum() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_way","beikeTribeGoods");
        // Calls the same remote method as the buyer counts, but sends stores_id instead of
        // member_id, so the counts cover orders sold.
        mapParams.put("stores_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.findBeikeTribeOrderStatus", new SellOrderModel.BaseModelCallback(MSG_TITLE_NUM),
                new String[]{"params"}, mapParams);
    }

    /**
     * 请求卖家订单列表。
     */
    public void requestSellOrder(String status, int pageNum, int countNum) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("status", status);
        mapParams.put("order_way","beikeTribeGoods");
        mapParams.put("stores_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.releaseBeikeTribeOrderFind", new SellOrderModel.BaseModelCallback(MSG_SELL_ORDER),
                new String[]{"params", "page"}, mapParams, getPagesMap(pageNum, countNum));
    }

    /**
     * 请求物流公司列表
     */
    public void requestExpressCompany() {
        // Takes no filters, so an empty map is sent under params.
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.expressCompanyList", new SellOrderModel.BaseModelCallback(MSG_EXPRESS_COMPANY),
                new String[]{"params"}, new HashMap<>());
    }

    /**
     * 发货
     */
    public void requestSendGoods(String order_no, String ename, String ecode, String express_no) {
        HashMap<String, String> mapParams = new HashMap<>();
        // Ships one order with a fixed order_type of 0, the express company fields and the
        // tracking number.
        mapParams.put("order_type", "0");
        mapParams.put("order_no", order_no);
        mapParams.put("ename",ename);
        mapParams.put("ecode",ecode);
        mapParams.put("express_no",express_no);
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.beikeTribeOrderDeliver", new SellOrderModel.BaseModelCallback(MSG_SEND_GOOD),
                new String[]{"params"}, mapParams);
    }

    /*
     * 查看物流
     * */
    public void lookLogisticsInfo(String order_no, String ecode, String express_no) {
        HashMap<String, String> mapParams = new HashMap<>();
        // Tracking needs the order number plus the same ecode and express_no fields that
        // requestSendGoods sends.
        mapParams.put("order_no", order_no);
        mapParams.put("ecode", ecode);
        mapParams.put("express_no", express_no);
        getRequest("https://app.mall.example/openapi/opsorder",
                "order.consumer.findOrderLogisticsInfo", new SellOrderModel.BaseModelCallback(MSG_DETAIL),
                new String[]{"params"}, mapParams);
    }



    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        // The three SellOrderBean cases pass the request id along with data; the tracking case
        // skips the tribe beans and uses JsonUtil.
        switch (what) {
            case MSG_TITLE_NUM:
                callback.showTitleNum(new SellOrderBean(data, what).getTitleNum());
                break;
            case MSG_SELL_ORDER:
                callback.showSellOrder((new SellOrderBean(data, what)).getArrayList());
                break;
            case MSG_EXPRESS_COMPANY:
                callback.showCompanyList((new SellOrderBean(data, what)).getCompanies());
                break;
            case MSG_SEND_GOOD:
                callback.SendSuccess();
                break;
            case MSG_DETAIL:
                OrderDetailV2Bean.DataBean.LogisticsMapBean map = JsonUtil.parseJsonToBean(data, OrderDetailV2Bean.DataBean.LogisticsMapBean.class);
                callback.lookLogisticsInfo(map);
                break;

        }
    }

    /**
     * Only the id and the message go on; errorCode is dropped.
     */
    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onFail(what, errMsg);
    }

}
