/*
 * Builds the list of ticket-type filter options from JSON. The parsing constructor always starts
 * the list with an "all" entry, then adds one bean per entry that has an id, reading either a bare
 * array or an object with a "list" array. The two-argument constructor makes single option beans
 * and leaves their own list null.
 */
package com.brinelia.mth.activity.ticket.model.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券类型；列表第一项固定为"全部"
 */
public class TicketAttrBean {
    private String id;
    private String name;
    private ArrayList<TicketAttrBean> arrayList;

    /**
     * Option beans built here have a null arrayList; only the parsing constructor creates one.
     */
    public TicketAttrBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * @param data 卡券类型 [{id, name}]，也可包在 {"list":[...]} 中
     */
    public TicketAttrBean(String data) {
        arrayList = new ArrayList<>();
        // Added before any parsing, so the list is never empty: empty or invalid input still
        // yields this one entry, whose id is the same text as its name.
        arrayList.add(new TicketAttrBean("全部", "全部"));
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray jsonArray;
            // trim is used only to detect the shape; leading whitespace does not change which
            // parser is chosen.
            if (data.trim().startsWith("[")) {
                jsonArray = new JSONArray(data);
            } else {
                jsonArray = new JSONObject(data).optJSONArray("list");
            }
            if (jsonArray == null) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // Entries without an id are skipped, while a missing name becomes "" from
                // optString. For example, {"list":[{"id":"3","name":"A"},{"name":"B"}]} gives
                // [all, 3/A].
                if (object == null || TextUtils.isEmpty(object.optString("id"))) {
                    continue;
                }
                arrayList.add(new TicketAttrBean(object.optString("id"), object.optString("name")));
            }
        } catch (JSONException e) {
            // A parse error keeps the entries added so far, including at least the "all" entry.
            e.printStackTrace();
        }
    }

    public ArrayList<TicketAttrBean> getArrayList() {
        return arrayList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
