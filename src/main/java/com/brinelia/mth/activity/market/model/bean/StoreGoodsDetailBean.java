/*
 * Turns one goods-detail JSON response into fields for a store product page, all inside the
 * constructor. The constructor reads top-level keys and a nested goods_detail object. It passes
 * the purchase-notice text to getPerchanceNotice, which rebuilds it as an array of labelled
 * groups, and passes activity_products_list to initGoods, which builds one AreaGoodsListBean per
 * entry. Parsing stops at the first JSONException, so any field not yet reached keeps its Java
 * default (null, 0 or 0f). Setters exist only for the fields the constructor fills through them.
 */
package com.brinelia.mth.activity.market.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreGoodsDetailBean {
    private String goods_id;
    private String goods_sku;
    private String title;
    private String desc1;
    private int max_buy_qty;
    private ArrayList<String> arrPicInfo;
    /**
     * market_price is read from the sale_price key, not from a key named market_price. optDouble
     * with no fallback gives NaN when the key is absent, and the float cast keeps NaN.
     */
    private float market_price;
    private int beike_credit;
    private float vip_price;
    private String service_level;
    /**
     * stock_qty comes from goods_detail.store and is 0 when that key is missing. It is a separate
     * value from stockQty, which comes from the stockQty key.
     */
    private int stock_qty = 0;
    private StoresInfo storesInfo;
    private JSONArray specification;
    private JSONArray explain;
    private int presellStatus; //预售状态
    private int sold;//已售数量
    private int stockQty;//剩余可兑换数量
    private long presell_time;//预售开放时间
    private long getGoods_time;//领取开始时间
    private String favorite_flag;//是否收藏
    private String goodsSource;//商品来源
    private String is_express;
    private ArrayList<AreaGoodsListBean> arrAreaGoodsListBeans;

    private String use_time;

    public StoreGoodsDetailBean(String goods_detail_str){

        try {
            JSONObject goods_detail_obj = new JSONObject(goods_detail_str);
            // favorite_flag is read from the top level, not from goods_detail, and stays null when
            // the key is absent.
            if (goods_detail_obj.has("favorite_flag")) {
                setFavorite_flag(goods_detail_obj.optString("favorite_flag"));
            }
            // getJSONObject throws a JSONException when "goods_detail" is missing or not an
            // object, so parsing stops here and the catch below handles it.
            JSONObject goods_detail = goods_detail_obj.getJSONObject("goods_detail");
            setSold(goods_detail.optInt("sold"));
            setStockQty(goods_detail.optInt("stockQty"));
            setPresellStatus(goods_detail.optInt("presellStatus"));
            setPresell_time(goods_detail.optLong("presell_time"));
            setGetGoods_time(goods_detail.optLong("getGoods_time"));
            setGoodsSource(goods_detail.optString("goods_source"));
            setIs_express(goods_detail.optString("is_express"));
            goods_id = goods_detail.optString("goods_id");
            goods_sku = goods_detail.optString("sku_id");
            title = goods_detail.optString("title");
            desc1 = goods_detail.optString("desc1");
            max_buy_qty = goods_detail.optInt("max_buy_qty");
            if( goods_detail.has("store") ){
                stock_qty = goods_detail.optInt("store");
            }else{
                stock_qty = 0;
            }
            arrPicInfo = new ArrayList<>();
            // Each pic_info element is expected to be an object with a pic string. The list keeps
            // their order and stays empty when the array is absent or empty.
            JSONArray pic_info = goods_detail.optJSONArray("pic_info");
            if( pic_info != null && pic_info.length() > 0 ){
                for( int i=0;i<pic_info.length();i++ ){
                    arrPicInfo.add(pic_info.optJSONObject(i).optString("pic"));
                }
            }

            market_price = (float)goods_detail.optDouble("sale_price");
            beike_credit = goods_detail.optInt("beike_credit");
            service_level = goods_detail.optString("service_level");
            vip_price = (float)goods_detail.optDouble("vip_price");
            // The specification value is read as text and parsed again, so it may arrive either as
            // a JSON array or as a string holding array text. Anything else throws, and the catch
            // then skips every later step, leaving explain, arrAreaGoodsListBeans and storesInfo
            // null.
            if( goods_detail.has("specification") ) {
                String specification_str = goods_detail.optString("specification");
                specification = new JSONArray(specification_str);
            }else{
                specification = new JSONArray();
            }
            // optString turns an object value into its JSON text, which getPerchanceNotice parses
            // again, while use_time is read straight from the object form. For the everydayPresell
            // source, the use-time group is left out of explain.
            if(goods_detail.has("perchase_notice") ){
                String perchanceNotice = goods_detail.optString("perchase_notice");
                JSONObject perchanceNoticeObj = goods_detail.optJSONObject("perchase_notice");
                if(perchanceNoticeObj!=null){
                    use_time = perchanceNoticeObj.optString("use_time");
                }
                if (TextUtils.equals("everydayPresell",getGoodsSource())) {
                    explain = getPerchanceNotice(perchanceNotice, false);
                }else {
                    explain = getPerchanceNotice(perchanceNotice, true);
                }
            }else{
                explain = new JSONArray();
            }
            initGoods(goods_detail_obj.optJSONArray("activity_products_list"));
            storesInfo = JsonUtil.parseJsonToBean(goods_detail_obj.optString("stores_info"), StoresInfo.class);
            if (goods_detail_obj.has("stores_info_pic")) {
                // has() is true even for a non-object value. In that case stores_info_pic is null
                // and no picture is read.
                JSONObject stores_info_pic = goods_detail_obj.optJSONObject("stores_info_pic");
                // Only the first entry of stores_pic_path is kept, and it replaces any value
                // already in storesInfo.stores_pic_path.
                JSONArray stores_pic_path = stores_info_pic != null ? stores_info_pic.optJSONArray("stores_pic_path") : null;
                if (stores_pic_path != null && stores_pic_path.length() > 0) {
                    storesInfo.stores_pic_path = stores_pic_path.optString(0);
                }
            }

        } catch (JSONException e) {
            // The exception is only printed, and the caller still receives the half-filled object.
            e.printStackTrace();
        }
    }
    /**
     * arrAreaGoodsListBeans is rebuilt from scratch, so it is an empty list, not null, when the
     * input is null or empty.
     */
    private void initGoods(JSONArray activity_products_list) {
        arrAreaGoodsListBeans = new ArrayList<>();
        if( activity_products_list != null && activity_products_list.length() > 0 ){
            for( int i=0;i<activity_products_list.length();i++ ){
                AreaGoodsListBean bean = new AreaGoodsListBean((byte) 18);
                JSONObject obj = activity_products_list.optJSONObject(i);
                JSONArray picInfo = obj.optJSONArray("pic_info");
                if( picInfo != null && picInfo.length() > 0 ){
                    // Only the first picture of each product is kept, wrapped in a one-element
                    // array. Products without pictures never get setPicInfo called.
                    JSONObject picObj = picInfo.optJSONObject(0);
                    bean.setPicInfo(new String[]{picObj.optString("pic")});
                }
                bean.setTitle(obj.optString("goods_title"));
                bean.setGoods_sku(obj.optString("sku_id"));
                bean.setGoods_id(obj.optString("goods_id"));
                // vip_price has no fallback and becomes NaN when missing, while sale_price falls
                // back to 0. Stock is read from the store key, as for the main product.
                bean.setVip_price((float)obj.optDouble("vip_price"));
                bean.setSale_price((float)obj.optDouble("sale_price",0));
                bean.setBeike_credit(obj.optInt("beike_credit"));
                bean.setStock_qty(obj.optInt("store"));
                arrAreaGoodsListBeans.add(bean);
            }
        }
    }

    /**
     * Rebuilds a purchase-notice object as display groups, each shaped {"class_name": label,
     * "data": [{"name": text}]}, in a fixed order. The order is: validity (only when shell_validay
     * is non-empty), use time (only when isShow), usage rule (only when max_count > 0), notice,
     * then other notes. Example: shell_validay "30天", max_count 2, is_offer_invoice 0, rest_remark
     * "[\"a\",\"b\"]" and isShow false give four groups, the last holding two names.
     */
    public static JSONArray getPerchanceNotice(String perchanceNotice,boolean isShow) {
        try {
            JSONObject noticeObj = new JSONObject(perchanceNotice);
            JSONArray explainArr = new JSONArray();
            if( !TextUtils.isEmpty(noticeObj.optString("shell_validay",""))) {
                JSONObject class_name = new JSONObject();
                class_name.put("class_name", "有效期");
                JSONArray data = new JSONArray();
                data.put(new JSONObject().put("name", noticeObj.optString("shell_validay")));
                class_name.put("data", data);
                explainArr.put(class_name);
            }
            if (isShow) {
                JSONObject class_nameUse = new JSONObject();
                class_nameUse.put("class_name", "使用时间");
                JSONArray dataUse = new JSONArray();
                // With isShow true this group is added even when use_time is absent, and then it
                // holds an empty name.
                dataUse.put(new JSONObject().put("name", noticeObj.optString("use_time")));
                class_nameUse.put("data", dataUse);
                explainArr.put(class_nameUse);
            }
            if( noticeObj.optInt("max_count")>0 ){
                JSONObject class_name2 = new JSONObject();
                class_name2.put("class_name","使用规则");
                JSONArray data2 = new JSONArray();
                // The count is read again as text, so max_count 2 produces the literal
                // "每次最多使用2张礼券券".
                data2.put(new JSONObject().put("name","每次最多使用"+noticeObj.optString("max_count")+"张礼券券"));
                class_name2.put("data",data2);
                explainArr.put(class_name2);
            }
            JSONObject class_name3 = new JSONObject();
            class_name3.put("class_name","使用须知");
            JSONArray data3 = new JSONArray();
            data3.put(new JSONObject().put("name",
                    ((noticeObj.optInt("is_offer_invoice")==1) ? "提供发票":"不提供发票，不支持退款")));
            class_name3.put("data",data3);
            explainArr.put(class_name3);

            JSONObject class_name4 = new JSONObject();
            class_name4.put("class_name","其他须知");
            String rest_remark = noticeObj.optString("rest_remark");
            // rest_remark must be JSON array text. When the key is missing, optString returns ""
            // and this constructor throws, so the catch returns an empty array and the groups
            // built so far are lost.
            JSONArray rest_remark_arr = new JSONArray(rest_remark);
            JSONArray rest_remark_arr_obj = new JSONArray();
            for( int i=0;i<rest_remark_arr.length();i++ ){
                rest_remark_arr_obj.put(new JSONObject().put("name",rest_remark_arr.optString(i)));
            }

            class_name4.put("data",rest_remark_arr_obj);
            explainArr.put(class_name4);
            return explainArr;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * The getters return the stored objects themselves, so a caller that changes a returned array
     * or list changes this bean.
     */
    public JSONArray getSpecification() {
        return specification;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_sku() {
        return goods_sku;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc1() {
        return desc1;
    }

    public int getMax_buy_qty() {
        return max_buy_qty;
    }

    public ArrayList<String> getArrPicInfo() {
        return arrPicInfo;
    }

    public float getMarket_price() {
        return market_price;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public float getVip_price() {
        return vip_price;
    }

    public int getStock_qty() {
        return stock_qty;
    }

    public StoresInfo getStoresInfo() {
        return storesInfo;
    }

    public JSONArray getExplain() {
        return explain;
    }

    public String getService_level() {
        return service_level;
    }

    public int getPresellStatus() {
        return presellStatus;
    }

    public void setPresellStatus(int presellStatus) {
        this.presellStatus = presellStatus;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public long getPresell_time() {
        return presell_time;
    }

    public void setPresell_time(long presell_time) {
        this.presell_time = presell_time;
    }

    public long getGetGoods_time() {
        return getGoods_time;
    }

    public void setGetGoods_time(long getGoods_time) {
        this.getGoods_time = getGoods_time;
    }

    public String getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(String favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public String getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public String getIs_express() {
        return is_express;
    }

    public void setIs_express(String is_express) {
        this.is_express = is_express;
    }

    public ArrayList<AreaGoodsListBean> getArrAreaGoodsListBeans() {
        return arrAreaGoodsListBeans;
    }

    /**
     * Non-static inner class for the store block. The outer constructor writes its stores_pic_path
     * field directly, bypassing any setter.
     */
    public class StoresInfo{
        private String address;//门店地址
        private String contact_tel;
        private double latitude;
        private double longitude;
        private String stores_id;
        private String stores_name;
        private String stores_no;
        private String stores_pic_path;

        public String getAddress() {
            return address;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getStores_id() {
            return stores_id;
        }

        public String getStores_name() {
            return stores_name;
        }

        public String getStores_no() {
            return stores_no;
        }

        public String getStores_pic_path() {
            return stores_pic_path;
        }
    }
}
