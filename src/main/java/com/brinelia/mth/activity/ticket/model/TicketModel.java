/*
 * Builds the coupon requests and turns their responses into callbacks. Each request method sends
 * one request and tags it with a code: 100 for the coupon list, 200 for coupon categories and 300
 * for upgrading "lj_399" coupons. success uses that code to parse the result into TicketListBean
 * or TicketAttrBean lists, or to just report completion. failed forwards only the error message.
 * When callBack is null, every result is dropped.
 */
package com.brinelia.mth.activity.ticket.model;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketModel extends BaseModel {

    private CallBack callBack;

    public TicketModel(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    /**
     * 请求Ticket列表
     */
    public void requestTicketList(String useType, String ticketType) {
        // This bundle rides along with request 100 and returns in success, where its "is_use" flag
        // is handed to TicketListBean.
        Bundle bundle = new Bundle();
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());

        switch (ticketType) {
            // The category "全部" means no filter and is sent as an empty coupons_key. Any other
            // category is sent as its own key.
            case "全部":
                mapParams.put("coupons_key", "");
                break;
            default:
                mapParams.put("coupons_key", ticketType);
                break;
        }

        // The bundle flag and the server filter differ. "USE-RECORD" stores true but sends is_use
        // "N". "OUT-TIME" sends overdue "Y" with no is_use. Any other useType adds no filter, and
        // the bundle has no flag, so success reads false.
        switch (useType) {
            case "USE-RECORD":
                bundle.putBoolean("is_use", true);
                mapParams.put("is_use", "N"); // 非可用的券
                break;
            case "OUT-TIME":
                bundle.putBoolean("is_use", false);
                mapParams.put("overdue", "Y"); // 过期券
                break;
            case "NO-USE":
                bundle.putBoolean("is_use", false);
                mapParams.put("is_use", "Y"); // 可用的券
                break;
        }

        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.findGiftCouponList_v2", new BaseModelCallback(100, bundle), new String[]{"params"}, mapParams);
    }

    /**
     * 请求Ticket对应类型名称
     */
    public void requestTicketAttr() {
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.findGiftCouponType", new BaseModelCallback(200), null, new HashMap<>());
    }

    /**
     * Always upgrades the "lj_399" coupon type for the logged-in member. The confirmation lives in
     * TicketFragment.
     */
    public void requestUpgrade(){
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("coupons_key", "lj_399");
        getRequest("https://app.shop.example/openapi/finance", "finance.consumer.findGiftCouponTransform", new BaseModelCallback(300), new String[]{"params"}, mapParams);
    }

    /**
     * The requestCode tells which request finished: 100 gives the list, 200 gives the categories,
     * and 300 only reports completion with the bundle it received.
     */
    @Override
    protected void success(int requestCode, String result, Bundle bundle) {
        if (callBack == null) {
            return;
        }
        switch (requestCode) {
            case 100: {
                TicketListBean ticketListBean = new TicketListBean(result, bundle.getBoolean("is_use"));
                ArrayList<TicketListBean> arr = ticketListBean.getArrayList();
                callBack.onTicketModelList(arr);
                break;
            }
            case 200:
                TicketAttrBean ticketAttrBean = new TicketAttrBean(result);
                ArrayList<TicketAttrBean> arrayList = ticketAttrBean.getArrayList();
                callBack.onTicketAttr(arrayList);
                break;
            case 300: {
                callBack.onSuccess(requestCode, bundle);
                break;
            }
        }
    }

    @Override
    protected void failed(int requestCode, String errCode, String errMsg, Bundle exception) {
        if (callBack != null) {
            callBack.onError(requestCode, errMsg);
        }
    }

    /**
     * Implemented by the presenter. One method per result type, with onSuccess covering requests
     * that return no parsed data.
     */
    public interface CallBack {
        void onError(int requestCode, String errMsg);

        void onTicketModelList(ArrayList<TicketListBean> arr);

        void onTicketAttr(ArrayList<TicketAttrBean> arrayList);

        void onSuccess(int requestCode, Bundle bundle);
    }
}
