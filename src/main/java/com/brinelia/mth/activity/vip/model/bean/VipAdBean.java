/*
 * Turns a JSON array string into a list of ad items. Entries whose category is "vip_recommend"
 * become goods items with alternating types. Entries whose category is "vip_ads" are gathered into
 * a single banner item appended at the end. The second constructor makes a bare item carrying only
 * a type, which is used for that banner.
 */
package com.brinelia.mth.activity.vip.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipAdBean {

    private String category;
    private String imgPath;
    private String jump_type;
    private String url;
    private String json_data;
    /**
     * Set to 48 for the banner item, and to 49 or 50 for goods items, by the constructor below.
     */
    private byte itemType;
    private JSONArray banner;
    /**
     * Filled only by the parsing constructor; it stays null for items made with the type-only
     * constructor.
     */
    private ArrayList<VipAdBean> arrAdGoods;

    public String getCategory() {
        return category;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getUrl() {
        return url;
    }

    public byte getItemType() {
        return itemType;
    }

    public JSONArray getBanner() {
        return banner;
    }

    public void setBanner(JSONArray banner) {
        this.banner = banner;
    }

    public void setItemType(byte itemType) {
        this.itemType = itemType;
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public ArrayList<VipAdBean> getArrAdGoods() {
        return arrAdGoods;
    }

    public VipAdBean(String dat){
        arrAdGoods = new ArrayList<>();
        JSONArray banner = new JSONArray();
        try {
            JSONArray array = new JSONArray(dat);
            for (int i = 0; i < array.length(); i++){
                VipAdBean _b = JsonUtil.parseJsonToBean(array.optString(i), VipAdBean.class);
                String _json_data = _b.getJson_data();
                // json_data must itself be a JSON array string. Otherwise JSONException stops the
                // whole loop, and entries already added are kept.
                JSONArray arrJsonData = new JSONArray(_json_data);
                if(arrJsonData.length() > 0){
                    JSONObject _obj = arrJsonData.optJSONObject(0);
                    // The first object's title replaces json_data and is also written back into
                    // the raw element, so banner entries carry the title too.
                    _b.setJson_data(_obj.optString("title"));
                    array.optJSONObject(i).put("title", _b.getJson_data());
                }
                // Entries in any other category are dropped.
                if(TextUtils.equals(_b.getCategory(), "vip_ads")){
                    banner.put(array.optJSONObject(i));
                } else if(TextUtils.equals(_b.getCategory(), "vip_recommend")){
                    // Goods alternate between the left and right column
                    _b.setItemType(arrAdGoods.size() % 2 == 0 ? (byte) 49 : (byte) 50);
                    arrAdGoods.add(_b);
                }
            }
            // The banner is added only if at least one ad entry was found, and always after the
            // goods items.
            if(banner.length() > 0){
                VipAdBean bBanner = new VipAdBean((byte) 48);
                bBanner.setBanner(banner);
                arrAdGoods.add(bBanner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public VipAdBean(byte itemType) {
        this.itemType = itemType;
    }

}
