/*
 * Represents one fan entry and, through its string constructor, a whole fan-list reply. That
 * constructor reads the ddList array inside the map object, turns each element into a BaseFansBean
 * via JsonUtil, marks it with item type 1 and collects it into arrayList.
 */
package com.brinelia.mth.activity.distribution.bean;

import com.brinelia.mth.bean.BaseBean;
import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFansBean extends BaseBean {

    private String consumer_id;
    private String mobile;
    private String type;
    private long created_date;
    private byte nbItemType;
    /**
     * Filled only by the string constructor; a bean built with the no-argument constructor returns
     * null from getArrayList.
     */
    private ArrayList<BaseFansBean> arrayList;


    public BaseFansBean() {
    }

    public BaseFansBean(String strObject) {
        arrayList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(strObject);
            JSONArray jsonArray = jsonObject.optJSONObject("map").optJSONArray("ddList");
            for(int i=0; i<jsonArray.length(); i++){
                BaseFansBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), BaseFansBean.class);
                // each parsed entry is a plain list item
                bean.setItemType((byte) 1);
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            // A JSON error is only printed, so the list keeps whatever entries were added before
            // it, possibly none.
            e.printStackTrace();
        }
    }

    public String getConsumer_id() {
        return consumer_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public long getCreated_date() {
        return created_date;
    }

    public byte getItemType() {
        return nbItemType;
    }

    public void setItemType(byte nbItemType) {
        this.nbItemType = nbItemType;
    }

    public ArrayList<BaseFansBean> getArrayList(){
        return arrayList;
    }
}
