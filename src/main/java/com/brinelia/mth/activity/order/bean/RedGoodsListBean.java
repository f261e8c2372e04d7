/*
 * Parses an order-list response whose totals are shown as coupon exchanges into rows exposed
 * through IOrderListBean, and supplies the display text for those rows. The constructor binds each
 * "list" entry with JsonUtil, resolves its picture through doc_url and sets a Chinese status name.
 * It then adds three copies of each order to arrListOrder, with item view types 32, 33 and 34. The
 * interface getters format stored fields on read: the date, the total with a suffix, a business
 * type code, and the two button labels, which depend on the raw order_status.
 */
package com.brinelia.mth.activity.order.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.bean.HolderBean;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼券兑换商品订单列表
 */
public class RedGoodsListBean extends HolderBean implements IOrderListBean, Cloneable {
    private String order_id;// 订单ID
    private String delivery_address;//收货地址
    private String order_no;//订单编号
    private int qty;//商品数量
    private String payment_way_key;//支付方式
    private float sale_fee;// 购买金额
    private long order_date;//创建时间
    @SerializedName("status")
    private String order_status;//订单状态
    private String item_goods_title;//商品_名称
    private String item_goods_id;//商品_ID
    private String item_goods_pic_info;//商品_图片_Json
    private String orderStatusName;//订单状态描述
    private String order_type;
    /**
     * 内容信息
     */
    private ArrayList<IOrderListBean> arrListOrder = new ArrayList<>();

    /**
     * A null or empty jsonStr returns with arrListOrder empty, because the list comes from its
     * field initializer; a missing "list" array has the same result.
     */
    public RedGoodsListBean(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject data = new JSONObject(jsonStr);
            JSONObject ducUrl = data.optJSONObject("doc_url");
            JSONArray jArray = data.optJSONArray("list");
            for (int i = 0; jArray != null && i < jArray.length(); i++) {
                String jString = jArray.optString(i);
                RedGoodsListBean bean = JsonUtil.parseJsonToBean(jString, RedGoodsListBean.class);
                // StringUtil.getBeekeJSONUrl receives the doc_url object and the row's raw picture
                // value, and its result replaces that value.
                bean.setGoodsPicUrl(StringUtil.getBeekeJSONUrl(ducUrl, bean.getGoodsPicUrl()));
                //设置ItemViewType类型，用于adapter判断使用
                bean.setItemViewType((byte) 32);
                //订单状态
                String status = bean.getOrderStatusType();
                // This is the same two-step mapping as the "list" path of OrderListBean: an
                // unlisted status keeps type -1 and the name the JSON gave.
                int type = -1;
                switch (status) {
                    case "wait_buyer_pay":
                        type = 0;
                        break;
                    case "wait_seller_send_goods":
                        type = 1;
                        break;
                    case "wait_buyer_confirm_goods":
                        type = 2;
                        break;
                    case "trade_finished":
                        type = 3;
                        break;
                    case "trade_closed_by_system":
                        type = 4;
                        break;
                }
                switch (type) {
                    case 0:
                        bean.setOrderStatusName("待付款");
                        break;
                    case 1:
                    case 2:
                        bean.setOrderStatusName("待收货");
                        break;
                    case 3:
                        bean.setOrderStatusName("已完成");
                        break;
                    case 4:
                        bean.setOrderStatusName("已失效");
                        break;
                    default:
                        break;
                }

                // The clones are taken after the picture and status name are set, so all three
                // carry them; each entry then gets its own view type, 32, 33 and 34 in that order,
                // so every order adds three consecutive entries.
                RedGoodsListBean bean1 = bean.clone();
                RedGoodsListBean bean2 = bean.clone();
                //更新数据
                bean1.setItemViewType((byte) 32);
                arrListOrder.add(bean1);
                bean.setItemViewType((byte) 33);
                arrListOrder.add(bean);
                bean2.setItemViewType((byte) 34);
                arrListOrder.add(bean2);
            }
        } catch (JSONException e) {
            // A JSONException ends parsing, and orders already expanded stay in arrListOrder.
            e.printStackTrace();
        }

    }

    @Override
    public String getOrderID() {
        return order_id;
    }

    @Override
    public String getOrderNo() {
        return order_no;
    }

    @Override
    public String getOrderStatusType() {
        return order_status;
    }

    @Override
    public String getOrderStatusName() {
        return orderStatusName;
    }

    private void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    @Override
    public String getOrderCreateTimes() {
        // order_date is a long that TimeUtil.getDateToString turns into display text.
        return TimeUtil.getDateToString(order_date);
    }

    @Override
    public String getOrderAddress() {
        return delivery_address;
    }

    @Override
    public String getOrderTotal() {
        // Gives the price formatted by StringUtil.getPrice from sale_fee, followed by the fixed
        // suffix （礼券兑换）.
        return StringUtil.getPrice(sale_fee) + "（礼券兑换）";
    }

    @Override
    public String getGoodsPicUrl() {
        return item_goods_pic_info;
    }

    private void setGoodsPicUrl(String goodsPicUrl) {
        this.item_goods_pic_info = goodsPicUrl;
    }

    @Override
    public String getGoodsTitle() {
        return item_goods_title;
    }

    @Override
    public String getGoodsID() {
        return item_goods_id;
    }

    @Override
    public String getGoodsAttr() {
        // These orders carry no goods attributes here, so the result is always empty.
        return "";
    }

    @Override
    public String getGoodsNum() {
        return String.valueOf(qty);
    }

    @Override
    public String getOrderType() {
        // 按订单类型返回业务编码
        String type;
        // order_type "7" maps to HDMS_03, "8" maps to HDMS_07, and any other value maps to
        // HDMS_01.
        switch (order_type) {
            case "7":
                type = "HDMS_03";
                break;
            case "8":
                type = "HDMS_07";
                break;
            default:
                type = "HDMS_01";
                break;
        }
        return type;
    }

    @Override
    public RedGoodsListBean clone() {
        // Makes a copy through super.clone, and returns null only if that call throws
        // CloneNotSupportedException.
        RedGoodsListBean tb = null;
        try {
            tb = (RedGoodsListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tb;
    }

    @Override
    public String getOrderSumGoodsNum() {
        // Returns the same qty string as getGoodsNum.
        return String.valueOf(qty);
    }

    @Override
    public String getOrderEventLeftButtonName() {
        String result;
        // Unpaid orders offer 取消, both shipping states offer 确认收货, and every other status gives ""
        // for the left button.
        switch (order_status) {
            case "wait_buyer_pay"://待付款
                result = "取消";
                break;
            case "wait_seller_send_goods": // 发货
            case "wait_buyer_confirm_goods": //已发货
                result = "确认收货";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    @Override
    public String getOrderEventRightButtonName() {
        String result;
        // Pairs with the left button: 支付 for unpaid orders, 查看物流 for both shipping states, and ""
        // for every other status.
        switch (order_status) {
            case "wait_buyer_pay": //待付款
                result = "支付";
                break;
            case "wait_seller_send_goods": //待发货
            case "wait_buyer_confirm_goods": //待确认收货
                result = "查看物流";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    public ArrayList<IOrderListBean> getArrListOrder() {
        return arrListOrder;
    }
}
