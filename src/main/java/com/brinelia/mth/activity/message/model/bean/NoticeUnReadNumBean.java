/*
 * Reads four unread counts from a JSON object and returns one of them by message type, or all four
 * summed.
 */
package com.brinelia.mth.activity.message.model.bean;

import com.brinelia.mth.activity.message.model.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各类未读消息数（member.messageCenterHomePage）：{"order":n,"finance":n,"notice":n,"special":n}，
 * 键与请求列表时的 message_type 相同；总数为四类之和
 */
public class NoticeUnReadNumBean {

    private int order;
    private int finance;
    private int notice;
    private int special;

    public NoticeUnReadNumBean(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // optInt gives 0 for a missing key, and a parse failure leaves all four counts at 0.
            order = obj.optInt("order");
            finance = obj.optInt("finance");
            notice = obj.optInt("notice");
            special = obj.optInt("special");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public int getUnreadSum() {
        // Example: order 2, finance 0, notice 5, special 1 gives 8.
        return order + finance + notice + special;
    }

    public int getUnreadCount(MessageModel.MessageType type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case ORDER:
                return order;
            case FINANCE:
                return finance;
            case NOTICE:
                return notice;
            case SPECIAL:
                return special;
        }
        // Covers any enum constant that has no case above.
        return 0;
    }
}
