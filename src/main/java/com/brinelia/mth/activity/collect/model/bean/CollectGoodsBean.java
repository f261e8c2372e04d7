/*
 * Serves both as one favourite-goods item and as the parser for a list reply. The JSON constructor
 * reads the reply's "list" array and turns each element back into JSON text. It maps that text
 * onto a new CollectGoodsBean through JsonUtil.parseJsonToBean, tags the item with view type 16
 * and adds it to arrayList. The plain getters and setters expose the item fields.
 */
package com.brinelia.mth.activity.collect.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectGoodsBean {

    /**
     *   base 返回用的字段
     *
     */
    private String title;                        //商品名称
    private float sale_price;                  // 商品的售价
    private int give_beike;                      //赠送贝壳数
    private float vip_price;                     //VIP价格
    private String pic_info_url;                 //商品图片
    private String goods_id;                     // 商品id
    private String favorites_type;              //收藏类型

    private int itemViewType;                    //adapter category
    private String label_promotion;               //活动标签

    /**
     * vip 和商贝字段
     *
     */
    private String is_give_beike;               //'Y'赠送贝壳
    private int beike_credit;                  //商贝商品赠送消费贝壳数


    /**
     * Filled by the JSON constructor; the item beans it holds are separate instances built by the
     * parser.
     */
    private ArrayList<CollectGoodsBean> arrayList;

    /**
     * The list is created before any parsing, so a reply that is not a JSON object, or one whose
     * "list" is missing or empty, leaves arrayList empty rather than null.
     */
    public CollectGoodsBean(String jsonStr,int what) {
        try {
            arrayList = new ArrayList<>();
            JSONObject goodsObj = new JSONObject(jsonStr);
            JSONArray jsonArr = goodsObj.optJSONArray("list");
            if (jsonArr == null || jsonArr.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArr.length(); i++) {
                // optString gives each array element as JSON text, so an element {"goods_id":"7"}
                // becomes the string {"goods_id":"7"}, which is then parsed on its own.
                String obj = jsonArr.optString(i);
                CollectGoodsBean goodsBean = JsonUtil.parseJsonToBean(obj, CollectGoodsBean.class);
                // Every item from this reply gets the same view type, 16, whatever the JSON held,
                // because the value is set after parsing.
                goodsBean.setItemViewType(16);
                arrayList.add(goodsBean);
            }

        } catch (JSONException e) {
            // Parse errors are only printed; the caller gets the empty list and no error signal.
            e.printStackTrace();
        }
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public String getFavorites_type() {
        return favorites_type;
    }

    public void setFavorites_type(String favorites_type) {
        this.favorites_type = favorites_type;
    }


    public int getGive_beike() {
        return give_beike;
    }

    public void setGive_beike(int give_beike) {
        this.give_beike = give_beike;
    }

    public String getIs_give_beike() {
        return is_give_beike;
    }

    public void setIs_give_beike(String is_give_beike) {
        this.is_give_beike = is_give_beike;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
    public String getLabel_promotion() {
        return label_promotion;
    }

    public void setLabel_promotion(String label_promotion) {
        this.label_promotion = label_promotion;
    }
    /**
     * Never null after the JSON constructor, but setArrayList accepts any value, including null.
     */
    public ArrayList<CollectGoodsBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<CollectGoodsBean> arrayList) {
        this.arrayList = arrayList;
    }
}
