/*
 * Parses a goods-detail response into one flat object, using one of two JSON layouts chosen by the
 * constructor's type byte. In both layouts, element 0 of the "list" array gives the goods fields
 * and element 1, when present, the store fields, while "doc_url" maps picture ids to URLs for
 * initPics. Regular goods take their SKUs from "skuList" through Gson, and each SkuListBean's
 * stock becomes the sum of its FValueBean options. The gift-bag layout instead builds one
 * SkuListBean from list fields, storing the red-packet price, sale quantity and market price in
 * the same SKU fields that Gson fills for regular goods. A JSONException is only printed, so a bad
 * response yields a partly filled bean.
 */
package com.brinelia.mth.activity.mall.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.bean.BaseBean;
import com.brinelia.mth.config.IConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailV2Bean extends BaseBean {
    /**
     * Set only when the response carries the key; otherwise stays null.
     */
    private String favorite_flag;
    private String pt_id;
    private String goods_id;
    private String goods_code;
    private String pic;//商品列表聚合
    private String desc1;
    private String store_id;
    private String store_name;
    private String store_url;
    private int max_buy_qty;//限购 为0时不限购
    private int beike_credit;
    private int give_beike;
    private String sale_price;//市场价格
    private float shipping_fee_line;//可免邮
    private String vip_price;//售价 vip
    private String sumStock;//总库存
    private float shipping_fee;//运费
    private String title;
    private String fake_sales_volume;//销量
    private List<SkuListBean> skuList;
    /**
     * HTML string of img tags, one per detail picture, built by initPics.
     */
    private String detail_pics;//商品详情轮播图
    /**
     * Set false by the regular-goods parse and true by the gift-bag parse; stays false if the list
     * is empty or the type byte matches neither case.
     */
    private boolean isRedGoods;//红包商品
    private String goods_source;//商品来源
    /**
     * @param data
     * @param nbGoodsType 0 商品类型  普通商品   1 礼包商品
     */
    public GoodsDetailV2Bean(String data, byte nbGoodsType) {
        try {
            // A type byte other than 0 or 1 parses nothing and leaves every field at its default.
            switch (nbGoodsType) {
                case 0:
                    initGoodsMall(data);
                    break;
                case 1:
                    initGiftBag(data);
                    break;
            }

        } catch (JSONException e) {
            // Fields filled before the exception keep their values; the rest stay null or zero.
            e.printStackTrace();
        }
    }

    /**
     * @param data
     * @throws JSONException
     */
    private void initGoodsMall(String data) throws JSONException {
        JSONObject objData = new JSONObject(data);
        JSONObject doc_url = objData.optJSONObject("doc_url");
        if (objData.has("favorite_flag")) {
            favorite_flag = objData.optString("favorite_flag");
        }
        // An empty list returns before skuList is read, so getSkuList stays null; without a "list"
        // key, the SKUs are still parsed.
        if (objData.has("list")) {
            JSONArray arrayList = objData.optJSONArray("list");
            if (arrayList.length() == 0) {
                return;
            } else {
                JSONObject objGoods = arrayList.optJSONObject(0);
                isRedGoods = false;
                initGoodsInfo(objGoods);
                // initPics runs before the store and SKUs are read, so if it throws on a missing
                // or malformed picture array, the store fields and skuList are left unset.
                initPics(objGoods, doc_url);
                if (arrayList.length() > 1) {
                    JSONObject objStore = arrayList.optJSONObject(1);//店铺信息
                    initStoreInfo(objStore);
                }
            }
        }
        if (objData.has("skuList")) {
            JSONArray jsSkuList = objData.optJSONArray("skuList");
            skuList = new ArrayList<>();
            for (int i = 0; i < jsSkuList.length(); i++) {
                // Gson decodes each entry, using the SerializedName keys for SkuListBean's
                // Z-suffixed fields.
                SkuListBean skuBean = new Gson().fromJson(jsSkuList.optString(i), SkuListBean.class);
                // With option values, stockZ is overwritten by the sum of their stocks: options
                // holding "3", "" and "5" give 3 + 0 + 5, stored as "8". Without options, the SKU
                // keeps the stock read from JSON.
                if (skuBean.getFValue() != null && skuBean.getFValue().size() > 0) {
                    //统计属性下商品数量
                    int sum_stock = 0;
                    for (int j = 0; j < skuBean.getFValue().size(); j++) {
                        sum_stock += skuBean.getFValue().get(j).getStock();
                    }
                    skuBean.setStockZ(sum_stock);
                } else {
                    skuBean.hasOneAttr();
                }
                skuList.add(skuBean);
            }
        }
    }

    /**
     * 红包商品 礼包商品
     *
     * @param data
     * @throws JSONException
     */
    private void initGiftBag(String data) throws JSONException {
        JSONObject objData = new JSONObject(data);
        JSONObject doc_url = objData.optJSONObject("doc_url");
        JSONArray list = objData.optJSONArray("list");
        if (list.length() == 0) {
            return;
        } else {
            JSONObject objList = list.getJSONObject(0);
            isRedGoods = true;
            initGoodsInfo(objList);
            if (list.length() > 1) {
                JSONObject objStore = list.getJSONObject(1);//店铺信息
                initStoreInfo(objStore);
            }
            // Gift-bag goods get exactly one synthetic SKU, whose setters write the red-packet
            // price to vip_priceZ, the sale quantity to stockZ and the market price to
            // sale_priceZ.
            skuList = new ArrayList<>();
            SkuListBean bean = new SkuListBean();
            bean.setHongbao_price((float) objList.optDouble("hongbao_price"));
            bean.setSale_qty(objList.optInt("sale_qty"));
            // Gift-bag SKUs carry no beike credit.
            bean.setBeike_creditZ(0);
            if (objList.has("coupon_price")) {
                int coupon_price = objList.getInt("coupon_price");
                // max counts the whole grade values that fit in the red-packet price, minus one
                // when the price is an exact multiple, so max times the grade value stays below a
                // positive price. With a grade value of 100, a price of 350 gives 3, 300 gives 2
                // and 80 gives 0. The server's coupon_price can only lower it further.
                int vipPrice = IConstant.VipRechargeGrade.SSVIP.getValue();
                //可抵扣的优惠券最大值
                int max = (int) (bean.getHongbao_price() / vipPrice);
                if (max > 0) {// 除尽了 且余数为0 减去一个
                    if (bean.getHongbao_price() % vipPrice == 0) {
                        max = max - 1;
                    }
                }
                bean.setMaxCoupon(Math.min(coupon_price, max));
            } else {
                bean.setMaxCoupon(0);
            }
            //市场价格
            float nfMarketPrice = (float) objList.optDouble("market_price");
            bean.setMarket_price(nfMarketPrice);
            skuList.add(bean);
            // Pictures are parsed last here, so a picture error leaves the SKU list already built,
            // unlike in the regular-goods path.
            initPics(objList, doc_url);
        }
    }

    /**
     * 解析商品基本信息
     *
     * @param objGoods
     */
    private void initGoodsInfo(JSONObject objGoods) {
        // Missing keys give empty strings, 0 for the numeric fields, and "0" for sale_price,
        // vip_price and pt_id.
        this.desc1 = objGoods.optString("desc1");
        this.goods_code = objGoods.optString("goods_code");
        this.goods_id = objGoods.optString("goods_id");
        this.sumStock = objGoods.optString("sale_qty");//库存总和
        this.fake_sales_volume = objGoods.optString("fake_sales_volume");//销量
        this.title = objGoods.optString("title");
        this.shipping_fee_line = (float) objGoods.optDouble("shipping_fee_line", 0);//可免邮
        this.shipping_fee = (float) objGoods.optDouble("shipping_fee", 0);//邮费
        this.max_buy_qty = objGoods.optInt("max_buy_qty", 0);//限购
        this.beike_credit = objGoods.optInt("beike_credit", 0);//美豆
        this.give_beike = objGoods.optInt("give_beike", 0);//赠送贝壳
        this.sale_price = objGoods.optString("sale_price", "0");//销售价格
        this.vip_price = objGoods.optString("vip_price", "0");//vip价格，售价
        this.pt_id = objGoods.optString("pt_id", "0");//商品门店id
        this.goods_source = objGoods.optString("goods_source");//商品来源
    }

    /**
     * 解析店铺的信息
     *
     * @param objStore
     */
    private void initStoreInfo(JSONObject objStore) {
        // Null input, which optJSONObject yields when element 1 is not an object, leaves the store
        // fields unset.
        if (objStore == null) {
            return;
        }
        this.store_id = objStore.optString("stores_id");
        this.store_name = objStore.optString("stores_name");
        // facade_pic_path must be a non-empty JSON array, and only its first entry is kept; a
        // plain string value leaves store_url null because optJSONArray then returns null.
        if (objStore.has("facade_pic_path") && !TextUtils.isEmpty(objStore.optString("facade_pic_path"))) {
            JSONArray array = objStore.optJSONArray("facade_pic_path");
            if (array != null && array.length() > 0) {
                this.store_url = array.optString(0);
            }
        }
    }

    /**
     * 解析 商品的所有图片
     *
     * @param objGoods
     * @param doc_url
     * @throws JSONException
     */
    private void initPics(JSONObject objGoods, JSONObject doc_url) throws JSONException {
        //详情图片
        String pic_detail_info_str = objGoods.optString("pic_detail_info").replaceAll("\\\\", "");
        // Backslashes are removed from the stored text before it is parsed as a JSON array, so
        // escaped quotes become plain ones; an absent key gives an empty string, which fails to
        // parse and throws.
        JSONArray array1 = new JSONArray(pic_detail_info_str);
        StringBuilder sbPicsDetail = new StringBuilder();
        for (int i = 0; i < array1.length(); i++) {
            JSONObject objImg = array1.optJSONObject(i);
            String path_id = objImg.optString("path_id");
            // A path_id with no entry in doc_url yields an empty src rather than an error.
            String pathUrl = doc_url.optString(path_id, "");
            sbPicsDetail.append("<img src=\"")
                    .append(pathUrl)
                    .append("\"/>");
        }
        detail_pics = sbPicsDetail.toString();
        String pic_info_str = objGoods.optString("pic_info").replaceAll("\\\\", "");
        JSONArray array2 = new JSONArray(pic_info_str);
        //聚合展示所有图片
        StringBuilder sbPics = new StringBuilder();
        for (int i = 0; i < array2.length(); i++) {
            JSONObject objImg = array2.optJSONObject(i);
            String path_id = objImg.optString("path_id");
            String pathUrl = doc_url.optString(path_id, "");
            sbPics.append(pathUrl);
            // The separator goes only between entries, so ids a and b give "urlA,urlB" with no
            // trailing comma, and an empty array gives an empty string.
            if (i < array2.length() - 1) {
                sbPics.append(",");
            }
        }
        pic = sbPics.toString();
    }

    public String getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(String favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public String getPt_id() {
        return pt_id;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public float getShipping_fee_line() {
        return shipping_fee_line;
    }

    public int getMax_buy_qty() {
        return max_buy_qty;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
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

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getSumStock() {
        return sumStock;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public String getTitle() {
        return title;
    }

    public String getFake_sales_volume() {
        return fake_sales_volume;
    }

    public String getPic() {
        return pic;
    }

    public String getDetail_pics() {
        return detail_pics;
    }

    public boolean isRedGoods() {
        return isRedGoods;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public String getGoods_source() {
        return goods_source;
    }

    public void setGoods_source(String goods_source) {
        this.goods_source = goods_source;
    }

    /**
     * Gson fills this from each skuList entry, and the Z-suffixed fields take their JSON names
     * from SerializedName; the gift-bag path fills it by hand through the aliasing setters.
     */
    public class SkuListBean implements Serializable {
        private String attr_zvalue;
        private String prop_zname;
        private List<FValueBean> fValue;
        private boolean isCheckedA = true;//2个属性时 数据匹配 又没商品的（normal状态） 0  true 其他就是false 通过界面处理的,刚载入时，第一个为true
        private String give_beike;//赠送美豆
        @SerializedName("beike_credit")
        private int beike_creditZ;
        private int coupon_price;//优惠券：可抵扣的优惠券最大数量
        //规格商品
        @SerializedName("sale_price")
        private float sale_priceZ;//销售价格
        @SerializedName("sku_id")
        private String sku_idZ;//规格商品id
        @SerializedName("stock")
        private String stockZ;//商品库存，多规格时为各规格库存之和
        @SerializedName("vip_price")
        private float vip_priceZ;//vip价格 红包商品优惠价格

        public String getAttr_zvalue() {
            return attr_zvalue;
        }

        public String getProp_zname() {
            return prop_zname;
        }

        /**
         * Returns coupon_price: the capped count set by the gift-bag path, or the value Gson read
         * for regular goods.
         */
        public int getMaxCoupon() {
            return coupon_price;
        }

        private void setMaxCoupon(int coupon_price) {
            this.coupon_price = coupon_price;
        }

        public List<FValueBean> getFValue() {
            return fValue;
        }

        public boolean isCheckedA() {
            return isCheckedA;
        }

        public void setCheckedA(boolean checkedA) {
            isCheckedA = checkedA;
        }

        public int getGive_beike() {
            // Null or empty text counts as 0; other non-numeric text makes parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(this.give_beike)) {
                return 0;
            }
            return Integer.parseInt(this.give_beike);
        }

        /**
         * True when there are no option values, in which case the SKU carries its own stock and
         * price.
         */
        public boolean hasOneAttr() {
            return fValue == null || fValue.size() == 0;
        }

        public int getBeike_creditZ() {
            return beike_creditZ;
        }

        public void setBeike_creditZ(int beike_creditZ) {
            this.beike_creditZ = beike_creditZ;
        }

        public String getSku_idZ() {
            return sku_idZ;
        }

        public float getSale_priceZ() {
            return sale_priceZ;
        }

        public int getStockZ() {
            // Unlike FValueBean.getStock, this has no empty check: a null or non-numeric stockZ
            // throws NumberFormatException.
            return Integer.parseInt(this.stockZ);
        }

        public float getVip_priceZ() {
            return vip_priceZ;
        }

        public void setStockZ(int stock) {
            this.stockZ = String.valueOf(stock);
        }


        /**
         * The red-packet price, market price and sale quantity accessors share vip_priceZ,
         * sale_priceZ and stockZ, so, for example, getHongbao_price and getVip_priceZ return the
         * same value.
         */
        public void setHongbao_price(float hongbao_price) {
            this.vip_priceZ = hongbao_price;
        }

        public float getHongbao_price() {
            return vip_priceZ;
        }

        public void setMarket_price(float market_price) {
            this.sale_priceZ = market_price;
        }

        public float getMarket_price() {
            return sale_priceZ;
        }

        public void setSale_qty(int sale_qty) {
            this.stockZ = String.valueOf(sale_qty);
        }

        public int getSale_qty() {
            return Integer.parseInt(this.stockZ);
        }

        /**
         * One option value of an attribute; Gson fills it by matching JSON keys to the field names
         * exactly.
         */
        public class FValueBean implements Serializable {
            private String attr_fid;
            private String attr_fvalue;
            private String prop_fname;
            private String give_beike;//赠送美豆
            private int beike_credit;
            private String sku_id;
            private float sale_price;
            private String stock;
            private float vip_price;
            private boolean isCheckedB;//2个属性时  默认数据匹配，也没商品的第一个是false(通过界面变化)，其他都是true；

            public boolean isCheckedB() {
                return isCheckedB;
            }

            public void setCheckedB(boolean checkedB) {
                isCheckedB = checkedB;
            }

            public String getAttr_fid() {
                return attr_fid;
            }

            public String getAttr_fvalue() {
                return attr_fvalue;
            }

            public int getBeike_credit() {
                return beike_credit;
            }

            public int getGive_beike() {
                if (TextUtils.isEmpty(this.give_beike)) {
                    return 0;
                }
                return Integer.parseInt(this.give_beike);
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getProp_fname() {
                return prop_fname;
            }

            public float getSale_price() {
                return sale_price;
            }

            /**
             * Null or empty stock counts as 0, so the sum in initGoodsMall treats options without
             * stock as zero.
             */
            public int getStock() {
                if (TextUtils.isEmpty(stock)) {
                    return 0;
                }
                return Integer.parseInt(this.stock);
            }

            public float getVip_price() {
                return vip_price;
            }
        }
    }
}
