/*
 * Parses the splash-ad response. The constructor reads the "list" array and converts each element
 * into an AdSplashBean through JsonUtil. The same class is therefore both the container that holds
 * the parsed list and the type of each item. The other fields describe one ad and are filled by
 * the JSON mapping.
 */
package com.brinelia.mth.activity.ad.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告的实体类
 */
public class AdSplashBean {
    private String gapc_id;            // 广告ID
    private String jump_type;          // 跳转类型
    private String link_path;          // 跳转地址
    private String pic_info;           // 图片信息
    private String advert_position;    // 广告位置
    private List<String> pic_info_url;
    /**
     * Result of the constructor. It is set before parsing starts, so it is an empty list rather
     * than null when data is malformed or has no items.
     */
    private ArrayList<AdSplashBean> arrayList;


    public AdSplashBean(String data) {
        try {
            arrayList  = new ArrayList<>();
            JSONArray array = new JSONObject(data).optJSONArray("list");
            // A missing or empty "list" array leaves arrayList empty.
            if (array == null || array.length() == 0) return;
            for (int i=0; i<array.length(); i++)
            {
                // Each element is passed to JsonUtil as its JSON text, so the item fields are set
                // by that mapping, not by this constructor.
                AdSplashBean bean = JsonUtil.parseJsonToBean(array.optString(i), AdSplashBean.class);
                arrayList.add(bean);
            }

        } catch (JSONException e) {
            // A parse error is only logged, so any items added before it stay in the list.
            e.printStackTrace();
        }
    }

    public String getAdvert_position() {
        return advert_position;
    }

    public void setAdvert_position(String advert_position) {
        this.advert_position = advert_position;
    }

    public String getGapc_id() {
        return gapc_id;
    }

    public void setGapc_id(String gapc_id) {
        this.gapc_id = gapc_id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getLink_path() {
        return link_path;
    }

    public void setLink_path(String link_path) {
        this.link_path = link_path;
    }

    public String getPic_info() {
        return pic_info;
    }

    public void setPic_info(String pic_info) {
        this.pic_info = pic_info;
    }

    public List<String> getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(List<String> pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public ArrayList<AdSplashBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AdSplashBean> arrayList) {
        this.arrayList = arrayList;
    }
}
