/*
 * Holds one area (code, id, name) and also parses a response: the String constructor reads its
 * cityList array and turns each element into a separate CitiesListBean through JsonUtil,
 * collecting them in arrListCities.
 */
package com.brinelia.mth.activity.location.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitiesListBean {
    private String area_code;
    private String area_id;
    private String area_name;
    private ArrayList<CitiesListBean> arrListCities;

    public CitiesListBean(String data) {
        arrListCities = new ArrayList<>();
        try{
            JSONObject jo = new JSONObject(data);
            // optJSONArray returns null when cityList is absent, in which case the list stays
            // empty.
            JSONArray ja = jo.optJSONArray("cityList");
            for(int i=0; ja != null && i<ja.length(); i++)
                arrListCities.add( JsonUtil.parseJsonToBean( ja.optString(i), CitiesListBean.class));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public CitiesListBean() {
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public ArrayList<CitiesListBean> getArrListCities() {
        return arrListCities;
    }
}
