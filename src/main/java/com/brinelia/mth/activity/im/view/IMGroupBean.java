/*
 * A contact group entry, and through the JSONObject constructor the parser of a group reply whose
 * data array becomes arrayList.
 */
package com.brinelia.mth.activity.im.view;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 联系人分组（queryUserGroup）：{"code":200,"data":[{"groupName","type","count"}]}
 */
public class IMGroupBean {

    private String groupName;
    private String type;
    private int count;

    /**
     * Set only on the parsing instance; entries built in the loop leave it null.
     */
    private ArrayList<IMGroupBean> arrayList;

    public IMGroupBean() {
    }

    /**
     * A missing or non-array data leaves arrayList empty. optInt gives 0 for a missing or
     * non-numeric count, and a non-object element makes getJSONObject throw.
     */
    public IMGroupBean(JSONObject obj) throws JSONException {
        arrayList = new ArrayList<>();
        JSONArray list = obj.optJSONArray("data");
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            IMGroupBean bean = new IMGroupBean();
            bean.groupName = item.optString("groupName");
            bean.type = item.optString("type");
            bean.count = item.optInt("count");
            arrayList.add(bean);
        }
    }

    public ArrayList<IMGroupBean> getArrayList() {
        return arrayList;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
