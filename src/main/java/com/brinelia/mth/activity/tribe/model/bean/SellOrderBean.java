/*
 * Serves as both a sold-order row and a parser for three seller-side reply types. The
 * constructor's tag picks one: 100 parses the whole reply into TitleNum status counts, 101 builds
 * arrayList from the reply's list array, and 102 builds the express company list from a reply that
 * is itself a JSON array. Order rows are SellOrderBean instances whose plain fields, including the
 * courier code and tracking number, hold one order's data. Results the tag did not request stay
 * null, and any other tag leaves all three null.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.dialog.photo.IOneDialogData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function : 卖出订单
 */

public class SellOrderBean {

    //卖出订单主体数据
    private String order_id;
    private float actual_price;
    private String order_no;
    private int beike_credit;
    private String status;
    private String item_goods_title;
    private String doc_ids;


    private String ecode;//物流公司编码
    private String express_no;//物流单号


    private TitleNum titleNum;
    /**
     * Set to 16 on each row that showSellOrder parses. All other instances keep 0.
     */
    private int itemViewType;

    /**
     * Stays null unless the bean was built with tag 101.
     */
    private ArrayList<SellOrderBean> arrayList;

    //获取的快递公司列表
    private ArrayList<ExpressCompany> companies;


    /**
     * One entry of the tag-102 reply. Through IOneDialogData it offers its name as the item title
     * and its express company code as the tag. Code that works through that interface therefore
     * sees the name as display text and the code as the value.
     */
    public class ExpressCompany implements IOneDialogData {
        private String companyId;
        private String expressCompanyCode;
        private String expressCompanyName;
        private int isValid;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getExpressCompanyCode() {
            return expressCompanyCode;
        }

        public void setExpressCompanyCode(String expressCompanyCode) {
            this.expressCompanyCode = expressCompanyCode;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public int getIsValid() {
            return isValid;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        @Override
        public String itemTitle() {
            return getExpressCompanyName();
        }

        /**
         * The tag is the company code, not companyId. Neither this method nor itemTitle consults
         * isValid.
         */
        @Override
        public String itemTag() {
            return getExpressCompanyCode();
        }
    }

    /**
     * Order counts per status for tag 100. When read through Gson, the SerializedName keys fill
     * the shorter fields; for example, wait_seller_send_goods fills wait_send. The keys all and
     * complete are read under their own names.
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
     * Three tags are handled. For example, new SellOrderBean(reply, 102) fills getCompanies, while
     * getArrayList and getTitleNum stay null.
     */
    public SellOrderBean(String reobj, int what) {
        switch (what) {
            case 100:        /* 获取不同状态订单的数量 */
                showTitleNum(reobj);
                break;
            case 101:        /* 获取卖出订单数据 */
                showSellOrder(reobj);
                break;
            case 102:        /* 获取快递公司列表 */
                showCompanyList(reobj);
                break;
        }

    }

    private void showCompanyList(String reobj) {
        try {
            // Created first so a tag-102 parse always yields a non-null list. Unlike the order
            // list, this reply must be a bare JSON array, not an object with a list key.
            companies = new ArrayList<>();

            JSONArray array = new JSONArray(reobj);

            if (array.length() == 0) {
                return;
            }
            for (int i=0; i<array.length(); i++) {
                // Every element is added as parsed. There is no isValid filtering and no view type
                // is set.
                ExpressCompany company = JsonUtil.parseJsonToBean(array.optString(i), ExpressCompany.class);
                companies.add(company);
            }

        } catch (JSONException e) {
            // Malformed text is only logged. The caller receives whatever companies were added
            // before the error.
            e.printStackTrace();
        }
    }

    private void showSellOrder(String reobj) {
        try {
            // Created before parsing, so a tag-101 reply that is malformed, lacks list, or has an
            // empty list still yields an empty list. getJSONArray throws for a missing key, and
            // that is caught below.
            arrayList = new ArrayList<>();
            JSONObject object = new JSONObject(reobj);
            JSONArray array = object.getJSONArray("list");

            if (array == null || array.length() == 0) {
                return;
            }
            for (int i=0; i<array.length(); i++) {
                // Each element's JSON text fills a whole SellOrderBean, including ecode and
                // express_no when the server sends them.
                SellOrderBean bean = JsonUtil.parseJsonToBean(array.optString(i), SellOrderBean.class);
                bean.setItemViewType(16);
                arrayList.add(bean);
            }
        } catch (JSONException e) {
            // Only logged. Rows parsed before the error stay in the list.
            e.printStackTrace();
        }
    }

    private void showTitleNum(String reobj) {
        // The entire reply is read as the counts object.
        titleNum = JsonUtil.parseJsonToBean(reobj, TitleNum.class);
    }

    public float getActual_price() {
        return actual_price;
    }

    public void setActual_price(float actual_price) {
        this.actual_price = actual_price;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public String getDoc_ids() {
        return doc_ids;
    }

    public void setDoc_ids(String doc_ids) {
        this.doc_ids = doc_ids;
    }

    public String getEcode() {
        return ecode;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getItem_goods_title() {
        return item_goods_title;
    }

    public void setItem_goods_title(String item_goods_title) {
        this.item_goods_title = item_goods_title;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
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

    public ArrayList<SellOrderBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<SellOrderBean> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<ExpressCompany> getCompanies() {
        return companies;
    }

    public void setCompanies(ArrayList<ExpressCompany> companies) {
        this.companies = companies;
    }
}
