/*
 * Holds one message entry and also acts as a parser. The two-argument constructor reads a JSON
 * reply and fills arrayList with one bean per entry, each stamped with the given message type, and
 * the no-argument constructor makes those entries. The read and check flags can change, so the
 * list screen can mark items read or selected in place.
 */
package com.brinelia.mth.activity.message.model.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消息列表（member.findMessage）：data 为数组，或 {"list":[...]}；
 * 条目字段 message_id、message_title、message_text、message_pic、created_date、is_read(Y/N)
 */
public class NoticeListBean {

    private String message_id;
    private String message_title;
    private String message_text;
    private String message_pic;
    private String created_date;
    /**
     * True only when is_read is exactly "Y"; any other value or a missing key gives false.
     */
    private boolean isRead;
    /**
     * MessageModel.MessageType 的值
     */
    private int messageType;
    /**
     * Selection state for edit mode; it is not read from the JSON and starts false.
     */
    private boolean isChecked;

    /**
     * Set only on the parsing instance; entries made by the no-argument constructor keep it null.
     */
    private ArrayList<NoticeListBean> arrayList;

    public NoticeListBean() {
    }

    public NoticeListBean(String json, int messageType) {
        arrayList = new ArrayList<>();
        try {
            JSONArray list;
            // nextValue accepts either top-level shape, so one parser handles a bare array and an
            // object with a list key; a bare string or number ends with an empty list.
            Object data = new org.json.JSONTokener(json).nextValue();
            if (data instanceof JSONArray) {
                list = (JSONArray) data;
            } else if (data instanceof JSONObject) {
                list = ((JSONObject) data).optJSONArray("list");
            } else {
                list = null;
            }
            if (list == null) {
                // With no list the result is an empty, non-null arrayList.
                return;
            }
            for (int i = 0; i < list.length(); i++) {
                // getJSONObject throws if an entry is not an object; the catch then keeps the
                // entries parsed before it.
                JSONObject item = list.getJSONObject(i);
                NoticeListBean bean = new NoticeListBean();
                bean.message_id = item.optString("message_id");
                bean.message_title = item.optString("message_title");
                bean.message_text = item.optString("message_text");
                bean.message_pic = item.optString("message_pic");
                bean.created_date = item.optString("created_date");
                bean.isRead = "Y".equals(item.optString("is_read"));
                bean.messageType = messageType;
                arrayList.add(bean);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<NoticeListBean> getArrayList() {
        return arrayList;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_text() {
        return message_text;
    }

    public String getMessage_pic() {
        return message_pic;
    }

    public String getCreated_date() {
        return created_date;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getMessageType() {
        return messageType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
