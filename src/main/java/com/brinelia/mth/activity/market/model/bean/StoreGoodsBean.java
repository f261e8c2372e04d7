/*
 * Parses a goods list response into StoreGoodsBean rows kept in arrayList, with the (String, int)
 * constructor choosing the view type: 102 tags every row 17 and 103 tags every row 18. Both
 * parsers read the same "list" array and turn each element into its own StoreGoodsBean, so the
 * outer bean only carries the list while each row holds one product's fields. Prices, profit and
 * the flag fields are kept as text as parsed.
 */
package com.brinelia.mth.activity.market.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺商品
 */
public class StoreGoodsBean {
    private String goods_id;
    private String goods_code;
    private String goods_source;
    private String dataSources;
    private String market_price;
    private String pic_info_url;
    private String sale_price;
    private int sale_qty;
    private int stock_qty;
    private String title;
    private String vip_price;
    private String desc1;
    private String is_give_beike;
    private int give_beike;
    private int beike_credit;

    private String isTheirStores;
    private String profit;

    /**
     * Rows built by the parsers get 17 or 18, while the outer bean keeps 0.
     */
    private byte itemViewType;

    /**
     * 102 and 103 share the same parsing and differ only in the view type stamped on each row; any
     * other type leaves arrayList null.
     */
    public StoreGoodsBean(String data, int type) {
        switch (type) {
            case 102:
                showStoreGoods(data);
                break;
            case 103:
                showStreetGoods(data);
                break;
        }
    }

    private void showStoreGoods(String data) {
        try {
            // Created before parsing, so invalid JSON or a missing or empty list still gives an
            // empty, non-null list.
            arrayList = new ArrayList<>();
            JSONArray array = new JSONObject(data).optJSONArray("list");
            if (array == null || array.length() == 0) return;

            for (int i = 0; i < array.length(); i++) {
                // The view type is set after parsing, replacing whatever the parsed row held.
                StoreGoodsBean bean = JsonUtil.parseJsonToBean(array.optString(i), StoreGoodsBean.class);
                bean.setItemViewType((byte) 17);
                arrayList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showStreetGoods(String data) {
        try {
            // Same steps as showStoreGoods, differing only in view type 18.
            arrayList = new ArrayList<>();
            JSONArray array = new JSONObject(data).optJSONArray("list");
            if (array == null || array.length() == 0) return;

            for (int i = 0; i < array.length(); i++) {
                StoreGoodsBean bean = JsonUtil.parseJsonToBean(array.optString(i), StoreGoodsBean.class);
                bean.setItemViewType((byte) 18);
                arrayList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_source() {
        return goods_source;
    }

    public void setGoods_source(String goods_source) {
        this.goods_source = goods_source;
    }

    public String getDataSources() {
        return dataSources;
    }

    public void setDataSources(String dataSources) {
        this.dataSources = dataSources;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public int getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(int sale_qty) {
        this.sale_qty = sale_qty;
    }

    public int getStock_qty() {
        return stock_qty;
    }

    public void setStock_qty(int stock_qty) {
        this.stock_qty = stock_qty;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getIs_give_beike() {
        return is_give_beike;
    }

    public void setIs_give_beike(String is_give_beike) {
        this.is_give_beike = is_give_beike;
    }

    public int getGive_beike() {
        return give_beike;
    }

    public void setGive_beike(int give_beike) {
        this.give_beike = give_beike;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public String getIsTheirStores() {
        return isTheirStores;
    }

    public void setIsTheirStores(String isTheirStores) {
        this.isTheirStores = isTheirStores;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public byte getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Filled only by the two parsers or by setArrayList; the rows inside it have their own
     * arrayList left unset by this code.
     */
    private ArrayList<StoreGoodsBean> arrayList;

    /**
     * Returns the stored list directly, so changes made by the caller affect this bean.
     */
    public ArrayList<StoreGoodsBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<StoreGoodsBean> arrayList) {
        this.arrayList = arrayList;
    }
}
