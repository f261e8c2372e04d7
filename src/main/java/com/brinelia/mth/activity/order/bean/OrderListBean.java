/*
 * Parses an order-list JSON response into a flat list of OrderListBean rows, and each row is also
 * read on its own as a single order. The two-argument constructor builds the container instance.
 * It fills arrayList from a "list" array whose entries are bound by JsonUtil and then patched with
 * a picture URL, an order type and a status name. When orderType is 1 it instead fills arrayList
 * from an "orders" array, copied field by field in analyzeBeekeStreetOrderList. Every row gets
 * item view type 32 and a Chinese status name derived from its raw status string, and some getters
 * turn stored strings such as order_type and give_beike into ints when read.
 */
package com.brinelia.mth.activity.order.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.bean.BaseJSonBean;
import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson fills the snake_case fields by name through JsonUtil, except order_status, which is read
 * from the JSON key "status"; only instances made by the two-argument constructor have a non-null
 * arrayList.
 */
public class OrderListBean extends BaseJSonBean {
    /**
     * 订单ID
     */
    private String order_id;
    /**
     * 订单编号
     */
    private String order_no;
    /**
     * 商品编号
     */
    private String item_goods_code;
    /**
     * 商品图片
     */
    private String item_goods_pic_info;
    /**
     * 商品名称
     */
    private String item_goods_title;
    /***
     * 库存ID
     */
    private String sku_id;
    /**
     * 商户名
     */
    private String stores_name;
    /**
     * 商户ID
     */
    private String stores_id;
    /**
     * 订单类型
     */
    private String order_type;
    /**
     * 销售价
     */
    private float sale_price = 0f;
    /**
     * 规格属性
     */
    private String prop_fname;
    /**
     * 规格属性的value
     */
    private String attr_fvalue;
    /**
     * 分销规格属性
     */
    private String prop_zname;
    /**
     * 分销规格属性的value
     */
    private String attr_zvalue;
    /***
     * 商品数量
     */
    private int qty;
    /***
     * 划算币
     */
    private int beike_credit;
    /***
     * 送划算币
     */
    private String give_beike;
    /**
     * 购买或使用后送划算币
     */
    private String is_give_beike;
    /**
     * 商品描述
     */
    private String desc1;
    /**
     * 下单日期
     */
    private String order_date;
    /**
     * 联系人
     */
    private String contact_person;
    /**
     * 联系方式
     */
    private String contact_tel;
    /**
     * 交易状态
     */
    @SerializedName("status")
    private String order_status;
    /**
     * 交易状态名称
     */
    private String orderStatusName;
    /**
     * 配送地址
     */
    private String delivery_address;
    /**
     * 累计消费（运费+服务费）
     */
    private int total_fee;
    /**
     * 实收款（运费+服务费+商品）
     */
    private float actual_price;
    /**
     * 商品总价
     */
    private float sale_fee;
    /**
     * 特权费
     */
    private float vip_fee;
    /**
     * 内容信息
     */
    private ArrayList<OrderListBean> arrayList;
    /**
     * 运费
     */
    private float delivery_fee;
    /**
     * 结算状态
     */
    private String settle_status;
    /**
     * 商品项数
     */
    private int item_num;
    /***
     * 订单备注
     */
    private String remark;
    /**
     * 商圈订单类型
     */
    private int streetOrderType;

    public String getItem_goods_code() {
        return item_goods_code;
    }

    public String getItem_goods_pic_info() {
        return item_goods_pic_info;
    }

    public void setItem_goods_pic_info(String item_goods_pic_info) {
        this.item_goods_pic_info = item_goods_pic_info;
    }

    public int getQty() {
        return qty;
    }

    public String getItem_goods_title() {
        return item_goods_title;
    }

    public int getItem_num() {
        return item_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getSettle_status() {
        return settle_status;
    }

    public String getSku_id() {
        return sku_id;
    }

    public float getVip_fee() {
        return vip_fee;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    /**
     * Returns 0 when give_beike is null or empty; otherwise the string must hold a decimal
     * integer, e.g. "15" gives 15, since Integer.parseInt throws NumberFormatException on any
     * other text.
     */
    public int getGive_beike() {
        if (TextUtils.isEmpty(give_beike)) {
            return 0;
        } else {
            return Integer.parseInt(give_beike);
        }
    }

    public String getIs_give_beike() {
        return is_give_beike;
    }

    public String getDesc1() {
        return desc1;
    }

    /**
     * Holds the raw status code as received, lower case from the "list" path and upper case from
     * the "orders" path; the status names are derived from it, not stored in it.
     */
    public String getOrder_status() {
        return order_status;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public float getSale_price() {
        return sale_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getProp_zname() {
        return prop_zname;
    }

    public String getAttr_zvalue() {
        return attr_zvalue;
    }

    /**
     * 获取一级分销属性
     */
    public String getAttr() {
        // Joins the two attribute values with one space, zvalue first: zvalue "red" and fvalue
        // "XL" give "red XL"; if only one is non-empty it is returned alone, and if both are null
        // or empty the result is "".
        String one = "";
        if (!TextUtils.isEmpty(attr_zvalue)) {

            one = attr_zvalue;

        }
        if (!TextUtils.isEmpty(one)) {
            if (!TextUtils.isEmpty(attr_fvalue))
                one = one + " " + attr_fvalue;
        } else if (!TextUtils.isEmpty(attr_fvalue))
            one = attr_fvalue;

        return one;
    }

    public String getProp_fname() {
        return prop_fname;
    }

    public String getAttr_fvalue() {
        return attr_fvalue;
    }

    public String getStores_id() {
        return stores_id;
    }

    public String getStores_name() {
        return stores_name;
    }

    public String getContact_person() {
        return contact_person;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getOrder_date() {
        return order_date;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public float getActual_price() {
        return actual_price;
    }

    public float getSale_fee() {
        return sale_fee;
    }

    /**
     * Converts the stored string on each call: null or empty gives 0, the literal text "null"
     * gives 7, and any other value must parse as an integer, e.g. "1" set by the "orders" path
     * gives 1.
     */
    public int getOrder_type() {
        if (TextUtils.isEmpty(order_type)) {
            return 0;
        } else if (TextUtils.equals("null", order_type)) {
            return 7;
        } else {
            return Integer.parseInt(order_type);
        }
    }

    /**
     * Leaves every field at its default, arrayList included, which stays null;
     * analyzeBeekeStreetOrderList uses it for the rows it fills by hand.
     */
    public OrderListBean() {
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public ArrayList<OrderListBean> getArrayList() {
        return arrayList;
    }

    public int getStreetOrderType() {
        return streetOrderType;
    }

    public void setStreetOrderType(int streetOrderType) {
        this.streetOrderType = streetOrderType;
    }

    /**
     * 初始化数据
     *
     * @param jsonStr   数据
     * @param orderType 订单类型
     */
    public OrderListBean(String jsonStr, int orderType) {
        // The list is created before the empty check, so getArrayList returns an empty list rather
        // than null when jsonStr is null or empty.
        arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // orderType 1 selects the other response shape, an "orders" array with camelCase keys, and
        // skips the "list" parsing below.
        if (1 == orderType) {
            analyzeBeekeStreetOrderList(jsonStr);
            return;
        }

        try {
            JSONObject data = new JSONObject(jsonStr);
            // doc_url is an object keyed by picture path id; each row looks its first picture up
            // in it below.
            JSONObject ducUrl = data.optJSONObject("doc_url");
            JSONArray jArray = data.optJSONArray("list");
            // The null check is part of the loop condition, so a missing "list" array leaves
            // arrayList empty.
            for (int i = 0; jArray != null && i < jArray.length(); i++) {
                String jString = jArray.optString(i);
                OrderListBean bean = JsonUtil.parseJsonToBean(jString, OrderListBean.class);
                String url = "";
                String pic_info = "";
                if (bean.getItem_goods_pic_info() != null) {
                    // The picture info arrives as a JSON array inside a string, possibly with
                    // escaping backslashes, which are stripped here so it can be parsed.
                    pic_info = bean.getItem_goods_pic_info().replaceAll("\\\\", "");
                }
                if (!TextUtils.isEmpty(pic_info)) {
                    // Only the first picture is used: a path_id of "p1" with doc_url holding key
                    // "p1" yields that key's value, while an id absent from doc_url leaves url as
                    // "".
                    JSONArray jArray1 = new JSONArray(pic_info);
                    JSONObject jsonObject1 = jArray1.optJSONObject(0);
                    String path_id = jsonObject1.optString("path_id");
                    if (ducUrl.has(path_id)) {
                        url = ducUrl.optString(path_id);
                    }
                }
                // The raw picture JSON is replaced in every case, with the resolved URL or with ""
                // when there was no picture or no match, so getItem_goods_pic_info then returns a
                // URL rather than JSON.
                bean.setItem_goods_pic_info(url);
                // For orderType 2 the row keeps the order_type it was sent; any other caller type
                // is stamped on the row, e.g. 0 becomes "0" and getOrder_type returns 0.
                if (2 != orderType) {
                    bean.setOrder_type(String.valueOf(orderType)); //手动设置订单类型
                }

                //设置ItemViewType类型，用于adapter判断使用
                bean.setItemViewType((byte) 32);
                //订单状态
                String status = bean.getOrder_status();
                // Status is mapped in two steps, string to code and then code to display name; a
                // status not listed keeps type at -1, so the row keeps whatever orderStatusName
                // the JSON gave.
                int type = -1;
                switch (status) {
                    case "wait_buyer_pay":
                        type = 0;
                        break;
                    case "wait_seller_send_goods": //卖家发货
                        type = 1;
                        break;
                    case "wait_buyer_confirm_goods": //卖家已发货
                        type = 2;
                        break;
                    case "trade_finished": //交易完成
                        type = 3;
                        break;
                    case "trade_closed_by_system": //交易关闭
                        type = 4;
                        break;
                }
                switch (type) {
                    case 0:
                        bean.setOrderStatusName("待付款");
                        break;
                    case 1:
                    // Awaiting shipment and already shipped show the same name to the buyer, 待收货.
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
                arrayList.add(bean);
            }

        } catch (JSONException e) {
            // A JSONException ends the whole loop, and rows added before the failing one stay in
            // arrayList.
            e.printStackTrace();
        }
    }
    /**
     * 蜂鸥商圈订单列表
     */
    private void analyzeBeekeStreetOrderList(String jsonStr) {
        // Rows are built by hand rather than through JsonUtil, since the keys here are camelCase
        // (itemNum, orderNo) and would not match the snake_case fields by name.
        try {
            JSONObject data = new JSONObject(jsonStr);
            // A missing "orders" array leaves arrayList empty.
            JSONArray jArray = data.optJSONArray("orders");
            for (int i = 0; jArray != null && i < jArray.length(); i++) {
                JSONObject obj = jArray.optJSONObject(i);
                OrderListBean bean = new OrderListBean();
                //设置ItemViewType类型，用于adapter判断使用
                bean.setItemViewType((byte) 32);

                // optInt gives 0 for a missing key, and optDouble gives NaN, so a row without
                // vipFee stores NaN as its vip fee.
                bean.setItem_num(obj.optInt("itemNum"));
                bean.setStreetOrderType(obj.optInt("streetOrderType"));
                bean.setBeike_credit(obj.optInt("beikeCredit"));//划算币
                bean.setVip_fee((float) obj.optDouble("vipFee"));//特权费
                // The upper-case status is stored as is; the name mapping below reads it again
                // from obj.
                bean.setOrder_status(obj.optString("status"));//订单状态：(WAIT_BUYER_PAY（等待买家付款）WAIT_BUYER_USE（待使用）TRADE_FINISHED（订单已完成）TRADE_CLOSED_BY_USER（订单已取消）TRADE_CLOSED_BY_SYSTEM（订单已关闭）)
                bean.setOrder_no(obj.optString("orderNo"));//订单单号
                bean.setOrder_id(obj.optString("orderId"));//订单ID
                bean.setStores_name(obj.optString("storesName"));//商户名称
                bean.setStores_id(obj.optString("storesId"));//商户id
                bean.setOrder_date(obj.optString("createdDate"));//购买日期

                // desc1 is a string holding a JSON array; only its first element supplies the
                // title, picture and description.
                if (!TextUtils.isEmpty(obj.optString("desc1"))) {
                    JSONArray descArray = new JSONArray(obj.optString("desc1"));
                    JSONObject desc1Obj = descArray.optJSONObject(0);
                    bean.setItem_goods_title(desc1Obj.optString("title"));//商品title
                    // Unlike the opt calls, getString throws JSONException when picInfo is
                    // missing, and that ends the loop through the catch below.
                    String picJson = desc1Obj.getString("picInfo");
                    JSONArray picArray = new JSONArray(picJson);
                    if (picArray.length() > 0) {
                        // Unlike the "list" path, the first picture's path_id is stored directly
                        // with no doc_url lookup, and an empty picInfo array leaves the picture
                        // unset.
                        bean.setItem_goods_pic_info(picArray.optJSONObject(0).optString("path_id"));//商品img
                    }
                    bean.setDesc1(desc1Obj.optString("desc1"));
                }

                // Every row from this path gets order type "1", so getOrder_type returns 1 for it.
                bean.setOrder_type(String.valueOf(1)); //手动设置订单类型
                String status = obj.optString("status");//订单状态
                // Upper-case codes map to 0 through 8; REFUND_WAIT_SELLER_CONFIRM and
                // REFUND_PROCESSING both become 退款中, and an unlisted code leaves the new bean's
                // name null.
                int statue = -1;
                switch (status) {
                    case "WAIT_BUYER_PAY":
                        statue = 0;//待付款
                        break;
                    case "WAIT_BUYER_USE":
                        statue = 1;//待使用
                        break;
                    case "TRADE_FINISHED":
                        statue = 2;//已完成
                        break;
                    case "REFUND_WAIT_SELLER_CONFIRM":
                        statue = 3;//申请退款中
                        break;
                    case "REFUND_PROCESSING":
                        statue = 4;//申请退款中
                        break;
                    case "REFUND_SUCC":
                        statue = 5;//退款成功
                        break;
                    case "SELLER_REJECT_BUYER_REFUND":
                        statue = 6;//退款失败
                        break;
                    case "TRADE_CLOSED_BY_USER":
                        statue = 7;//已取消
                        break;
                    case "TRADE_CLOSED_BY_SYSTEM":
                        statue = 8;//已失效
                        break;
                }
                switch (statue) {
                    case 0:
                        bean.setOrderStatusName("待付款");
                        break;
                    case 1:
                        bean.setOrderStatusName("待使用");
                        break;
                    case 2:
                        bean.setOrderStatusName("已完成");
                        break;
                    case 3:
                    case 4:
                        bean.setOrderStatusName("退款中");
                        break;
                    case 5:
                        bean.setOrderStatusName("退款成功");
                        break;
                    case 6:
                        bean.setOrderStatusName("退款失败");
                        break;
                    case 7:
                        bean.setOrderStatusName("已取消");
                        break;
                    case 8:
                        bean.setOrderStatusName("已失效");
                        break;
                    default:
                        break;
                }

                arrayList.add(bean);

            }

        } catch (JSONException e) {
            // As in the constructor, a JSONException stops parsing but keeps the rows already
            // added.
            e.printStackTrace();
        }
    }

    public void setItem_goods_code(String item_goods_code) {
        this.item_goods_code = item_goods_code;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }


    public void setItem_goods_title(String item_goods_title) {
        this.item_goods_title = item_goods_title;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setSettle_status(String settle_status) {
        this.settle_status = settle_status;
    }


    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public void setProp_zname(String prop_zname) {
        this.prop_zname = prop_zname;
    }

    public void setAttr_zvalue(String attr_zvalue) {
        this.attr_zvalue = attr_zvalue;
    }

    public void setProp_fname(String prop_fname) {
        this.prop_fname = prop_fname;
    }

    public void setAttr_fvalue(String attr_fvalue) {
        this.attr_fvalue = attr_fvalue;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setSale_fee(float sale_fee) {
        this.sale_fee = sale_fee;
    }

    public void setVip_fee(float vip_fee) {
        this.vip_fee = vip_fee;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setArrayList(ArrayList<OrderListBean> arrayList) {
        this.arrayList = arrayList;
    }
}
