/*
 * Parses the list of goods the user has published into beans for a list adapter. The parsing
 * constructor reads "list" and an outer "doc_url" map, and for each item builds a bean through
 * initGoods. initGoods turns the picture ids into a JSON string, picks the doc map, and fills a
 * missing cover URL from the first picture. Each bean gets view type 16, and the outer bean only
 * carries the list.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function : 我发布的宝贝
 */
public class PublishOrderBean implements Serializable {

    private String goods_id;
    private String title;
    private String desc1;
    private String delivery_area;
    private int beike_credit;
    private float vip_price;
    private float shipping_fee;
    private String status;
    private String reject_reason;                //驳回原因
    private String pic_info_url;
    private String pic_info;                     //图片id数组 [{path_id}]
    private String docUrl;                       //图片id对应的地址 {path_id:url}
    private int itemViewType;

    /**
     * Null on beans made with the no-argument constructor; only the parsing constructor creates
     * it.
     */
    private ArrayList<PublishOrderBean> arrayList;

    public PublishOrderBean() {
    }

    public PublishOrderBean(String reobj) {
        arrayList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(reobj);
            JSONArray array = object.optJSONArray("list");
            // An empty or missing list returns before doc_url is read, leaving arrayList empty but
            // not null.
            if (array == null || array.length() == 0) {
                return;
            }
            // Read once for the whole response and passed as the fallback to each item.
            JSONObject docObject = object.optJSONObject("doc_url");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                PublishOrderBean bean = new PublishOrderBean();
                bean.initGoods(item, docObject);
                // Every parsed bean gets the same fixed view type 16.
                bean.setItemViewType(16);
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * doc_url 取自每一项，没有时取列表外层的 doc_url
     */
    private void initGoods(JSONObject item, JSONObject docObject) {
        // optString returns "" for missing keys, so these String fields are empty rather than
        // null, which the cover check below relies on.
        this.goods_id = item.optString("goods_id");
        this.title = item.optString("title");
        this.desc1 = item.optString("desc1");
        this.delivery_area = item.optString("delivery_area");
        // Missing or non-numeric values fall back to 0, so a zero price cannot be told apart from
        // an absent one.
        this.beike_credit = item.optInt("beike_credit", 0);
        this.vip_price = (float) item.optDouble("vip_price", 0);
        this.shipping_fee = (float) item.optDouble("shipping_fee", 0);
        this.status = item.optString("status");
        this.reject_reason = item.optString("reject_reason");
        this.pic_info_url = item.optString("pic_info_url");

        // pic_info always ends up as JSON array text: a real array is serialized as is.
        JSONArray picArray = item.optJSONArray("pic_info");
        if (picArray != null) {
            this.pic_info = picArray.toString();
        } else {
            // Backslashes are stripped from text-form arrays, so [{\"path_id\":\"p1\"}] becomes
            // [{"path_id":"p1"}]. Empty text or an explicit JSON null becomes "[]".
            this.pic_info = item.optString("pic_info", "[]").replaceAll("\\\\", "");
            if (TextUtils.isEmpty(pic_info) || item.isNull("pic_info")) {
                this.pic_info = "[]";
            }
        }
        JSONObject itemDoc = item.optJSONObject("doc_url");
        if (itemDoc != null) {
            docObject = itemDoc;
        }
        // With neither the item's map nor the outer map, docUrl is "{}", so it can always be
        // parsed as an object.
        this.docUrl = docObject == null ? "{}" : docObject.toString();

        // 没有图片地址时取第一张图片
        if (TextUtils.isEmpty(pic_info_url) && docObject != null) {
            try {
                // With pic_info [{"path_id":"p1"}] and doc map {"p1":"u1"}, pic_info_url becomes
                // "u1". If the id is not in the map it stays "".
                JSONArray pics = new JSONArray(pic_info);
                if (pics.length() > 0 && pics.optJSONObject(0) != null) {
                    this.pic_info_url = docObject.optString(pics.optJSONObject(0).optString("path_id"), "");
                }
            } catch (JSONException e) {
                // Malformed pic_info text leaves pic_info_url empty; the other fields are already
                // set.
                e.printStackTrace();
            }
        }
    }

    public ArrayList<PublishOrderBean> getArrayList() {
        return arrayList;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getDelivery_area() {
        return delivery_area;
    }

    public void setDelivery_area(String delivery_area) {
        this.delivery_area = delivery_area;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    public float getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(float shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public String getPic_info() {
        return pic_info;
    }

    public void setPic_info(String pic_info) {
        this.pic_info = pic_info;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
