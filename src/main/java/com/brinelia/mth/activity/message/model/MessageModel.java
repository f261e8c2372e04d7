/*
 * Builds the member-message requests: list one category page, mark a message read, delete
 * messages, and fetch unread counts. Each request carries its own code (100, 200, 300 or 4400).
 * BaseModel passes that code back to success or failed, where it picks how the response reaches
 * Callback. The list code also carries the numeric category in a Bundle, so the response parser
 * knows which type it holds. MessageType maps the same integers 0 to 3 to named categories.
 */
package com.brinelia.mth.activity.message.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brinelia.mth.activity.message.model.bean.NoticeListBean;
import com.brinelia.mth.activity.message.model.bean.NoticeUnReadNumBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageModel extends BaseModel {

    private Callback callback;

    public MessageModel(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * message_type 0:订单 1:资金 2:公告 3:special
     */
    public void requestMessageList(int type, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        // This needs a login token. Unlike requestUnreadCount, there is no check here, so a null
        // token throws NullPointerException.
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        String typeValue = "";
        // Any type outside 0 to 3 keeps the initial typeValue. The raw integer still goes into the
        // Bundle below.
        switch (type) {
            case 0:
                typeValue = "order";
                break;
            case 1:
                typeValue = "finance";
                break;
            case 2:
                typeValue = "notice";
                break;
            case 3:
                typeValue = "special";
                break;
        }

        // The Bundle carries the numeric type through to success, where it is handed to
        // NoticeListBean.
        Bundle b = new Bundle();
        b.putInt("message_type", type);
        mapParams.put("message_type", typeValue);

        getRequestUnLogin("https://app.shop.example/openapi/member", "member.findMessage", new BaseModelCallback(100, b), new String[] { "params", "page" }, mapParams,
                getPagesMap(page, size));
    }

    public void requestRead(String message_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("message_id", message_id);
        getRequestUnLogin("https://app.shop.example/openapi/member", "member.readMessage", new BaseModelCallback(200), new String[] { "params" }, mapParams);
    }

    public void delMsgList(String message_ids)
    {
        HashMap<String, String> mapParams = new HashMap<>();
        // message_ids is sent as one string. Its format is decided by the caller.
        mapParams.put("message_ids", message_ids);
        getRequestUnLogin("https://app.shop.example/openapi/member", "member.deleteMessage", new BaseModelCallback(300), new String[] { "params" }, mapParams);
    }

    public void requestUnreadCount() {
        // When not logged in, this returns before any request, so no callback fires at all.
        if (BApplication.getInstance().getLoginToken() == null || TextUtils.isEmpty(BApplication.getInstance().getLoginToken().getMember_id())) return;
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequestUnLogin("https://app.shop.example/openapi/member", "member.messageCenterHomePage", new BaseModelCallback(4400), new String[] { "params" }, mapParams);
    }

    @Override
    protected void success(int what, String str, Bundle b) {
        // A missing callback drops every successful result.
        if (callback == null) return;
        switch (what) {
            case 100:
                // The list is parsed with the category saved at request time. For example, a
                // request with type 1 parses as funds messages.
                NoticeListBean bean = new NoticeListBean(str, b.getInt("message_type"));
                callback.messageList(bean.getArrayList());
                break;
            case 200:
            // Read and delete pass no data through, only their code and the Bundle handed back.
            case 300:
                callback.onBundle(what, b);
                break;
            case 4400:

                NoticeUnReadNumBean nBean = new NoticeUnReadNumBean(str);
                // The 4400 request was built without a Bundle, so b may be null and a new one is
                // made.
                Bundle bundle = b;
                if (bundle == null)
                    bundle = new Bundle();

                bundle.putInt("sum", nBean.getUnreadSum());
                // Counts are keyed by the category number as a string, "0" to "3", alongside
                // "sum". ORDER's count is stored under "0".
                bundle.putInt(String.valueOf(MessageType.ORDER.getValue()), nBean.getUnreadCount(MessageType.ORDER));
                bundle.putInt(String.valueOf(MessageType.FINANCE.getValue()), nBean.getUnreadCount(MessageType.FINANCE));
                bundle.putInt(String.valueOf(MessageType.NOTICE.getValue()), nBean.getUnreadCount(MessageType.NOTICE));
                bundle.putInt(String.valueOf(MessageType.SPECIAL.getValue()), nBean.getUnreadCount(MessageType.SPECIAL));
                callback.onBundle(what, bundle);
                break;
        }

    }

    /**
     * Failures reuse onBundle with the code negated, so a failed unread fetch arrives as -4400 and
     * a failed delete as -300.
     */
    @Override
    protected void failed(@NonNull int what, String errorCode, String data, Bundle b) {
        callback.onBundle(-what, b);
    }

    public interface Callback {
        void messageList(ArrayList<NoticeListBean> list);

        void onBundle(int what, Bundle b);
    }

    /**
     * 消息类型
     */
    public enum MessageType {
        /**
         * These values match the message_type integers used by requestMessageList.
         */
        ORDER(0), FINANCE(1), NOTICE(2), SPECIAL(3);

        private final int value;

        MessageType(int value) {
            this.value = value;
        }

        /**
         * This overloads the enum's name-based valueOf. Any number outside 0 to 3, such as 4,
         * returns null.
         */
        public static MessageType valueOf(int action) {
            switch (action) {
                case 0:
                    return ORDER;
                case 1:
                    return FINANCE;
                case 2:
                    return NOTICE;
                case 3 :
                    return SPECIAL;
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }
    }

}
