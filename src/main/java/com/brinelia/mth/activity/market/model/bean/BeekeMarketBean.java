/*
 * Turns a JSON response into an ordered list of BeekeMarketBean rows, each tagged with a byte view
 * type so one list can mix a banner, product sections, headings and goods. The (String, int)
 * constructor picks a parser by request type, and that parser fills arrayList, which callers read
 * through getArrayList; the outer bean itself carries no row data. Fields are reused per row kind:
 * title may hold JSON text, goods_id doubles as the label, and a distance of -1 marks a row
 * without its distance or heading. Parse errors are printed, and rows added before the error are
 * kept.
 */
package com.brinelia.mth.activity.market.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeekeMarketBean {
    private String goods_id;//商品id
    private String[] picInfo;//商品图片
    private String sale_price;//商品价格
    private String store_head_pic_path;//店铺头像地址
    private String stores_name;//店铺名字
    private String title;//描述
    private float vip_price;
    private int beike_credit;//蜜蜂返利
    private byte itemViewType;
    @SerializedName("store")
    private int stock_qty = 0;//库存
    private int distance;//距离共用

    public BeekeMarketBean() {
    }

    public BeekeMarketBean(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Stays null unless the (String, int) constructor got one of its four handled types or
     * setArrayList is called.
     */
    private ArrayList<BeekeMarketBean> arrayList;


    /**
     * The type is also passed to the parser so that 411 and 430 can vary the output; any unhandled
     * value builds nothing.
     */
    public BeekeMarketBean(String data, int type) {
        if (type == 410) {
            initBannerAndArea(data, type);
        } else if (type == 411) {
            initBannerAndArea(data, type);
        } else if (type == 420) {
            initFindGoodsByCity(data, type);
        } else if (type == 430) {
            initFindGoodsByCity(data, type);
        }
    }

    // 生成广告、专区和标题的列表项
    private void initBannerAndArea(String data, int dis) {
        // Created before parsing, so invalid JSON or an empty object still leaves an empty list
        // rather than null.
        arrayList = new ArrayList<>();

        try {
            JSONObject objData = new JSONObject(data);
            if (objData.length() == 0) {
                return;
            }
            //广告视图实例化
            if (objData.has("gdAppAdvertList")) {
                JSONObject gdAppAdvertList = objData.optJSONObject("gdAppAdvertList");
                // Maps each picture's path_id to its picture address, looked up per slide below.
                JSONObject doc_url=gdAppAdvertList.optJSONObject("doc_url");
                JSONArray list = gdAppAdvertList.optJSONArray("list");
                BeekeMarketBean beanBanner = new BeekeMarketBean((byte) 16);
                // Only list entries whose category is "bkjsHome" become slides, built from the
                // first json_data element; the whole array is stored as text in the banner row's
                // title.
                JSONArray arrayBanner=new JSONArray();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject objList = list.optJSONObject(i);
                    if(objList.has("category")&&TextUtils.equals(objList.optString("category"),"bkjsHome")){
                       JSONObject _objTemp=new JSONObject();
                       JSONObject _objPic=objList.optJSONArray("json_data").optJSONObject(0);
                       _objTemp.put("pic",doc_url.optString(_objPic.optString("path_id")));
                       _objTemp.put("content",_objPic.optString("url"));
                       _objTemp.put("title",_objPic.optString("title"));
                       _objTemp.put("jump_type",objList.optString("jump_type"));
                       arrayBanner.put(_objTemp);
                    }
                }
                beanBanner.setTitle(arrayBanner.toString());
                arrayList.add(beanBanner);
            }
            JSONObject bkZoneObj = objData.optJSONObject("bkZone");
            JSONArray bkZone = bkZoneObj == null ? null : bkZoneObj.optJSONArray("goods_by_label_list");
            //天天抢
            if (bkZone != null && bkZone.length() > 0) {
                BeekeMarketBean beanBkZone = new BeekeMarketBean((byte) 18);
                // title carries the raw goods_by_label_list JSON text, stores_name and
                // store_head_pic_path hold the heading and subtitle, and label "11" lands in
                // goods_id through setLabel.
                beanBkZone.setTitle(objData.optJSONObject("bkZone").optString("goods_by_label_list"));
                beanBkZone.setLabel("11");
                beanBkZone.setStores_name("天天抢");
                beanBkZone.setStore_head_pic_path("超值商品，限量抢购");
                arrayList.add(beanBkZone);
            }
            //超划算
            JSONObject halfOfObj = objData.optJSONObject("halfOf");
            JSONArray halfOf = halfOfObj == null ? null : halfOfObj.optJSONArray("goods_by_label_list");
            if (halfOf != null && halfOf.length() > 0) {
                BeekeMarketBean beanHalfOf = new BeekeMarketBean((byte) 18);
                beanHalfOf.setTitle(objData.optJSONObject("halfOf").optString("goods_by_label_list"));
                beanHalfOf.setLabel("12");
                beanHalfOf.setStores_name("超划算");
                beanHalfOf.setStore_head_pic_path("超多商品，超级优惠");
                arrayList.add(beanHalfOf);
            }

            //标题视图实例化
            BeekeMarketBean beanTitle3 = new BeekeMarketBean((byte) 17);
            beanTitle3.setTitle("推荐商品");
            beanTitle3.setGoods_id("");
            // Size is taken before this heading is added: banner row only gives size 1 and
            // distance -1; banner plus one section gives 2 and distance 1.
            beanTitle3.setDistance(arrayList.size() == 1 ? -1 : 1);//后台没返回数据,不显示该标题
            beanTitle3.setStores_name("");
            arrayList.add(beanTitle3);

            //标题视图实例化
            BeekeMarketBean beanTitle4 = new BeekeMarketBean((byte) 19);
            // title holds the first sort caption and goods_id the second, so 411 swaps the order
            // that 410 uses.
            if (dis != 411){
                beanTitle4.setTitle("离我最近");
                beanTitle4.setGoods_id("销量优先");
            }else {
                beanTitle4.setTitle("销量优先");
                beanTitle4.setGoods_id("离我最近");
            }
            arrayList.add(beanTitle4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // 生成商品列表项，430 时不显示距离
    private void initFindGoodsByCity(String data, int dis) {
        arrayList = new ArrayList<>();
        try {
            JSONObject objDatas = new JSONObject(data);
            JSONArray productList = objDatas.optJSONArray("productList");
            if (productList == null) {
                return;
            }
            for (int i = 0; i < productList.length(); i++) {
                // Scalar fields come from each product's own JSON text, while picInfo,
                // itemViewType and, for 430, distance are set afterwards; entries parsed to null
                // are dropped.
                BeekeMarketBean _bean = JsonUtil.parseJsonToBean(productList.optString(i), BeekeMarketBean.class);
                if (_bean != null) {
                    JSONArray array = productList.optJSONObject(i).optJSONArray("pic_info");
                    JSONObject picList = productList.optJSONObject(i).optJSONObject("picList");
                    int type = 1;
                    if (array != null && array.length() > 0) {
                        String[] pic_info = new String[array.length()];
                        for (int j = 0; j < pic_info.length; j++) {
                            JSONObject _obj = array.optJSONObject(j);
                            // Each path_id is resolved through the product's picList object,
                            // keeping pic_info order.
                            pic_info[j] = picList.optString(_obj.optString("path_id"));
                            if (_obj.has("type")){
                                // The last entry carrying a type wins: for
                                // [{path_id:"a"},{path_id:"b",type:2}] type ends as 2, giving view
                                // type 35; with no type key it stays 1, giving 33.
                                type = _obj.optInt("type");
                            }
                        }
                        _bean.setPicInfo(pic_info);
                    }
                    if (type == 2) {
                        _bean.setItemViewType((byte) 35);
                    }else{
                        _bean.setItemViewType((byte) 33);
                    }
                    if (dis == 430){
                        _bean.setDistance(-1);
                    }
                    arrayList.add(_bean);
                }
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

    public String[] getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String[] picInfo) {
        this.picInfo = picInfo;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getStore_head_pic_path() {
        return store_head_pic_path;
    }

    public void setStore_head_pic_path(String store_head_pic_path) {
        this.store_head_pic_path = store_head_pic_path;
    }

    public String getStores_name() {
        return stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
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

    public int getBeike_credit() {
        return beike_credit;
    }

    /**
     * The label has no field of its own, so setting a label replaces any goods id and vice versa.
     */
    public String getLabel() {
        return goods_id;
    }

    public void setLabel(String label) {
        this.goods_id = label;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public byte getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ArrayList<BeekeMarketBean> getArrayList() {
        return arrayList;
    }

    public int getStock_qty() {
        return stock_qty;
    }

    public void setArrayList(ArrayList<BeekeMarketBean> arrayList) {
        this.arrayList = arrayList;
    }
}
