/*
 * Turns a Beeke order list response into flat rows for the order list. The constructor parses each
 * order in "list", fills in its picture URL and display status name, then adds three copies of it
 * to arrListOrder as header, goods and footer rows with view types 32, 33 and 34. The
 * IOrderListBean getters then build display text from the parsed fields: the total with coupon
 * credits, the combined goods attributes, and the two action button labels, which depend on
 * order_status.
 */
package com.brinelia.mth.activity.order.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.bean.HolderBean;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贝客订单
 */
public class BeekeGoodsListBean extends HolderBean implements IOrderListBean, Cloneable {

    private String order_id;

    private String order_no;

    private String order_date;

    private String desc1;

    private String delivery_address;

    /**
     * Gson reads this field from the JSON key "status", so getOrderStatusType and both button
     * label getters see the server's status code.
     */
    @SerializedName(value = "status")
    private String order_status;

    /**
     * Not read from the JSON. The constructor sets it from the status code, and it stays null for
     * codes its switch does not list.
     */
    private String orderStatusName;

    //优惠价格
    private float actual_price;

    private int item_num;

    private String item_goods_code;

    private String item_goods_title;

    private String item_goods_pic_info;

    //商品属性
    private String attr_zvalue;

    private String attr_fvalue;

    private String logistics;

    private float delivery_fee;

    private float vip_fee;

    private String sale_fee;

    private String payment_way_key;

    private int beike_credit;

    /**
     * Filled by the String constructor, where each order adds three entries in header, goods and
     * footer order.
     */
    private ArrayList<IOrderListBean> arrListOrder = new ArrayList<>();

    public ArrayList<IOrderListBean> getArrListOrder() {
        return arrListOrder;
    }

    public BeekeGoodsListBean(String obj) {
        super();
        // Null or empty input leaves arrListOrder empty.
        if (TextUtils.isEmpty(obj))
            return;
        try {
            JSONObject objData = new JSONObject(obj);
            JSONObject doc_url = objData.optJSONObject("doc_url");
            JSONArray list = objData.optJSONArray("list");
            // A missing "list" makes optJSONArray return null and leaves the list empty;
            // an empty list yields no rows.
            for (int i = 0; list != null && i < list.length(); i++) {
                BeekeGoodsListBean bean = JsonUtil.parseJsonToBean(list.optString(i), BeekeGoodsListBean.class);
                // The picture path is resolved against the response's doc_url object before
                // cloning, so all three rows carry the resolved URL.
                bean.setGoodsPicUrl(StringUtil.getBeekeJSONUrl(doc_url, bean.getGoodsPicUrl()));
                bean.setItemViewType((byte) 32);
                // The status name is set before the clones are taken for the same reason.
                switch (bean.getOrderStatusType()) {
                    case "wait_buyer_pay"://待支付
                        bean.setOrderStatusName("待付款");
                        break;

                    case "wait_seller_send_goods"://已付款待发货
                    case "wait_buyer_confirm_goods"://已发货待确认
                        bean.setOrderStatusName("待收货");
                        break;

                    case "trade_finished"://完成交易
                        bean.setOrderStatusName("已完成");
                        break;

                    case "trade_closed_by_system"://关闭状态
                        bean.setOrderStatusName("已失效");
                        break;
                    default:
                        break;
                }
                // The header and footer rows are clones made after the fields are filled, so one
                // order yields three row objects with the same data, each given its own view type
                // below.
                BeekeGoodsListBean firstBean = bean.clone();
                BeekeGoodsListBean lastBean = bean.clone();

                // 每个订单拆成头部、商品、底部三行
                firstBean.setItemViewType((byte) 32);
                arrListOrder.add(firstBean);

                bean.setItemViewType((byte) 33);
                arrListOrder.add(bean);

                lastBean.setItemViewType((byte) 34);
                arrListOrder.add(lastBean);

            }

        } catch (JSONException e) {
            // A malformed response stops parsing at this point, and rows already added stay in
            // arrListOrder.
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
        return order_date;
    }

    @Override
    public String getOrderAddress() {
        return delivery_address;
    }

    @Override
    public String getOrderTotal() {
        // Credits are multiplied by item_num but actual_price is not. For actual_price 12.5,
        // beike_credit 3 and item_num 2, the result is the StringUtil.getPrice text for 12.5
        // followed by "+6礼券". With no credits, only the price text is returned.
        if (beike_credit > 0) {
            return StringUtil.getPrice(actual_price) + "+" + (beike_credit * item_num) + "礼券";
        }
        return StringUtil.getPrice(actual_price);
    }

    @Override
    public String getGoodsPicUrl() {
        return item_goods_pic_info;
    }

    private void setGoodsPicUrl(String item_goods_pic_info) {
        this.item_goods_pic_info = item_goods_pic_info;
    }

    @Override
    public String getGoodsTitle() {
        return item_goods_title;
    }

    @Override
    public String getGoodsID() {
        return "";
    }

    @Override
    public String getGoodsAttr() {
        // For attr_zvalue "红色" and attr_fvalue "XL" this gives "红色 XL". An empty or null
        // attr_fvalue returns attr_zvalue alone.
        if (TextUtils.isEmpty(attr_fvalue)) {
            return attr_zvalue;
        }
        return attr_zvalue + " " + attr_fvalue;
    }

    @Override
    public String getGoodsNum() {
        return String.valueOf(item_num);
    }

    @Override
    public String getOrderType() {
        return "HDMS_01";
    }

    @Override
    public String getOrderSumGoodsNum() {
        return String.valueOf(item_num);
    }

    @Override
    public String getOrderEventLeftButtonName() {
        // Orders awaiting payment get the cancel label, and paid or shipped orders get confirm
        // receipt. Finished, closed and every other state get an empty label.
        String name;
        switch (order_status) {
            case "wait_buyer_pay":
                name = "取消";
                break;

            case "wait_seller_send_goods"://已付款待发货
            case "wait_buyer_confirm_goods"://已发货待确认
                name = "确认收货";
                break;

            default:
                name = "";
                break;
        }
        return name;
    }

    @Override
    public String getOrderEventRightButtonName() {
        // Orders awaiting payment get the pay label, and paid or shipped orders get the
        // view-logistics label. Every other state gets an empty string.
        String name;
        switch (order_status) {
            case "wait_buyer_pay":
                name = "支付";
                break;
            case "wait_seller_send_goods"://已付款待发货
            case "wait_buyer_confirm_goods"://已发货待确认
                name = "查看物流";
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    @Override
    public BeekeGoodsListBean clone() {
        BeekeGoodsListBean tb = null;
        try {
            tb = (BeekeGoodsListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tb;
    }
}
