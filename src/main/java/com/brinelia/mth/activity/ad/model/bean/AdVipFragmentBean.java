/*
 * Parses a VIP-page goods response into a list of beans, one for each "goods_list" element. The
 * url field of each parsed item holds a key, and the constructor replaces it with that key's value
 * from the "doc_url" object.
 */
package com.brinelia.mth.activity.ad.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdVipFragmentBean {
    private String goods_id;
    private String goods_type;
    private String url;
    private ArrayList<AdVipFragmentBean> arrayList;

    public AdVipFragmentBean(String data) {
        arrayList = new ArrayList<>();
        try {
            JSONObject objData   = new JSONObject(data);
            JSONObject doc_url   = objData.optJSONObject("doc_url");
            JSONArray  array     = objData.optJSONArray("goods_list");
            // Both "goods_list" and "doc_url" must be present, or the list stays empty.
            if (array == null || doc_url == null) return;
            for (int i=0; i<array.length(); i++)
            {
                AdVipFragmentBean bean = JsonUtil.parseJsonToBean(array.optString(i), AdVipFragmentBean.class);
                // Example: an item with url "a1" and doc_url {"a1":"x.webp"} ends up with url
                // "x.webp". A key absent from doc_url gives an empty string.
                bean.setUrl(doc_url.optString(bean.getUrl()));
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<AdVipFragmentBean> getArrayList() {
        return arrayList;
    }
}
