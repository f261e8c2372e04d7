/*
 * Parses one Beeke order detail JSON string into display fields in a single constructor pass. It
 * reads the top-level order fields first, then maps the first item's product into GoodsInfo, the
 * stores object into StoreInfo, the redemption codes into CodesInfo and the transactions into a
 * payment method label. Nested values that arrive as JSON text (picture info, specification, store
 * head picture) are parsed a second time. A JSONException ends the pass: fields set before it keep
 * their values, and later ones keep their defaults. GoodsInfo and CodesInfo are inner classes tied
 * to this instance, while StoreInfo is static.
 */
package com.brinelia.mth.activity.order.bean;

import android.text.TextUtils;

import com.brinelia.mth.activity.market.model.bean.StoreGoodsDetailBean;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贝客订单详情
 */
public class BeekeOrderDetailBean {

    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 状态
     */
    private String status;
    /**
     * 规格
     */
    private JSONArray specification;
    /**
     * 购买须知
     */
    private JSONArray explain;
    /**
     * 创建时间
     */
    private long createdDate;
    /**
     * 购买时间
     */
    private String orderDate;
    /**
     * 商品信息
     */
    private GoodsInfo goodsInfo;
    /**
     * 店铺信息
     */
    private StoreInfo storeInfo;
    /**
     * 券码信息
     */
    private CodesInfo codesInfo;
    //v+
    private float vipPrice;
    //贝壳
    private int beikeCredit;

    /**
     * Read from the order's itemNum key. GoodsInfo.qty comes instead from the first item's own
     * qty.
     */
    private int qty;
    //支付方式
    private String paymentWayKey;
    //交易单号
    private String transactionNo;
    //退款记录
    private String refundProcessRecord;
    //拒绝事由
    private String remark;
    //商品来源
    private String goodsSource;
    private String nick_name;
    private String mobile;
    private String delivery_address;
    private String is_express;
    private String message;


    public BeekeOrderDetailBean(String obj) {
        super();
        try {
            // An invalid string throws JSONException here, which leaves every field at its
            // default.
            JSONObject objData = new JSONObject(obj);
            orderId = objData.optString("orderId");
            orderNo = objData.optString("orderNo");
            status = objData.optString("status");
            // optDouble yields NaN when vipFee is missing, so vipPrice is then NaN rather than 0.
            // The other opt calls give "" or 0 for missing keys.
            vipPrice = (float) objData.optDouble("vipFee");
            beikeCredit = objData.optInt("beikeCredit");
            qty = objData.optInt("itemNum");
            createdDate = objData.optLong("createdDate");
            goodsSource = objData.optString("goodsSource");
            nick_name = objData.optString("nick_name");
            mobile = objData.optString("mobile");
            delivery_address = objData.optString("delivery_address");
            is_express = objData.optString("is_express");
            message = objData.optString("message");

            // Without an orderDate key, orderDate stays null. When present, the timestamp is
            // turned into text by TimeUtil.
            if (objData.has("orderDate")) {
                orderDate = TimeUtil.getDateToString(objData.optLong("orderDate"));
            }

            JSONArray items = objData.optJSONArray("items");
            // Only the first entry of items is read; the goods info, picture and quantity all come
            // from it.
            JSONObject product = items.optJSONObject(0).optJSONObject("product");
            goodsInfo = JsonUtil.parseJsonToBean(product.toString(), GoodsInfo.class);
            String picInfo = product.optString("picInfo");
            // picInfo is a JSON array held as a string; only the first picture's path_id is kept,
            // and an empty string or empty array leaves it unset.
            if (!TextUtils.isEmpty(picInfo)) {
                JSONObject firstPic = new JSONArray(picInfo).optJSONObject(0);
                if (firstPic != null) {
                    goodsInfo.setPicInfo(firstPic.optString("path_id"));
                }
            }
            // The item's qty replaces whatever quantity the product parse produced.
            goodsInfo.setQty(objData.optJSONArray("items").optJSONObject(0).optInt("qty"));

            String specificationStr = product.optString("specification");
            // Goods without a specification send an empty string, which leaves it unset.
            if (!TextUtils.isEmpty(specificationStr)) {
                specification = new JSONArray(specificationStr);
            }

            String perchaseNotice = product.optString("perchaseNotice");
            // The purchase notice rows come from StoreGoodsDetailBean.getPerchanceNotice. It is
            // called with false for everydayPresell goods and with true for every other source.
            if (TextUtils.equals("everydayPresell", goodsSource)) {
                explain = StoreGoodsDetailBean.getPerchanceNotice(perchaseNotice, false);
            } else {
                explain = StoreGoodsDetailBean.getPerchanceNotice(perchaseNotice, true);
            }

            JSONObject stores = objData.optJSONObject("stores");
            storeInfo = JsonUtil.parseJsonToBean(stores.toString(), StoreInfo.class);
            // head_pic_path holds a JSON object as text, and its path_id becomes the store head
            // picture. A missing or empty value leaves store_head_pic as the stores parse set it.
            if (stores.has("head_pic_path") && !TextUtils.isEmpty(stores.optString("head_pic_path"))) {
                JSONObject head_pic_path = new JSONObject(stores.optString("head_pic_path"));
                storeInfo.setStore_head_pic(head_pic_path.optString("path_id"));
            }

            // Both codes and codeStr must be present. Otherwise codesInfo stays null and
            // getCodesInfo returns null.
            if (objData.has("codes") && objData.has("codeStr")) {
                codesInfo = new CodesInfo();
                JSONArray codes = objData.optJSONArray("codes");
                codesInfo.setCodeStr(objData.optString("codeStr"));
                String[] arrCodes = new String[codes.length()];
                long expiredDate = 0;
                for (int i = 0; i < codes.length(); i++) {
                    String checkCode = codes.optJSONObject(i).optString("checkCode");
                    // The date key depends on the goods source. Each pass overwrites expiredDate,
                    // so only the last code's date is kept.
                    if (TextUtils.equals("everydayPresell", goodsSource)) {
                        expiredDate = codes.optJSONObject(i).optLong("getGoodsTime");
                    } else {
                        expiredDate = codes.optJSONObject(i).optLong("expiredDate");
                    }
                    //格式化
                    String regex = "(.{4})";
                    // Each check code is split into groups of four, each followed by a space:
                    // "123456789012" becomes "1234 5678 9012 " and "1234567890" becomes "1234 5678
                    // 90".
                    checkCode = checkCode.replaceAll(regex, "$1 ");
                    arrCodes[i] = checkCode;
                }
                codesInfo.setCheckCodes(arrCodes);
                // A zero date shows as an empty string rather than a formatted epoch. This
                // includes the case of an empty codes array.
                if (expiredDate != 0) {
                    codesInfo.setExpiredDate(TimeUtil.getDateToString(expiredDate));
                }else {
                    codesInfo.setExpiredDate("");
                }
            }

            //支付方式，交易单号
            if (objData.has("transactions") && objData.optString("transactions").length() > 2) {
                // The length check above skips an empty array, whose text "[]" has two characters.
                // transactionNo, refundProcessRecord and remark are read only when that check
                // passes.
                JSONArray arrTransactions = objData.optJSONArray("transactions");
                transactionNo = arrTransactions.optJSONObject(0).optString("transactionNo");
                refundProcessRecord = objData.optString("refundProcessRecord");
                remark = objData.optString("remark");

                paymentWayKey = "";
                // Labels are joined with " + " in first-seen order, and the contains checks add
                // each label once. For example, ZFFS_01 then ZFFS_07 gives "支付宝支付 + 礼券支付". Without
                // transactions, paymentWayKey stays null.
                for (int i = 0; i < arrTransactions.length(); i++) {
                    if (!TextUtils.isEmpty(paymentWayKey)) {
                        paymentWayKey += " + ";
                    }
                    String paymentWay = arrTransactions.optJSONObject(i).optString("paymentWayKey");
                    switch (paymentWay) {
                        case "ZFFS_01":
                            if (!paymentWayKey.contains("支付宝支付")) {
                                paymentWayKey += "支付宝支付";
                            }
                            break;
                        case "ZFFS_02":
                            if (!paymentWayKey.contains("微信支付")) {
                                paymentWayKey += "微信支付";
                            }
                            break;
                        case "ZFFS_07":
                            if (!paymentWayKey.contains("礼券支付")) {
                                paymentWayKey += "礼券支付";
                            }
                            break;
                        case "ZFFS_08":
                            if (!paymentWayKey.contains("红包支付")) {
                                paymentWayKey += "红包支付";
                            }
                            break;
                    }
                }
            }

        } catch (JSONException e) {
            // Values assigned before the failing step are kept.
            e.printStackTrace();
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null when the product's specification is empty or missing.
     */
    public JSONArray getSpecification() {
        return specification;
    }

    public void setSpecification(JSONArray specification) {
        this.specification = specification;
    }

    public JSONArray getExplain() {
        return explain;
    }

    public void setExplain(JSONArray explain) {
        this.explain = explain;
    }

    /**
     * The raw createdDate value, 0 when the key is missing. Unlike getOrderDate, it is not
     * formatted.
     */
    public long getCreatedDate() {
        return createdDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    public CodesInfo getCodesInfo() {
        return codesInfo;
    }

    public void setCodesInfo(CodesInfo codesInfo) {
        this.codesInfo = codesInfo;
    }

    public float getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(float vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getBeikeCredit() {
        return beikeCredit;
    }

    public void setBeikeCredit(int beikeCredit) {
        this.beikeCredit = beikeCredit;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }


    /**
     * Null when the response has no transactions array longer than "[]".
     */
    public String getPaymentWayKey() {
        return paymentWayKey;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getRefundProcessRecord() {
        return refundProcessRecord;
    }

    public String getRemark() {
        return remark;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getIs_express() {
        return is_express;
    }

    public void setIs_express(String is_express) {
        this.is_express = is_express;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Filled from the first item's product by JsonUtil. The constructor then replaces picInfo with
     * the first picture's path_id and qty with the item's qty.
     */
    public class GoodsInfo {
        /**
         * 商品ID
         */
        private String goodsId;
        /**
         * 商品标题
         */
        private String title;
        /**
         * 商品图片
         */
        private String picInfo;
        /**
         * 购买数量
         */
        private int qty;

        private int beikeCredit;

        private float vipPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPicInfo(String picInfo) {
            this.picInfo = picInfo;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getPicInfo() {
            return picInfo;
        }

        public int getBeikeCredit() {
            return beikeCredit;
        }

        public void setBeikeCredit(int beikeCredit) {
            this.beikeCredit = beikeCredit;
        }

        public float getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(float vipPrice) {
            this.vipPrice = vipPrice;
        }
    }

    /**
     * Built from the stores object, with store_head_pic set separately from head_pic_path.
     * Longitude and latitude have no setters, so they stay 0.0 unless the stores parse fills them.
     */
    public static class StoreInfo {
        private String address;
        private String stores_name;
        private String stores_id;
        private String contact_tel;
        private String store_head_pic;
        private double longitude;
        private double latitude;

        public String getStores_name() {
            return stores_name;
        }

        public void setStores_name(String stores_name) {
            this.stores_name = stores_name;
        }

        public String getStores_id() {
            return stores_id;
        }

        public void setStores_id(String stores_id) {
            this.stores_id = stores_id;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public void setContact_tel(String contact_tel) {
            this.contact_tel = contact_tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStore_head_pic() {
            return store_head_pic;
        }

        public void setStore_head_pic(String store_head_pic) {
            this.store_head_pic = store_head_pic;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

    }

    /**
     * Created only when both codes and codeStr exist. checkCodes holds one spaced code per entry,
     * and expiredDate is a formatted date or an empty string.
     */
    public class CodesInfo {
        private String[] checkCodes;
        private String codeStr;
        private String expiredDate;

        public String getCodeStr() {
            return codeStr;
        }

        public void setCodeStr(String codeStr) {
            this.codeStr = codeStr;
        }

        public String[] getCheckCodes() {
            return checkCodes;
        }

        public void setCheckCodes(String[] checkCodes) {
            this.checkCodes = checkCodes;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }
    }
}
