/*
 * Serves as both a bought-order row and a parser for two reply types. Constructed with a reply
 * string and a tag, it fills exactly one result: with 100 it parses the whole reply into TitleNum
 * status counts, and with 101 it builds arrayList from the reply's list array. Each element of
 * that array becomes another BuyerOrderBean parsed through JsonUtil, so the plain fields hold one
 * order's data and the nested ConsumerMap holds the other party's details. Any other tag leaves
 * both results null.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function : 买入订单
 */
public class BuyerOrderBean {

    private String order_id;
    private float actual_price;
    private String order_no;
    private String desc1;
    private long diff_time;
    private String order_date;
    private long order_date_new;
    private float delivery_fee;
    private int beike_credit;
    private String status;
    private String item_goods_title;
    private String item_num;
    private String doc_ids;
    private ConsumerMap consumerMap;

    public class ConsumerMap {
        private String consumer_id;
        private String head_pic_path_url;
        private String nick_name;
        private String type;
        private String mobile;

        public String getConsumer_id() {
            return consumer_id;
        }

        public void setConsumer_id(String consumer_id) {
            this.consumer_id = consumer_id;
        }

        public String getHead_pic_path_url() {
            return head_pic_path_url;
        }

        public void setHead_pic_path_url(String head_pic_path_url) {
            this.head_pic_path_url = head_pic_path_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Order counts per status. Filled only when the bean is built with tag 100. When read through
     * Gson, each SerializedName annotation maps the longer server key onto the shorter field; for
     * example, wait_buyer_pay fills wait_pay. The unannotated fields all and complete are read
     * under their own names.
     */
    public class TitleNum {
        private int all;
        private int complete;
        @SerializedName("wait_buyer_confirm_goods")
        private int wait_confirm;
        @SerializedName("wait_buyer_pay")
        private int wait_pay;
        @SerializedName("wait_seller_send_goods")
        private int wait_send;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getWait_pay() {
            return wait_pay;
        }

        public void setWait_pay(int wait_pay) {
            this.wait_pay = wait_pay;
        }

        public int getWait_send() {
            return wait_send;
        }

        public void setWait_send(int wait_send) {
            this.wait_send = wait_send;
        }

        public int getWait_confirm() {
            return wait_confirm;
        }

        public void setWait_confirm(int wait_confirm) {
            this.wait_confirm = wait_confirm;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }
    }

    /**
     * Set to 16 on every row that showTribeList parses. Rows built any other way keep the int
     * default of 0.
     */
    private int itemViewType;

    /**
     * Stays null unless the bean was built with tag 101. It is never null after a tag-101 parse.
     */
    private ArrayList<BuyerOrderBean> arrayList;

    /**
     * Stays null unless the bean was built with tag 100.
     */
    private TitleNum titleNum;

    /**
     * The tag chooses the reply shape. For example, new BuyerOrderBean(reply, 101) reads reply's
     * list array into getArrayList, and getTitleNum stays null.
     */
    public BuyerOrderBean(String reobj, int what) {
        switch (what) {
            case 100:        /* 获取不同状态订单的数量 */
                showTitleNum(reobj);
                break;
            case 101:        /* 获取买入订单数据 */
                showTribeList(reobj);
                break;
        }
    }

    private void showTribeList(String reobj) {
        try {
            // The list is created before any parsing. For tag 101, getArrayList therefore returns
            // an empty list rather than null when the reply is not valid JSON, has no list array,
            // or has an empty one. getJSONArray throws for a missing key, and that exception is
            // caught below.
            arrayList = new ArrayList<>();
            JSONObject object = new JSONObject(reobj);
            JSONArray array = object.getJSONArray("list");

            if (array == null || array.length() == 0) {
                return;
            }
            for (int i=0; i<array.length(); i++) {
                // optString returns each element's JSON text. That text is parsed as a whole
                // BuyerOrderBean, so its keys fill this class's own fields, such as order_id and
                // consumerMap.
                BuyerOrderBean bean = JsonUtil.parseJsonToBean(array.optString(i), BuyerOrderBean.class);
                bean.setItemViewType(16);
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            // The exception is only logged. Rows added before the failure stay in the list, and
            // the caller sees a shorter list with no error.
            e.printStackTrace();
        }
    }

    private void showTitleNum(String reobj) {
        // The whole reply is parsed as the counts object, with no list wrapper around it.
        titleNum = JsonUtil.parseJsonToBean(reobj, TitleNum.class);
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public float getActual_price() {
        return actual_price;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public long getDiff_time() {
        return diff_time;
    }

    public String getOrder_date() {
        return order_date;
    }

    public long getOrder_date_new() {
        return order_date_new;
    }

    public void setOrder_date_new(long order_date_new) {
        this.order_date_new = order_date_new;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setDiff_time(long diff_time) {
        this.diff_time = diff_time;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItem_goods_title() {
        return item_goods_title;
    }

    public void setItem_goods_title(String item_goods_title) {
        this.item_goods_title = item_goods_title;
    }

    public String getItem_num() {
        return item_num;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public String getDoc_ids() {
        return doc_ids;
    }

    public void setDoc_ids(String doc_ids) {
        this.doc_ids = doc_ids;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ConsumerMap getConsumerMap() {
        return consumerMap;
    }

    public void setConsumerMap(ConsumerMap consumerMap) {
        this.consumerMap = consumerMap;
    }

    public ArrayList<BuyerOrderBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<BuyerOrderBean> arrayList) {
        this.arrayList = arrayList;
    }

    public TitleNum getTitleNum() {
        return titleNum;
    }

    public void setTitleNum(TitleNum titleNum) {
        this.titleNum = titleNum;
    }
}
