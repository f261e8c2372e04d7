/*
 * Parses a JSON response into a list of store beans for the store search screens. The parsing
 * constructor reads the "list" array, turns each element into a StoreHistoryBean through JsonUtil,
 * and for search results tags each bean with the adapter's result view type. Beans made this way
 * hold the store fields, while the outer bean exists to carry the list.
 */
package com.brinelia.mth.activity.search.store;

import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺历史搜索存储实体类
 */
public class StoreHistoryBean {

    /**
     * 店铺ID
     */
    private String stores_id;
    /**
     * 店铺名称
     */
    private String stores_name;
    /**
     * 门店地址
     */
    private String address;
    /**
     * 店铺图片地址
     */
    private String pic_info_url;
    /**
     * 距离（米）
     */
    private String distance;

    /**
     * Left at 0 unless set; only type 101 assigns it, so type 100 and any other value leave 0.
     */
    private byte itemViewType;

    //存放解析出的关键字匹配店铺或搜索结果的集合
    private ArrayList<StoreHistoryBean> arrayList;

    /**
     * @param type 100 关键字匹配店  101 店搜索结果
     */
    public StoreHistoryBean(String desc, int type) {
        // Created before any early return, so getArrayList on a bean built by this constructor is
        // never null, even for empty or invalid input.
        arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(desc);
            // A missing or non-array "list" gives an empty result rather than an error.
            JSONArray jsonArray = object.optJSONArray("list");
            if (jsonArray == null) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and parsed separately, and an element
                // JsonUtil cannot turn into a bean is skipped.
                StoreHistoryBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), StoreHistoryBean.class);
                if (bean == null) {
                    continue;
                }
                if (type == 101) {
                    // 搜索结果由 StoreSearchHolder 展示
                    bean.setItemViewType(StoreSearchAdapter.STORE_SEARCH_RESULT_LIST);
                }
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<StoreHistoryBean> getArrayList() {
        return arrayList;
    }

    public String getStoresId() {
        return stores_id;
    }

    public String getStoresName() {
        return stores_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public String getDistance() {
        return distance;
    }

    public byte getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(byte itemViewType) {
        this.itemViewType = itemViewType;
    }
}
