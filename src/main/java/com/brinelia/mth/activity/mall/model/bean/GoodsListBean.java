/*
 * Turns mall goods JSON into this bean in one of two shapes, chosen by constructor. The (String,
 * String) constructor turns the "list" array into child GoodsListBean rows tagged with view type
 * 16, and the "labelList" array into LabelListBean objects. The (String, int) constructor turns a
 * "list" array into AreaGoodsBanner entries instead. The other two constructors build an empty
 * bean, optionally with a view type. Callers read results through getArrayList, getLabelList and
 * getBannerList, each of which stays null unless the matching constructor (or, for banners,
 * setBannerList) fills it.
 */
package com.brinelia.mth.activity.mall.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brinelia.mth.bean.BaseJSonBean;
import com.brinelia.mth.bean.ResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListBean extends BaseJSonBean {
    /**
     * Child goods rows; created only by the (String, String) constructor, so it is null for beans
     * built any other way.
     */
    private ArrayList<GoodsListBean> arrayList;
    //商品信息
    private String title;           //商品名称
    private String desc1;           //描述
    private String goods_code;      //条码
    private String goods_id;        //商品编号
    private String pic_info_url;    //商品存储地点
    private String sale_qty;        //销量
    private String stock_qty;        //库存
    private float sale_price = 0f;    //销售价格
    private float vip_price = 0f;     //VIP购买
    private float hongbao_price = 0f; //红包价格
    private float market_price = 0f;  //市场价格
    /**
     * Starts at 0 and keeps that value unless the parser that fills this bean sets it.
     */
    private int beike_credit = 0;  //贝壳数量
    private int give_beike;  //赠送的贝壳数量
    private String is_give_beike;// 是否赠送贝壳
    private int coupon_price;       //优惠券金额
    private String activity_type;

    /**
     * Banner entries; created only by the (String, int) constructor or supplied through
     * setBannerList.
     */
    private ArrayList<AreaGoodsBanner> bannerList;

    public GoodsListBean() {
        super();
    }

    /**
     * itemViewType is the field inherited from BaseJSonBean; this constructor sets only that and
     * leaves every goods field at its default.
     */
    public GoodsListBean(byte itemViewType) {
        super();
        this.itemViewType = itemViewType;
    }

    /**
     * An empty or null input returns at once with arrayList empty and labelList null. Otherwise
     * each child gets view type 16 and the activity_type passed in here, not one read from the
     * child's own JSON.
     */
    public GoodsListBean(String in, String activity_type) {
        super();
        arrayList = new ArrayList<GoodsListBean>();
        if (TextUtils.isEmpty(in)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(in);
            if (object.optJSONArray("list") != null) {
                JSONArray arrGoodsList = object.optJSONArray("list");
                for (int i = 0; i < arrGoodsList.length(); i++) {
                    // The element's raw JSON text goes to ResponseBean.getChilldObjectBean, and
                    // its result is cast to GoodsListBean before being tagged.
                    GoodsListBean beanGoodsList = (GoodsListBean) ResponseBean.getChilldObjectBean(arrGoodsList.optString(i), GoodsListBean.class);
                    beanGoodsList.setItemViewType((byte) 16);
                    beanGoodsList.setActivity_type(activity_type);
                    arrayList.add(beanGoodsList);
                }
            }

            // labelList is created only when the key is present, so getLabelList returns null for
            // a response without "labelList".
            if (object.has("labelList")) {
                labelList = new ArrayList<>();
                JSONArray arrLabelList = object.optJSONArray("labelList");

                for (int i = 0; i < arrLabelList.length(); i++) {
                    // A new Gson instance maps each label element by field name, e.g. a "label_id"
                    // key fills label_id.
                    LabelListBean labelListBean = new Gson().fromJson(arrLabelList.optString(i), LabelListBean.class);
                    labelList.add(labelListBean);
                }

            }


        } catch (JSONException e) {
            // On a parse error, children and labels added before the failure stay in their lists,
            // and the constructor still completes.
            e.printStackTrace();
        }


    }


    /**
     * The int value is not read; it only selects this overload over the (String, String) one.
     */
    public GoodsListBean(String in, int type) {
        super();
        areaGoodsBanner(in);
    }

    /**
     * bannerList is replaced with an empty list before parsing, so it is non-null afterwards even
     * when the JSON is invalid or has no "list".
     */
    private void areaGoodsBanner(String in) {
        bannerList = new ArrayList<>();
        try {
            JSONObject bannerObject = new JSONObject(in);
            // optJSONArray returns null for a missing or non-array "list", so the check below
            // treats null the same as an empty list.
            JSONArray bannerArray = bannerObject.optJSONArray("list");

            if (bannerArray == null || bannerArray.length() == 0) {
                return;
            }

            for (int i = 0; i < bannerArray.length(); i++) {
                AreaGoodsBanner banner = new AreaGoodsBanner();
                // Key mapping: "url" becomes pathUrl, "jump_type" becomes goodType and "image"
                // becomes bannerUrl; a missing key yields an empty string from optString.
                String pathUrl = bannerArray.optJSONObject(i).optString("url");
                String title = bannerArray.optJSONObject(i).optString("title");
                String category = bannerArray.optJSONObject(i).optString("category");
                String goodType = bannerArray.optJSONObject(i).optString("jump_type");
                String bannerUrl = bannerArray.optJSONObject(i).optString("image");

                banner.setTitle(title);
                banner.setPathUrl(pathUrl);
                banner.setCategory(category);
                banner.setGoodType(goodType);
                banner.setBannerUrl(bannerUrl);

                bannerList.add(banner);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<GoodsListBean> getArrayList() {
        return arrayList;
    }

    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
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


    public String getPic_info_url() {
        return pic_info_url;
    }


    public String getSale_qty() {
        return sale_qty;
    }


    public String getStock_qty() {
        return stock_qty;
    }


    public float getSale_price() {
        return sale_price;
    }


    public float getVip_price() {
        return vip_price;
    }


    public String getActivity_type() {
        return activity_type;
    }

    public float getHongbao_price() {
        return hongbao_price;
    }


    public float getMarket_price() {
        return market_price;
    }


    public int getBeike_credit() {
        return beike_credit;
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

    public int getCoupon_price() {
        return coupon_price;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * Null until the (String, String) constructor finds a "labelList" key.
     */
    private List<LabelListBean> labelList;

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public ArrayList<AreaGoodsBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<AreaGoodsBanner> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Filled only by Gson from label JSON; it has no setters, so values come from matching key
     * names.
     */
    public class LabelListBean implements Serializable {
        private String label_id;
        private String label_promotion;
        private String label_subhead;
        private String area_id;
        private String area_name;

        public String getLabel_id() {
            return label_id;
        }

        public String getLabel_promotion() {
            return label_promotion;
        }

        public String getLabel_subhead() {
            return label_subhead;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }

    /**
     * One banner entry built by areaGoodsBanner; every field is a String copied from the banner
     * JSON.
     */
    public static class AreaGoodsBanner {
        private String pathUrl;
        private String title;
        private String category;
        private String goodType;
        private String bannerUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPathUrl() {
            return pathUrl;
        }

        public void setPathUrl(String pathUrl) {
            this.pathUrl = pathUrl;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

}
