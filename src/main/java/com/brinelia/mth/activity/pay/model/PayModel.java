/*
 * Builds order-creation and payment requests for a shopping and recharge backend, and turns the
 * replies into calls on a single CallBack. Each request method fills a parameter map and a Bundle,
 * then hands them to getRequest with an integer code. success switches on that code and reads back
 * the keys the request side put into the Bundle. Some replies start a second request before the
 * caller hears anything: a mall or tribe order with a beike amount goes on to getOrderForBK, and a
 * top order with a coupon goes on to requestPayTopTicket. The only field is callBack, which
 * receives every result and every error.
 */
package com.brinelia.mth.activity.pay.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.WXPayBean;
import com.brinelia.mth.bean.ZZBPayBean;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes used here: 100 mall order, 101 gift order, 104 top order, 105 street order, 109
 * tribe order, 200 beike payment, 202 coupon payment, 210 shell purchase, 300 pay sign, 310 street
 * pay sign, 400 phone fare, 500 recharge sign, 700 voucher codes. success and failed both receive
 * these codes.
 */
public class PayModel extends BaseModel {

    /**
     * May be null; success then drops every reply, and failed skips onError but still closes the
     * loading dialog.
     */
    private CallBack callBack;

    /**
     * getOrderSignSuccess gets at most one non-null bean: WXPayBean for pay types 1 and 10,
     * ZZBPayBean for 2 and 20, and neither for 0 and 100. onBundle carries voucher data, or null
     * for code 210.
     */
    public interface CallBack {
        void onCreateOrderSuccess(int code, String order_no, boolean is_vip, Bundle b);

        void getOrderSignSuccess(byte payType, WXPayBean.DataBean payBean, ZZBPayBean.DataBean zzbBean);

        void onBundle(int code, Bundle b);

        void onError(int code, String errorCode, String msg);
    }

    /**
     * A null callBack is accepted, because success and failed test it before every use.
     */
    public PayModel(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    /**
     * Creates a mall order with code 100. beike and type go into the Bundle because success uses
     * them to decide whether to pay the beike part through getOrderForBK. That only happens when
     * type is empty and beike > 0. total is sent as String.valueOf(float), so 12.5f is sent as
     * "12.5", unformatted.
     */
    public void requestNewOrder(String areaId, String name,
                                String mobile, String address,
                                String goodsCode, String skuID, String num,
                                String goodsTicketId, String expressTicketId,
                                int beike, float total, String remark, String type) {
        String url = "https://app.mall.example/openapi/opsorder";
        String method = "order.consumer.beikeMallOrderCreate";
        Bundle b = new Bundle();
        b.putInt("beike", beike);
        b.putString("type", type);
        // True only for a non-empty goods ticket id; this flag reaches the caller through
        // onCreateOrderSuccess.
        b.putBoolean("is_have_ticket", !TextUtils.isEmpty(goodsTicketId));
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("areaCode", areaId);
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("nick_name", name);
        mapParams.put("mobile", mobile);
        mapParams.put("delivery_address", address);
        mapParams.put("sku_id", skuID);
        mapParams.put("goods_code", goodsCode);
        mapParams.put("qty", num);
        mapParams.put("actual_price", String.valueOf(total));
        mapParams.put("data_source", "SJLY_01");
        // Null or empty ticket ids become "", so both coupon keys are always present in the
        // request.
        mapParams.put("coupons_id_lq", TextUtils.isEmpty(goodsTicketId) ? "" : goodsTicketId);
        mapParams.put("coupons_id_my", !TextUtils.isEmpty(expressTicketId) ? expressTicketId : "");
        mapParams.put("remark", remark);
        // order_way is set only for these three types. Any other type, including null (which
        // TextUtils.equals handles), sends no order_way.
        if (TextUtils.equals("selection", type)) {
            mapParams.put("order_way", "highQualityGoods");
        } else if (TextUtils.equals("hometown", type)) {
            mapParams.put("order_way", "hometownAceGoods");
        }else if (TextUtils.equals("beikeMallHomePage", type)) {
            mapParams.put("order_way", "beikeMallHomePage");
        }
        // The Bundle travels with code 100 so that success can read beike and type back.
        getRequest(url, method, new BaseModelCallback(100, b), new String[]{"params"}, mapParams);
    }

    /**
     * Creates a top order with code 104. The formatted total and the coupon id are kept in the
     * Bundle. success then pays the coupon through requestPayTopTicket when the id is non-empty
     * and the total is above zero; otherwise it reports the order at once.
     */
    public void requestCreateTopOrder(String areaId, String name,
                                      String mobile, String address,
                                      String goodsCode, String skuID, String num,
                                      String goodsTicketId, String expressTicketId,
                                      float total, String remark) {
        String url = "https://app.mall.example/openapi/opsorder";
        String method = "order.consumer.hongbaoOrderCreate";
        Bundle b = new Bundle();
        // Stored already formatted, because success parses this string to test it against zero and
        // passes it unchanged as the payment amount.
        b.putString("total", StringUtil.getFormatPrice(total));
        b.putString("member_coupons_id", goodsTicketId);
        b.putBoolean("is_have_ticket", !TextUtils.isEmpty(goodsTicketId));
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("areaCode", areaId);
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("nick_name", name);
        mapParams.put("mobile", mobile);
        mapParams.put("delivery_address", address);
        mapParams.put("sku_id", skuID);
        mapParams.put("goods_code", goodsCode);
        mapParams.put("qty", num);
        mapParams.put("actual_price", StringUtil.getFormatPrice(total));
        mapParams.put("data_source", "SJLY_01");
        mapParams.put("coupons_id", TextUtils.isEmpty(goodsTicketId) ? "" : goodsTicketId);
        mapParams.put("coupons_id_my", !TextUtils.isEmpty(expressTicketId) ? expressTicketId : "");
        mapParams.put("remark", remark);
        getRequest(url, method, new BaseModelCallback(104, b), new String[]{"params"}, mapParams);
    }

    /**
     * Uses the same endpoint and method as requestCreateTopOrder, but with code 101. success
     * reports the order straight away with is_vip true and starts no payment step. Here total is
     * sent unformatted.
     */
    public void requestNewGiftOrder(String areaId, String name,
                                    String mobile, String address,
                                    String goodsCode, String skuID, String num,
                                    String goodsTicketId, String expressTicketId,
                                    float total, String remark) {
        String url = "https://app.mall.example/openapi/opsorder";
        String method = "order.consumer.hongbaoOrderCreate";
        Bundle b = new Bundle();
        b.putBoolean("is_have_ticket", !TextUtils.isEmpty(goodsTicketId));
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("areaCode", areaId);
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("nick_name", name);
        mapParams.put("mobile", mobile);
        mapParams.put("delivery_address", address);
        mapParams.put("sku_id", skuID);
        mapParams.put("goods_code", goodsCode);
        mapParams.put("qty", num);
        mapParams.put("actual_price", String.valueOf(total));
        mapParams.put("data_source", "SJLY_01");
        mapParams.put("coupons_id", TextUtils.isEmpty(goodsTicketId) ? "" : goodsTicketId);
        mapParams.put("coupons_id_my", !TextUtils.isEmpty(expressTicketId) ? expressTicketId : "");
        mapParams.put("remark", remark);
        getRequest(url, method, new BaseModelCallback(101, b), new String[]{"params"}, mapParams);
    }

    /**
     * Street order on a different endpoint, using camelCase keys. No Bundle is attached, so case
     * 105 in success builds its own from orderNo, vipFee and beikeCredit in the reply.
     */
    public void requestCreateBeekStreetOrder(String goodsId, String skuId,
                                             int quantity, String is_express, String name,
                                             String mobile, String address, String message) {
        String url = "https://app.mall.example/openapi/order/localorder";
        String method = "createStreetOrder";
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("consumerId", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("goodsId", goodsId);
        mapParams.put("skuId", skuId);
        mapParams.put("orderType", "BKJS");
        // An int quantity of 3 is sent as "3".
        mapParams.put("quantity", String.valueOf(quantity));
        mapParams.put("is_express", is_express);
        mapParams.put("nick_name", name);
        mapParams.put("mobile", mobile);
        mapParams.put("delivery_address", address);
        mapParams.put("message", message);
        // No Bundle is passed here, which is why case 105 has to create one.
        getRequest(url, method, new BaseModelCallback(105), new String[]{"params"}, mapParams);
    }

    /**
     * Tribe order through the same create method as requestNewOrder, with a fixed order_way. Only
     * beike goes into the Bundle, and success uses it to pay the beike part with type "tribe".
     */
    public void requestCreateTribeOrder(String areaId, String name, String mobile, String address, String goodsCode, String num, float total, int beike, String remark) {
        String url = "https://app.mall.example/openapi/opsorder";
        String method = "order.consumer.beikeMallOrderCreate";
        Bundle b = new Bundle();
        b.putInt("beike", beike);
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("areaCode", areaId);
        mapParams.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("nick_name", name);
        mapParams.put("mobile", mobile);
        mapParams.put("delivery_address", address);
        mapParams.put("goods_code", goodsCode);
        mapParams.put("qty", num);
        mapParams.put("actual_price", String.valueOf(total));
        mapParams.put("data_source", "SJLY_01");
        mapParams.put("remark", remark);
        mapParams.put("order_way", "beikeTribeGoods");
        // Code 109; success calls getOrderForBK only when the Bundle's beike is above zero.
        getRequest(url, method, new BaseModelCallback(109, b), new String[]{"params"}, mapParams);
    }

    /**
     * Second step after an order is created: pays niBK beike against orderNo, with code 200. The
     * Bundle keeps is_vip and order_no, because case 200 in success reports them without reading
     * the payment reply.
     */
    private void getOrderForBK(int niBK, String orderNo, boolean isVip, String type) {
        Bundle b = new Bundle();
        b.putBoolean("is_vip", isVip);
        b.putString("order_no", orderNo);
        // A zero amount reports success at once with code 200 and makes no request. Both callers
        // in success pass only amounts above zero.
        if (niBK == 0) {
            callBack.onCreateOrderSuccess(200, orderNo, isVip, b);
            return;
        }
        String url = "https://app.mall.example/openapi/financeshell";
        String method2 = "orderPay.handleBeikeMallOrderPay";
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        hashMap1.put("data_source", "SJLY_01");
        // case 100 passes "" and gets DDLX_11. case 109 passes "tribe" and gets DDLX_25 together
        // with the goods_source key.
        if (TextUtils.isEmpty(type)) {
            hashMap1.put("order_type_key", "DDLX_11");
        } else {
            hashMap1.put("order_type_key", "DDLX_25");
            hashMap1.put("goods_source", "beikeTribeGoods");
        }
        // The beike count itself is the amount, so 30 is sent as "30".
        hashMap1.put("amount", String.valueOf(niBK));
        hashMap1.put("member_type_key", "consumer");
        hashMap1.put("order_no", orderNo);
        hashMap1.put("payment_way_key", "ZFFS_07");
        hashMap1.put("currency_code", "礼券");
        getRequest(url, method2, new BaseModelCallback(200, b), new String[]{"params"}, hashMap1);
    }

    /**
     * Buys with shells using code 210. success ignores the reply body and calls onBundle with a
     * null Bundle.
     */
    public void requestPayBeeke(String beeke, String code) {
        String url = "https://app.mall.example/openapi/finance";
        String method = "finance.consumer.buyByShell";
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("shell_num", beeke);
        mapParams.put("code", code);
        getRequest(url, method, new BaseModelCallback(210), new String[]{"params"}, mapParams);
    }

    /**
     * Pays a top order's coupon with code 202. amount arrives as the string already formatted in
     * requestCreateTopOrder. success reports order_no from the Bundle with is_vip true.
     */
    private void requestPayTopTicket(String order_no, String amount, String member_coupons_id) {
        Bundle b = new Bundle();
        b.putString("order_no", order_no);
        String url1 = "https://app.mall.example/openapi/financeshell";
        String method1 = "orderPay.handleBeikeMallOrderPay";
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        mapParams.put("order_type_key", "DDLX_10");
        mapParams.put("payment_way_key", "ZFFS_09");
        mapParams.put("data_source", "SJLY_01");
        mapParams.put("currency_code", "礼券");
        mapParams.put("member_type_key", "consumer");
        mapParams.put("order_no", order_no);
        mapParams.put("amount", amount);
        mapParams.put("member_coupons_id", member_coupons_id);
        getRequest(url1, method1, new BaseModelCallback(202, b), new String[]{"params"}, mapParams);
    }

    /**
     * Requests a payment signature for an existing order with code 300. member_coupons_id also
     * acts as an order-kind marker here. "尖货订单" with any payType except 100 gives DDLX_10, and
     * "礼券部落" gives DDLX_25 plus goods_source. Anything else gives DDLX_11, and that includes
     * "尖货订单" with payType 100.
     */
    public void getOrderForPaySign(byte payType, float nfRedPay, float nfTotal, String orderNo, String member_coupons_id) {
        Bundle b = new Bundle();
        b.putByte("payType", payType);
        String url = "https://app.mall.example/openapi/financeshell";
        String method = "orderPay.handleBeikeMallOrderPay";
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        hashMap1.put("data_source", "SJLY_01");
        if (payType != 100 && TextUtils.equals("尖货订单", member_coupons_id)) {
            hashMap1.put("order_type_key", "DDLX_10");
        } else if (TextUtils.equals("礼券部落", member_coupons_id)) {
            hashMap1.put("order_type_key", "DDLX_25");
            hashMap1.put("goods_source", "beikeTribeGoods");
        } else {
            hashMap1.put("order_type_key", "DDLX_11");
        }
        hashMap1.put("member_type_key", "consumer");
        hashMap1.put("order_no", orderNo);
        // Adds amount, payment_way_key and currency_code for payType. With payType 100 it also
        // sends member_coupons_id, which is the marker string checked above.
        setPayPrice(hashMap1, payType, nfTotal, nfRedPay, member_coupons_id);
        // payType goes into the Bundle so that case 300 in success knows which bean, if any, to
        // parse from the reply.
        getRequest(url, method, new BaseModelCallback(300, b), new String[]{"params"}, hashMap1);
    }


    /**
     * Pay signature for a street order with code 310. success treats payType 0 and 3 as voucher
     * replies and sends the other types to the signature handling in case 300.
     */
    public void getBeekeOrderForPaySign(byte payType, String orderNo) {
        Bundle b = new Bundle();
        b.putByte("payType", payType);
        String url = "https://app.mall.example/openapi/shellstreets/streetPay";
        String method = "orderPay";
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("consumerId", BApplication.getInstance().getLoginToken().getMember_id());
        hashMap1.put("dataSource", "SJLY_01");
        // A payType that setPayPrice2 does not map is sent as an empty payWay.
        hashMap1.put("payWay", setPayPrice2(payType));
        hashMap1.put("orderNo", orderNo);
        getRequest(url, method, new BaseModelCallback(310, b), new String[]{"params"}, hashMap1);
    }

    /**
     * Recharge or gift-pack payment with code 500. The Bundle's payType (2 for Alipay, 1
     * otherwise) matches the keys that setPayPrice uses for those types, and case 500 reads it to
     * pick which bean to parse.
     */
    public void getVipForPaySign(boolean isAlipay, String payMoney, String type, String storeId, String transaction_no) {
        String money = "";
        // build flavor: test builds pay a fixed small amount
        switch ("release") {
            case "release":
                money = payMoney;
                break;
            case "alpha":
                money = "0.01";
                break;
            case "beta":
                money = "0.01";
                break;
        }
        HashMap<String, String> hashMap1 = new HashMap<>();
        Bundle b = new Bundle();
        if (isAlipay) {
            b.putByte("payType", (byte) 2);
            hashMap1.put("payment_way_key", "ZFFS_01");
        } else {
            b.putByte("payType", (byte) 1);
            hashMap1.put("payment_way_key", "ZFFS_02");
        }

        // order_type_key is sent only for a non-empty type. detail below still falls back to the
        // gift-pack text when type is empty.
        if (!TextUtils.isEmpty(type)) {
            hashMap1.put("order_type_key", type);
        }

        // A non-empty storeId is paid for in place of the logged-in member.
        if (TextUtils.isEmpty(storeId)) {
            hashMap1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        } else {
            hashMap1.put("member_id", storeId);
        }
        hashMap1.put("data_source", "SJLY_01");

        // detail depends on type. DDLX_26 also sends transaction_no. Any other type, null
        // included, gets the last text.
        if (TextUtils.equals(type, "DDLX_24")) {
            hashMap1.put("detail", "商户支付");
        } else if (TextUtils.equals(type, "DDLX_26")) {
            hashMap1.put("detail", "短信营销支付");
            hashMap1.put("transaction_no", transaction_no);
        }else if (TextUtils.equals(type, "DDLX_29")) {
            hashMap1.put("detail", "礼券妈妈充值");
        } else {
            hashMap1.put("detail", "购买大礼包");
        }
        hashMap1.put("amount", money);
        // Each call makes a new trade number, so repeating a call yields a different out_trade_no.
        hashMap1.put("out_trade_no", getOutTradeNo());
        hashMap1.put("trade_type_key", "JYLX_01");
        hashMap1.put("currency_code", "人民币");
        String url = "https://app.mall.example/openapi/financeshell";
        String method = "orderPay.shellRecharge";
        // The copy is taken before out_trade_body is added, so the JSON holds every other
        // parameter but not itself. The later put changes only hashMap1.
        HashMap<String, String> hashMapTemp = (HashMap<String, String>) hashMap1.clone();
        hashMap1.put("out_trade_body", JsonUtil.parseMapToJson(hashMapTemp));

        getRequest(url, method, new BaseModelCallback(500, b), new String[]{"params"}, hashMap1);
    }

    /**
     * Phone-fare recharge with code 400, for the logged-in member's own mobile. When isCreateOrder
     * is true, success passes the raw reply string as the order number. Otherwise the reply goes
     * on into the voucher handling or the signature handling, depending on payType.
     */
    public void requestPhoneFareOrderSubmit(byte payType, float payTotal, int beike, float redPay, boolean isCreateOrder) {
        Bundle b = new Bundle();
        b.putByte("payType", payType);
        b.putBoolean("is_create_order", isCreateOrder);
        String url = "https://app.mall.example/openapi/financeshell";
        String method = "orderPay.telephoneRecharge";
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        hashMap1.put("data_source", "SJLY_01");
        hashMap1.put("mobile", BApplication.getInstance().getLoginToken().getMobile());
        hashMap1.put("shell", String.valueOf(beike));
        hashMap1.put("out_trade_no", getOutTradeNo());
        setPayPrice(hashMap1, payType, payTotal, redPay, "");
        getRequest(url, method, new BaseModelCallback(400, b), new String[]{"params"}, hashMap1);
    }


    /**
     * Fetches a street order's voucher codes with code 700. The QR flag makes success take the
     * voucher branch whatever the payType.
     */
    public void requestQRCodes(String orderNo) {
        String url = "https://app.mall.example/openapi/order/localorder";
        String method = "findStreetOrderCode";
        Bundle b = new Bundle();
        b.putBoolean("QR", true);
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("orderNo", orderNo);
        getRequest(url, method, new BaseModelCallback(700, b), new String[]{"params"}, mapParams);
    }


    /**
     * Fills in the payment fields for payType: 1 and 2 pay the full total in 人民币, 0 pays in 红包,
     * and 100 pays in 礼券 with the coupon id. Any other payType adds none of these keys.
     */
    private void setPayPrice(HashMap<String, String> hashMap, byte payType, float payTotal, float redPay, String member_coupons_id) {
        switch (payType) {
            case 2:
                hashMap.put("amount", StringUtil.getFormatPrice(payTotal));
                hashMap.put("payment_way_key", "ZFFS_01");
                hashMap.put("currency_code", "人民币");
                break;
            case 1:
                hashMap.put("amount", StringUtil.getFormatPrice(payTotal));
                hashMap.put("payment_way_key", "ZFFS_02");
                hashMap.put("currency_code", "人民币");
                break;
            // Group pay splits the total. With payTotal 50 and redPay 12.5, redPacketAmount is
            // 12.5 and amount is 37.5, both formatted by StringUtil.getFormatPrice.
            case 20:
                hashMap.put("payType", "groupPay");
                hashMap.put("redPacketAmount", StringUtil.getFormatPrice(redPay));
                hashMap.put("amount", StringUtil.getFormatPrice(payTotal - redPay));
                hashMap.put("payment_way_key", "ZFFS_01");
                hashMap.put("currency_code", "人民币");
                break;
            case 10:
                hashMap.put("payType", "groupPay");
                hashMap.put("redPacketAmount", StringUtil.getFormatPrice(redPay));
                hashMap.put("amount", StringUtil.getFormatPrice(payTotal - redPay));
                hashMap.put("payment_way_key", "ZFFS_02");
                hashMap.put("currency_code", "人民币");
                break;
            case 0:
                hashMap.put("amount", StringUtil.getFormatPrice(payTotal));
                hashMap.put("payment_way_key", "ZFFS_08");
                hashMap.put("currency_code", "红包");
                break;
            case 100:
                hashMap.put("amount", StringUtil.getFormatPrice(payTotal));
                hashMap.put("payment_way_key", "ZFFS_09");
                hashMap.put("currency_code", "礼券");
                hashMap.put("member_coupons_id", member_coupons_id);
                break;
        }

    }

    /**
     * Maps payType to the street payWay: 2 to ZFFS_01, 1 to ZFFS_02, 0 to ZFFS_08, 3 to ZFFS_07,
     * and anything else to "". Unlike setPayPrice it has no group-pay types 10 and 20.
     */
    private String setPayPrice2(byte payType) {
        switch (payType) {
            case 2:
                return "ZFFS_01";
            case 1:
                return "ZFFS_02";
            case 0:
                return "ZFFS_08";
            case 3:
                return "ZFFS_07";

        }
        return "";
    }

    //设置jyid
    @SuppressLint("SimpleDateFormat")
    private String getOutTradeNo() {
        // The 17-digit time stamp is followed by five random numbers, each 0 to 99999 and not
        // zero-padded. The result is therefore 22 to 42 characters long.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // Each pass appends one number of 1 to 5 digits, so 7 then 42017 appends "742017".
        for (int i = 0; i < 5; i++) {
            Random random = new Random();
            str += random.nextInt(100000);
        }
        return str;
    }

    /**
     * Dispatches each reply by its request code. Some cases start a follow-up request instead of
     * reporting, and several cases fall through into the voucher or signature handling below.
     */
    @Override
    protected void success(int what, String str, Bundle bundle) {
        // With no callback, follow-up requests such as getOrderForBK are never started either.
        if (callBack == null)
            return;
        switch (what) {

            case 100:
                try {
                    JSONObject obj = new JSONObject(str);
                    int _beike = bundle.getInt("beike");
                    String type = bundle.getString("type");
                    String _order_no = obj.optString("order_no");
                    // Only the exact string "true" counts as VIP; a missing member_status gives
                    // false.
                    boolean _isVip = TextUtils.equals(obj.optString("member_status"), "true");
                    // The beike payment step applies only to untyped orders. Any order with a type
                    // is reported straight away, even when beike is above zero.
                    if (TextUtils.isEmpty(type)) {
                        if (_beike > 0) {
                            getOrderForBK(_beike, _order_no, _isVip, "");
                        } else {
                            callBack.onCreateOrderSuccess(what, _order_no, _isVip, bundle);
                        }
                    } else {
                        callBack.onCreateOrderSuccess(what, _order_no, _isVip, bundle);
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON is only printed; the caller receives neither a
                    // success nor an error call.
                    e.printStackTrace();
                }
                break;
            case 101:
                try {
                    JSONObject obj = new JSONObject(str);
                    String _order_no = obj.optString("order_no");
                    callBack.onCreateOrderSuccess(what, _order_no, true, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 104:
                try {
                    JSONObject obj = new JSONObject(str);
                    String _amount = bundle.getString("total");
                    String _member_coupons_id = bundle.getString("member_coupons_id");
                    String _order_no = obj.optString("order_no");
                    // With total "0.00", or with no coupon, the order is reported at once and no
                    // coupon payment is made.
                    if (!TextUtils.isEmpty(_member_coupons_id) && Float.parseFloat(_amount) > 0) {
                        requestPayTopTicket(_order_no, _amount, _member_coupons_id);
                    } else {
                        callBack.onCreateOrderSuccess(what, _order_no, true, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 105:
                try {
                    JSONObject obj = new JSONObject(str);
                    // Request 105 sends no Bundle, so one is created here to carry the reply
                    // values.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    // The street order number goes out as transaction_no, and onCreateOrderSuccess
                    // gets "" as order_no. A missing vipFee or beikeCredit becomes 0.
                    bundle.putString("transaction_no", obj.optString("orderNo"));
                    if (obj.has("vipFee")) {
                        bundle.putFloat("total", (float) obj.optDouble("vipFee"));
                    } else {
                        bundle.putFloat("total", 0f);
                    }
                    if (obj.has("beikeCredit")) {
                        bundle.putInt("price_beike", obj.optInt("beikeCredit"));
                    } else {
                        bundle.putInt("price_beike", 0);
                    }
                    callBack.onCreateOrderSuccess(what, "", true, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 109:
                try {
                    int _beike = bundle.getInt("beike");
                    JSONObject obj = new JSONObject(str);
                    String _order_no = obj.optString("order_no");
                    if (_beike > 0) {
                        // The "tribe" type makes getOrderForBK send DDLX_25 together with
                        // goods_source.
                        getOrderForBK(_beike, _order_no, true, "tribe");
                    } else {
                        callBack.onCreateOrderSuccess(what, _order_no, true, bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The payment reply body is not read; order_no and is_vip come from the Bundle that
            // getOrderForBK built.
            case 200:
                callBack.onCreateOrderSuccess(what, bundle.getString("order_no"), bundle.getBoolean("is_vip"), bundle);
                break;
            case 202:
                callBack.onCreateOrderSuccess(what, bundle.getString("order_no"), true, bundle);
                break;
            case 210:
                // Only the fact that the reply succeeded is passed on, with no data.
                callBack.onBundle(what, null);
                break;
            case 400:
                // Orders created this way break out here. Otherwise control falls into the 310/700
                // test with the Bundle's payType.
                boolean is_create_order = bundle.getBoolean("is_create_order");
                if (is_create_order) {
                    callBack.onCreateOrderSuccess(what, str, true, bundle);
                    break;
                }
                // falls through
            case 310:
            case 700:
                // && binds tighter than ||, so the test is (QR present and true) or payType 0 or
                // payType 3. Bundle.getByte returns 0 for a missing key, so a Bundle without
                // payType also passes.
                if (bundle.containsKey("QR") && bundle.getBoolean("QR") || bundle.getByte("payType") == 0 || bundle.getByte("payType") == 3) {
                    try {
                        JSONObject ob = new JSONObject(str);
                        String codeStr = ob.optString("codeStr");
                        JSONArray codes = ob.optJSONArray("codes");
                        StringBuilder sb = new StringBuilder();
                        // optJSONArray returns null when "codes" is missing, so a reply with a
                        // codeStr but no codes array leaves the code list empty.
                        for (int i = 0; codes != null && i < codes.length(); i++) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                sb.append("\n");
                            }
                            // Each checkCode is turned into groups of four characters, each
                            // followed by a space.
                            String _bankCard = codes.optJSONObject(i).optString("checkCode");
                            String regex = "(.{4})";
                            // "12345678" becomes "1234 5678 ", with a trailing space. Several
                            // codes are joined with newlines.
                            _bankCard = _bankCard.replaceAll(regex, "$1 ");
                            sb.append(_bankCard);
                        }
                        // The caller receives codeStr as pay_voucher, the grouped codes as
                        // pay_voucher_no, and pay_state true, all in the same Bundle.
                        bundle.putString("pay_voucher", codeStr);
                        bundle.putString("pay_voucher_no", sb.toString());
                        bundle.putBoolean("pay_state", true);
                        callBack.onBundle(what, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // falls through to the pay sign handling
            case 300:
                // Reached directly for code 300, and by fall-through for 310 and 400 with any
                // payType other than 0 and 3. A payType outside 0, 1, 2, 10, 20 and 100 produces
                // no callback at all.
                byte payType = bundle.getByte("payType");
                switch (payType) {
                    case 0:
                        callBack.getOrderSignSuccess(payType, null, null);
                        break;
                    case 1:
                    case 10:
                        callBack.getOrderSignSuccess(payType, JsonUtil.parseJsonToBean(str, WXPayBean.DataBean.class), null);
                        break;
                    case 2:
                    case 20:
                        callBack.getOrderSignSuccess(payType, null, JsonUtil.parseJsonToBean(str, ZZBPayBean.DataBean.class));
                        break;
                    case 100:
                        callBack.getOrderSignSuccess(payType, null, null);
                        break;
                }
                break;
            case 500:
                // Consumer types "2" and "3" log a first-purchase event, and every other type logs
                // a repeat-purchase event. This happens before the bean is parsed.
                switch (BApplication.getInstance().getConsumer().getType()) {
                    case "2":
                    case "3":
                        MobclickAgent.onEvent(mContext, "first_buy_vip");
                        break;
                    default:
                        MobclickAgent.onEvent(mContext, "again_buy_vip");

                }
                byte _type500 = bundle.getByte("payType");
                // getVipForPaySign stores only 1 or 2 here, so any value other than 1 is handled
                // as the ZZBPayBean reply.
                if (_type500 == 1) {
                    callBack.getOrderSignSuccess((byte) 1, JsonUtil.parseJsonToBean(str, WXPayBean.DataBean.class), null);
                } else {
                    callBack.getOrderSignSuccess((byte) 2, null, JsonUtil.parseJsonToBean(str, ZZBPayBean.DataBean.class));
                }
                break;
        }
    }

    /**
     * Closes the loading dialog even when there is no callback, then passes the request code, the
     * error code and the data to onError as msg.
     */
    @Override
    protected void failed(int what, String errorCode, String data, Bundle b) {
        LoadingProcessUtil.getInstance().closeProcess();
        if (callBack != null) {
            callBack.onError(what, errorCode, data);
        }
    }
}
