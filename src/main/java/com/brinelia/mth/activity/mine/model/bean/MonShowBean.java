/*
 * Holds a store showcase response in two layers: the instance built from the raw body carries the
 * store header, and its arrayList carries one MonShowBean per goods item. The constructor reads
 * the store fields from "beike_mon_info", then has JsonUtil map each "goods_info" entry into its
 * own MonShowBean. Each goods row is given view type 16 and a copy of the store's role_status, so
 * a list adapter can render the rows while still knowing the store's status. Goods rows get their
 * price, title and id fields from JSON mapping, and the header's own goods fields are left unset.
 * BkMonEarning is a separate plain holder for the earnings summary.
 */
package com.brinelia.mth.activity.mine.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonShowBean {
    private float sale_price;
    private float vip_price;
    private float share_price;
    private String title;
    private String role_status;
    private String desc1;
    private String goods_id;
    private String goods_source;
    private String pic_info_url;
    private int beike_credit;
    private int give_beike;
    /**
     * Used by the list to pick a row layout; goods rows are always set to 16 by the constructor.
     */
    private int itemViewType;
    private String mon_name;
    private String facade_pic_path;
    private long bkprin_end_time ;
    private int favorite_flag;
    /**
     * Only meaningful on the header instance; goods rows built by JsonUtil do not get this list
     * filled in by the constructor.
     */
    private ArrayList<MonShowBean> arrayList;


    public MonShowBean(String data) {
        try {
            // Created before parsing, so the list is empty rather than null when goods are missing
            // or parsing fails early.
            arrayList=new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);

            //得到商户信息
            JSONObject beike_mon_info = jsonObject.optJSONObject("beike_mon_info");

            mon_name=beike_mon_info.optString("mon_name");
            role_status=beike_mon_info.optString("role_status");
            facade_pic_path=beike_mon_info.optString("facade_pic_path");
            // optLong and optInt give 0 when the field is absent, so a missing end time or
            // favorite flag reads as 0.
            bkprin_end_time=beike_mon_info.optLong("bkprin_end_time");
            favorite_flag=beike_mon_info.optInt("favorite_flag");

            //得到商品信息列表
            JSONArray goods_infoArray = jsonObject.optJSONArray("goods_info");

            // With no goods the header fields are already set and the bean is returned with an
            // empty list.
            if(goods_infoArray== null || goods_infoArray.length()==0) return;

            for (int i = 0; i < goods_infoArray.length(); i++) {
                // Each element is re-serialized with optString and mapped by field name, so JSON
                // keys must match these field names, such as sale_price or goods_id.
                MonShowBean monShowBean = JsonUtil.parseJsonToBean(goods_infoArray.optString(i), MonShowBean.class);

                monShowBean.setItemViewType(16);
                // For example, with three goods entries and role_status "1", arrayList ends with
                // three rows, each with view type 16 and role_status "1".
                monShowBean.setRole_status(role_status);
                arrayList.add(monShowBean);
            }
        } catch (JSONException e) {
            // A JSON error leaves whatever fields and rows were read before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Non-static, so an instance is tied to an enclosing MonShowBean; the amounts are kept as
     * strings exactly as received, and only the order count is numeric.
     */
    public class BkMonEarning{
        private String total_income_price;
        private int total_order_count;
        private String income_price_day;
        private String income_price_month;
        private String wait_income_price;

        public String getTotal_income_price() {
            return total_income_price;
        }

        public void setTotal_income_price(String total_income_price) {
            this.total_income_price = total_income_price;
        }

        public int getTotal_order_count() {
            return total_order_count;
        }

        public void setTotal_order_count(int total_order_count) {
            this.total_order_count = total_order_count;
        }

        public String getIncome_price_day() {
            return income_price_day;
        }

        public void setIncome_price_day(String income_price_day) {
            this.income_price_day = income_price_day;
        }

        public String getIncome_price_month() {
            return income_price_month;
        }

        public void setIncome_price_month(String income_price_month) {
            this.income_price_month = income_price_month;
        }

        public String getWait_income_price() {
            return wait_income_price;
        }

        public void setWait_income_price(String wait_income_price) {
            this.wait_income_price = wait_income_price;
        }
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public int getGive_beike() {
        return give_beike;
    }

    public void setGive_beike(int give_beike) {
        this.give_beike = give_beike;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_source() {
        return goods_source;
    }

    public void setGoods_source(String goods_source) {
        this.goods_source = goods_source;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    public float getShare_price() {
        return share_price;
    }

    public void setShare_price(float share_price) {
        this.share_price = share_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRole_status() {
        return role_status;
    }

    public void setRole_status(String role_status) {
        this.role_status = role_status;
    }

    public String getMon_name() {
        return mon_name;
    }

    public void setMon_name(String mon_name) {
        this.mon_name = mon_name;
    }

    public long getBkprin_end_time() {
        return bkprin_end_time;
    }

    public void setBkprin_end_time(long bkprin_end_time) {
        this.bkprin_end_time = bkprin_end_time;
    }

    public String getFacade_pic_path() {
        return facade_pic_path;
    }

    public void setFacade_pic_path(String facade_pic_path) {
        this.facade_pic_path = facade_pic_path;
    }

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ArrayList<MonShowBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MonShowBean> arrayList) {
        this.arrayList = arrayList;
    }
}
