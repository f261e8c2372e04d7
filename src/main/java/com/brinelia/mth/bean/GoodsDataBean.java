/*
 * Carries one goods item as flat string fields, with no parsing or validation of its own. Every
 * price, quantity and id is a String, so any arithmetic or comparison needs parsing by the caller,
 * and any field may be null until set. Every field has a plain getter and setter that store the
 * value as given. Because the class relies on the default serialization id, adding, removing or
 * retyping a field changes that id, and previously serialized instances will no longer
 * deserialize.
 */
package com.brinelia.mth.bean;

import java.io.Serializable;

public class GoodsDataBean implements Serializable {

    /**
     * sale_qty and saleQty below are separate fields with separate accessors. Writing one never
     * updates the other, so callers must read the one that was filled.
     */
    private String sale_qty;
    private String goods_code;
    private String title;
    private String item_name;
    private String desc1;
    private String item_store_id;
    private String store_id;
    /**
     * pic_info_url and imgPath are independent fields, and neither falls back to the other.
     */
    private String pic_info_url;

    private String attr_zvalue;
    private String hongbao_price;
    /**
     * salePrice and vipPrice are camelCase fields distinct from vip_price, beike_price and
     * market_price further down. All of them are stored as text with no format enforced.
     */
    private String salePrice;
    /**
     * vipPrice and vip_price are two separate fields, and nothing keeps them in sync.
     */
    private String vipPrice;
    private String sku_id;
    private String beikeCredit;
    private String saleQty;
    private String fuValue;

    private String imgPath;

    /**
     * beike_price is unrelated in code to beikeCredit above. Each has its own getter and setter.
     */
    private String beike_price;
    private String vip_price;
    private String market_price;

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public String getAttr_zvalue() {
        return attr_zvalue;
    }

    public void setAttr_zvalue(String attr_zvalue) {
        this.attr_zvalue = attr_zvalue;
    }

    public String getFuValue() {
        return fuValue;
    }

    public void setFuValue(String fuValue) {
        this.fuValue = fuValue;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getBeikeCredit() {
        return beikeCredit;
    }

    public void setBeikeCredit(String beikeCredit) {
        this.beikeCredit = beikeCredit;
    }

    public String getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(String saleQty) {
        this.saleQty = saleQty;
    }

    public String getHongbao_price() {
        return hongbao_price;
    }

    public void setHongbao_price(String hongbao_price) {
        this.hongbao_price = hongbao_price;
    }

    public String getSale_qty() {
        return sale_qty;
    }

    public void setSale_qty(String sale_qty) {
        this.sale_qty = sale_qty;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getBeike_price() {
        return beike_price;
    }

    public void setBeike_price(String beike_price) {
        this.beike_price = beike_price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getItem_store_id() {
        return item_store_id;
    }

    public void setItem_store_id(String item_store_id) {
        this.item_store_id = item_store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

}
