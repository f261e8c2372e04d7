package com.brinelia.mth.activity.location.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One area entry and, via the (data, what) constructor, the parser of a city reply: 101 is the
 * paged area search, 102 the hot cities. The entries are a JSON array given as data itself or
 * under "list" or "cityList".
 */
public class BkCityBean {
    private String area_code;
    private String area_id;
    private String area_name;
    private ArrayList<BkCityBean> arrayList;

    public BkCityBean() {
    }

    public BkCityBean(String data, int what) {
        arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray ja;
            // Leading whitespace is ignored when deciding between an array and an object.
            if (data.trim().startsWith("[")) {
                ja = new JSONArray(data);
            } else {
                JSONObject jo = new JSONObject(data);
                // "list" wins when both "list" and "cityList" are present.
                ja = jo.optJSONArray("list");
                if (ja == null) {
                    ja = jo.optJSONArray("cityList");
                }
            }
            if (ja == null) {
                return;
            }
            for (int i = 0; i < ja.length(); i++) {
                // Each element is passed to JsonUtil as a string. Elements that yield null are
                // skipped.
                BkCityBean bean = JsonUtil.parseJsonToBean(ja.optString(i), BkCityBean.class);
                if (bean != null) {
                    arrayList.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    public ArrayList<BkCityBean> getArrayList() {
        return arrayList;
    }
}
