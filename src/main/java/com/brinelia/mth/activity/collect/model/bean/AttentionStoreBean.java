/*
 * One class plays two roles. An entry holds a followed store's id, name and picture, while an
 * instance built from a response string parses its "list" array into such entries, tags each with
 * item view type 16 and keeps them in arrayList.
 */
package com.brinelia.mth.activity.collect.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注的店铺
 */
public class AttentionStoreBean {

    private String stores_id;                    //店铺id
    private String stores_name;                  //店铺名称
    private String pic_info_url;                 //店铺图片
    private int itemViewType;                    //adapter category

    /**
     * The constructor always starts this as a new list, so after parsing it is empty rather than
     * null when nothing usable was found.
     */
    private ArrayList<AttentionStoreBean> arrayList;

    public AttentionStoreBean(String jsonStr) {
        arrayList = new ArrayList<>();
        try {
            JSONObject storeObj = new JSONObject(jsonStr);
            JSONArray jsonArr = storeObj.optJSONArray("list");
            // A missing or empty "list" returns with the list still empty.
            if (jsonArr == null || jsonArr.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArr.length(); i++) {
                AttentionStoreBean storeBean = JsonUtil.parseJsonToBean(jsonArr.optString(i), AttentionStoreBean.class);
                // Elements that JsonUtil could not convert are skipped instead of being added as
                // null.
                if (storeBean == null) {
                    continue;
                }
                storeBean.setItemViewType(16);
                arrayList.add(storeBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getStores_name() {
        return stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ArrayList<AttentionStoreBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AttentionStoreBean> arrayList) {
        this.arrayList = arrayList;
    }
}
