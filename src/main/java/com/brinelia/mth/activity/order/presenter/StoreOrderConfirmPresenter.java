/*
 * Holds the state of a single-goods order confirmation screen: unit price, quantity, stock limit,
 * coupon, and the contact and delivery fields, all set by the caller through setters. Quantity and
 * coupon changes recompute the discount and the amount to pay, then push them to the view through
 * its two update callbacks. requestSubmitOrder passes the stored goods, quantity and delivery
 * fields to PayModel. On success, the inner callback adds extras to the returned bundle and opens
 * the payment screen.
 */
package com.brinelia.mth.activity.order.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.order.view.IStoreOrderConfirmView;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.pay.model.PayModel;
import com.brinelia.mth.bean.WXPayBean;
import com.brinelia.mth.bean.ZZBPayBean;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;

public class StoreOrderConfirmPresenter implements BasePresenter<IStoreOrderConfirmView> {
    private float nfGoodsRMB;//商品美豆单价
    private float nfPreferentialAmount;//优惠价格
    /**
     * Derived as unit price times quantity minus discount; only setTicket writes it, either
     * directly or through computedValue.
     */
    private float nfOrderPay;//需要支付的总美豆
    private int niBuyGoodsCount;//购买数量
    private int niGoodsBeeke;//商品蜂客
    private float nfTickerPrice;
    private String strGoodsID;
    private String strSku;
    private int stockQty;//商品数量
    private String strTicketType;
    private String strGoodsName;

    /**  提交订单参数 */
    private String nick_name;	    //收货人/联系人
    private String mobile;	        //收货人/联系人电话
    private String delivery_address;//配送地址(格式:省-市-区-详细地址)
    private String is_express;	//	是否要求送货（是(y), 否(n)）
    private String message;	        //备注

    private Context context;

    private PayModel payModel;
    private IStoreOrderConfirmView viewStoreOrderConfirm;

    /**
     * The PayModel is built with the inner callback, so create-order results come back to this
     * presenter.
     */
    public StoreOrderConfirmPresenter(Context context, IStoreOrderConfirmView viewStoreOrderConfirm) {
        this.context = context;
        this.viewStoreOrderConfirm = viewStoreOrderConfirm;
        payModel = new PayModel(context, new PayModelCallbackMonitor());
    }

    /**
     * Sets the quantity and refreshes the goods subtotal on the view. It then reapplies the stored
     * coupon so the payable amount follows the new count.
     */
    public void computedValue(int counts) {
        niBuyGoodsCount = counts;
        viewStoreOrderConfirm.updateGoodsAccount();
        setTicket(strTicketType, nfTickerPrice);
    }

    /**
     * Stores the coupon and recomputes the discount and total. For example, with unit price 10 and
     * quantity 2, type "lq" with price 5 gives discount 5 and pay 15, while type "dz" with price
     * 0.8 gives discount 16 and pay 4. Any other non-empty type keeps the previous discount. The
     * view is used without a null check, so it must be attached.
     */
    public void setTicket(String ticket, float nfTicketPrice) {
        strTicketType = ticket;
        nfTickerPrice = nfTicketPrice;
        if(TextUtils.isEmpty(strTicketType)) {//不使用优惠券
            nfPreferentialAmount = 0;
        } else {
            if(strTicketType != null && TextUtils.equals(strTicketType, "lq")) {
                nfPreferentialAmount = nfTickerPrice;
            } else if(strTicketType != null && TextUtils.equals(strTicketType, "dz")) {
                nfPreferentialAmount = nfGoodsRMB * niBuyGoodsCount * nfTickerPrice;
            }
        }
        nfOrderPay = nfGoodsRMB * niBuyGoodsCount - nfPreferentialAmount;

        //更新需要支付的美豆
        viewStoreOrderConfirm.updateOrderAccount();
    }

    /**
     * Sends the fields as stored; any contact or delivery setter not yet called passes null.
     */
    public void requestSubmitOrder() {
        payModel.requestCreateBeekStreetOrder(strGoodsID, strSku, niBuyGoodsCount,
                is_express, nick_name, mobile, delivery_address, message);
    }

    public float getOrderPayRMB() {
        return nfOrderPay;
    }

    public float getPreferentialAmount() {
        return nfPreferentialAmount;
    }

    /**
     * Overwrites the discount without recomputing nfOrderPay or notifying the view.
     */
    public void setPreferentialAmount(float preferentialAmount) {
        this.nfPreferentialAmount = preferentialAmount;
    }

    public int getBuyGoodsCount() {
        return niBuyGoodsCount;
    }

    /**
     * Keeps the count at least 1, so a count of 0 or below becomes 1. Totals are not recomputed
     * here, so follow with computedValue or setTicket.
     */
    public void subBuyGoodsCount() {
        if(niBuyGoodsCount > 1) {
            niBuyGoodsCount-=1;
        } else {
            niBuyGoodsCount = 1;
        }
    }

    /**
     * Raises the count by one up to stockQty and shows a toast at the limit. A count above stock
     * is pulled back down, e.g. count 5 with stock 3 becomes 3, and count 1 with stock 0 becomes
     * 0. Totals are not recomputed here.
     */
    public void addBuyGoodsCount() {
        if(niBuyGoodsCount < stockQty) {
            niBuyGoodsCount+=1;
        } else if(niBuyGoodsCount == stockQty) {
            ToastUtil.showToastShort("该商品最多只能购买" + stockQty + "件");
        } else {
            niBuyGoodsCount = stockQty;
        }
    }

    public void setBuyGoodsCount(int niBuyGoodsCount) {
        this.niBuyGoodsCount = niBuyGoodsCount;
    }

    public String getStrGoodsID() {
        return strGoodsID;
    }

    public void setStrGoodsID(String strGoodsID) {
        this.strGoodsID = strGoodsID;
    }

    public float getGoodsRMB() {
        return nfGoodsRMB;
    }

    /**
     * Subtotal before any discount.
     */
    public float getGoodsAccountRMB() {
        return nfGoodsRMB*niBuyGoodsCount;
    }

    public int getGoodsOrderBeeke() {
        return niGoodsBeeke*niBuyGoodsCount;
    }

    public void setGoodsPrice(float goodsPrice) {
        nfGoodsRMB = goodsPrice;
    }

    public String getTicketType() {
        return strTicketType;
    }

    /**
     * Only stores the type; the discount and total change on the next setTicket or computedValue.
     */
    public void setTicketType(String tickerType) {
        strTicketType = tickerType;
    }

    public float getTickerPrice() {
        return nfTickerPrice;
    }

    public void setTickerPrice(float tickerPrice) {
        nfTickerPrice = tickerPrice;
    }

    public void setSku(String sku) {
        strSku = sku;
    }

    public int getGoodsBeeke() {
        return niGoodsBeeke;
    }

    public void setGoodsBeeke(int goodsBeeke) {
        niGoodsBeeke = goodsBeeke;
    }

    @Override
    public void onAttachView(IStoreOrderConfirmView view) {
        viewStoreOrderConfirm = view;
    }

    @Override
    public void onDetachView() {
        viewStoreOrderConfirm = null;
    }

    @Override
    public boolean isViewAttached() {
        return viewStoreOrderConfirm != null;
    }

    /**
     * 支付回调监听
     */
    private class PayModelCallbackMonitor implements PayModel.CallBack {

        @Override
        public void onError(int requestCode, String url, String resultMsg) {
            // Shows the message from PayModel unchanged.
            ToastUtil.showToastShort(resultMsg);
        }

        @Override
        public void onBundle(int requestCode, Bundle bundle) {

        }

        @Override
        public void getOrderSignSuccess(byte payType, WXPayBean.DataBean WXBean, ZZBPayBean.DataBean ZZBBean) {

        }

        @Override
        public void onCreateOrderSuccess(int requestCode, String orderNo ,boolean isPaySuccess, Bundle bundle) {
            // Only request code 105 is acted on; other codes are ignored.
            if (requestCode == 105) {
                ToastUtil.showToastShort("订单提交成功");
                // Adds extras to the bundle that PayModel supplies, so that bundle must be
                // non-null. The loading dialog is closed before OrderPayActivity is opened.
                bundle.putByte("order_type", (byte) 3);
                bundle.putInt("diff_time", 1800000);
                bundle.putString("goods_name", strGoodsName);
                bundle.putBoolean("is_back_to_home", true);

                LoadingProcessUtil.getInstance().closeProcess();// 关闭loading
                IntentUtil.gotoActivity(context, OrderPayActivity.class, bundle);
            }
        }
    }

    public void setStrGoodsName(String strGoodsName) {
        this.strGoodsName = strGoodsName;
    }

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setIs_express(String is_express) {
        this.is_express = is_express;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
