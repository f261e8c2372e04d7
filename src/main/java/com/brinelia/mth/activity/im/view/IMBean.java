/*
 * A contact entry, and through the (obj, tag) constructor the parser of a contact reply into
 * arrayList. Each entry in that list is stamped with the given tag. Equality and hash use only
 * timSignId, which lets screens keep selections as bean lists that still match after a reload or a
 * search.
 */
package com.brinelia.mth.activity.im.view;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 即时通讯联系人（userGroupList）：{"code":200,"data":{"total":n,"list":[{"timId","nickName","headPic","mobile"}]}}，
 * data 也可以直接是数组。tag 为显示方式：2 可勾选
 */
public class IMBean implements Serializable {

    private String timSignId;
    private String nickName;
    private String headPic;
    private String mobile;
    private int tag;
    private boolean isCheck;

    /**
     * Filled only on the instance built by the parsing constructor; entries created in its loop
     * leave it null.
     */
    private ArrayList<IMBean> arrayList;

    public IMBean() {
    }

    /**
     * Reads data as an array, or else the list array inside a data object; with neither, arrayList
     * stays empty. An element that is not an object makes getJSONObject throw JSONException, and
     * missing fields come back from optString as empty strings.
     */
    public IMBean(JSONObject obj, int tag) throws JSONException {
        arrayList = new ArrayList<>();
        JSONArray list = obj.optJSONArray("data");
        if (list == null) {
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                list = data.optJSONArray("list");
            }
        }
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            IMBean bean = new IMBean();
            bean.timSignId = item.optString("timId");
            bean.nickName = item.optString("nickName");
            bean.headPic = item.optString("headPic");
            bean.mobile = item.optString("mobile");
            bean.tag = tag;
            arrayList.add(bean);
        }
    }

    public ArrayList<IMBean> getArrayList() {
        return arrayList;
    }

    public String getTimSignId() {
        return timSignId;
    }

    /**
     * 昵称为空时显示手机号，再为空显示 timId
     */
    public String getShowName() {
        // TextUtils.isEmpty treats only null and zero length as empty, so a nickname made of
        // spaces is still shown.
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        return TextUtils.isEmpty(mobile) ? timSignId : mobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getTag() {
        return tag;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IMBean)) return false;
        // Two beans whose timSignId is null count as equal, and hashCode gives both 0, which keeps
        // the pair consistent.
        return TextUtils.equals(timSignId, ((IMBean) o).timSignId);
    }

    @Override
    public int hashCode() {
        return timSignId == null ? 0 : timSignId.hashCode();
    }
}
