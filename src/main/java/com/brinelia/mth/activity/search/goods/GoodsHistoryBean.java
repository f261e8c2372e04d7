/*
 * Holds a single goods record and also parses a response body into a list of such records.
 * JsonUtil fills a record's fields from one JSON object. The (String, int) constructor picks a
 * parser by a GoodsHistoryModel request code. Both parsers read the "list" array and turn each
 * element into a record. The result parser also gives each record the adapter's result view type,
 * so GoodsSearchAdapter can choose its holder. The byte constructor makes a record that carries
 * only a view type. The price getters return "0" in place of an empty value.
 */
package com.brinelia.mth.activity.search.goods;

import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品历史搜索存储实体类
 */
public class GoodsHistoryBean {

  /**
   * 商品ID
   */
  private String goods_id;
  /**
   * 商品编码
   */
  private String goods_code;
  /**
   * 商品货源
   */
  private String goods_source;
  /**
   * 市场价
   */
  private String market_price;
  /**
   * 原图片地址
   */
  private String pic_info_url;
  /**
   * 销售价
   */
  private String sale_price;
  /**
   * 成交数量
   */
  private int sale_qty;
  /**
   * 库存
   */
  private int stock_qty;
  /**
   * 商品名称
   */
  private String title;
  /**
   * 会员价
   */
  private String vip_price;
  /**
   * 描述
   */
  private String desc1;
  /**
   * 是否赠送积分
   */
  private String is_give_beike;
  /**
   * 赠送、抵用积分数
   */
  private int give_beike;
  /**
   * 购物返积分
   */
  private int beike_credit;

  /**
   * Returned by GoodsSearchAdapter.getItemViewType; showHintGoods does not set it.
   */
  private byte itemViewType;

  //存放解析出的热词或搜索结果的集合
  private ArrayList<GoodsHistoryBean> arrayList;

  /**
   * For any other type neither parser runs, so arrayList stays null and getArrayList returns null.
   */
  public GoodsHistoryBean(String desc, int type) {
    switch (type) {
      case GoodsHistoryModel.HINT_GOODS_NAME://商品模糊搜索
        showHintGoods(desc);
        break;
      case GoodsHistoryModel.GOODS_SEARCH_TEXT://搜索出来的商品列表
        showGoodsList(desc);
        break;
    }
  }

  /**
   * 商品名称模糊搜索
   */
  private void showHintGoods(String desc) {
    // The list is created before parsing, so an empty or unparseable body still gives an empty
    // list instead of null.
    arrayList = new ArrayList<>();
    if (!TextUtils.isEmpty(desc)) {
      try {
        JSONObject object = new JSONObject(desc);
        // A body without a "list" key also yields an empty list.
        if (object.has("list")) {
          JSONArray jsonArray = object.optJSONArray("list");
          if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
              // optString hands each element over as JSON text, and each is turned into a separate
              // bean.
              GoodsHistoryBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), GoodsHistoryBean.class);
              arrayList.add(bean);
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 搜索结果 商品列表
   */
  private void showGoodsList(String desc) {
    arrayList = new ArrayList<>();
    if (!TextUtils.isEmpty(desc)) {
      try {
        JSONObject object = new JSONObject(desc);
        if (object.has("list")) {
          JSONArray jsonArray = object.optJSONArray("list");
          if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
              GoodsHistoryBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), GoodsHistoryBean.class);
              // This view type makes GoodsSearchAdapter build a BkGoodsListHolder for the row.
              bean.setItemViewType(GoodsSearchAdapter.GOODS_SEARCH_RESULT_LIST);
              arrayList .add(bean);
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Used for rows that carry only a view type and no goods data.
   */
  public GoodsHistoryBean(byte viewType) {
    itemViewType = viewType;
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

  /**
   * Null or empty gives "0", so a missing market price shows as 0.
   */
  public String getMarket_price() {
    if (TextUtils.isEmpty(market_price)) {
      return "0";
    } else {
      return market_price;
    }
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

  /**
   * Same fallback as the market price: null or empty gives "0".
   */
  public String getSale_price() {
    if (TextUtils.isEmpty(sale_price)) {
      return "0";
    } else {
      return sale_price;
    }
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

  /**
   * Same fallback: an absent member price reads as "0".
   */
  public String getVip_price() {
    if (TextUtils.isEmpty(vip_price)) {
      return "0";
    } else {
      return vip_price;
    }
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

  public byte getItemViewType() {
    return itemViewType;
  }

  public void setItemViewType(byte itemViewType) {
    this.itemViewType = itemViewType;
  }

  /**
   * Null for records made by the byte constructor or by the string constructor with an unknown
   * type.
   */
  public ArrayList<GoodsHistoryBean> getArrayList() {
    return arrayList;
  }

  public void setArrayList(ArrayList<GoodsHistoryBean> arrayList) {
    this.arrayList = arrayList;
  }
}
