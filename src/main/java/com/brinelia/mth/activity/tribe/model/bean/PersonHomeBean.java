/*
 * Holds the data behind a seller-side personal home page. Depending on its tag, it parses either
 * status counts or a goods list. The constructor's tag picks the work: with 100 it parses the
 * whole reply into TitleNum, and with 101 it turns the reply's list array into PersonHomeBean rows
 * whose plain fields describe one goods item. The same class is therefore both a parsing container
 * and a list row. Whichever result the tag did not ask for stays null.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function : b端的个人主页数据
 */

public class PersonHomeBean {
    private String goods_id;
    private String pic_info_url;
    private String status;
    private String title;
    private int beike_credit;
    private float vip_price;
    private int is_self_goods;
    /**
     * Set to 16 on each parsed row. Rows built any other way keep 0.
     */
    private int itemViewType;
    /**
     * Stays null unless the bean was built with tag 100.
     */
    private TitleNum titleNum;

    /**
     * Stays null unless the bean was built with tag 101.
     */
    private ArrayList<PersonHomeBean> arrayList;

    /**
     * Only tags 100 and 101 do any work. For example, a tag of 102 leaves both titleNum and
     * arrayList null.
     */
    public PersonHomeBean(String reobj, int what) {
        switch (what) {
            case 100:        /* 获取不同状态的数量 */
                showTitleNum(reobj);
                break;
            case 101:
                showPersonList(reobj);
                break;
        }
    }

    private void showPersonList(String reobj) {
        try {
            // Created first so a tag-101 parse always yields a list. The list is empty if the
            // reply is malformed or has no entries.
            arrayList = new ArrayList<>();

            JSONObject object = new JSONObject(reobj);
            // optJSONArray returns null when list is missing or is not an array. That case ends at
            // the null check with an empty list, not an exception.
            JSONArray array = object.optJSONArray("list");

            if (array == null || array.length() == 0) {
                return;
            }
            for (int i=0; i<array.length(); i++) {
                // Each element's JSON text is parsed into a full PersonHomeBean, which fills
                // fields such as goods_id, title and vip_price.
                PersonHomeBean bean = JsonUtil.parseJsonToBean(array.optString(i), PersonHomeBean.class);
                bean.setItemViewType(16);
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            // Parse errors are only logged. Rows already added remain in the list.
            e.printStackTrace();
        }
    }

    public ArrayList<PersonHomeBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<PersonHomeBean> arrayList) {
        this.arrayList = arrayList;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public String getPic_info_url() {
        return pic_info_url;
    }

    public void setPic_info_url(String pic_info_url) {
        this.pic_info_url = pic_info_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * Counts read for tag 100. There are no SerializedName annotations, so when read through Gson
     * the JSON keys must match the field names all, sending and sendOut exactly.
     */
    public class TitleNum {
        private int all;
        private int sending;
        private int sendOut;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getSending() {
            return sending;
        }

        public void setSending(int sending) {
            this.sending = sending;
        }

        public int getSendOut() {
            return sendOut;
        }

        public void setSendOut(int sendOut) {
            this.sendOut = sendOut;
        }
    }

    private void showTitleNum(String reobj) {
        titleNum = JsonUtil.parseJsonToBean(reobj, TitleNum.class);
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getIs_self_goods() {
        return is_self_goods;
    }

    public void setIs_self_goods(int is_self_goods) {
        this.is_self_goods = is_self_goods;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public TitleNum getTitleNum() {
        return titleNum;
    }

    public void setTitleNum(TitleNum titleNum) {
        this.titleNum = titleNum;
    }
}
