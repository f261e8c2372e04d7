/*
 * Holds one goods or store row for a list screen, and when built with a string and a type code it
 * also parses a JSON response into arrayList, a list of further instances of this class. The type
 * code picks one of four parsers. Each parser first replaces arrayList with a new list, then reads
 * the arrays or objects it needs and tags every row it produces with a byte itemViewType that
 * selects the row's kind. Store-home rows carry store data in the goods fields, so the store
 * getters and setters read and write the same fields as the goods ones. RecommendGoods is a parse
 * target whose values recommendGoods copies into rows.
 */
package com.brinelia.mth.activity.market.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LocationUtils;
import com.brinelia.mth.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaGoodsListBean {

    private String goods_id;//商品id
    /**
     * Under Gson mapping, this field is filled from the JSON key sku_id rather than from its own
     * name.
     */
    @SerializedName("sku_id")
    private String goods_sku;

    /**
     * This is separate from stock_qty further down, which is bound to the JSON key store. This
     * field has no annotation and is not tied to that key.
     */
    private int stockQty;// 库存数量
    private String title;//商品标题
    private String default_city;
    private String is_give_beike;//美业分润  0:不分润，1:分润
    /**
     * Holds a single picture URL. recommendGoods sets it from the first pic_info entry, while
     * other rows keep their pictures in picInfo.
     */
    private String img_info;
    /**
     * Set by the parsers from the pic value of each pic_info object, in response order. Store rows
     * keep their head picture at index 0.
     */
    private String[] picInfo;
    private float vip_price;
    private float sale_price;

    /**
     * Kept as ints here, while RecommendGoods holds the same values as strings and converts them
     * when they are read.
     */
    private int beike_credit;
    private int give_beike;
    private int is_express = 0; //1支持快递，2支持自提
    /**
     * Row kind tag, set through the byte constructor or by the parsers. The parsers use 21, 24,
     * 25, 33 and 35 for goods rows and 49 to 53 for store-home rows.
     */
    protected byte itemViewType;

    private int presellStatus;//预售状态(0:未开始；1:未开团;2:进行中；3.售罄；4即将开始)
    private int sold;//购买数量
    private long presell_time;//结束时间
    private long getGoods_time;//开始时间
    private String dataSources;//专区来源
    private String recommend_module;//推荐模块(热销推荐或最近逛过)


    public int getPresellStatus() {
        return presellStatus;
    }

    public void setPresellStatus(int presellStatus) {
        this.presellStatus = presellStatus;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public long getPresell_time() {
        return presell_time;
    }

    public void setPresell_time(long presell_time) {
        this.presell_time = presell_time;
    }

    public long getGetGoods_time() {
        return getGoods_time;
    }

    public void setGetGoods_time(long getGoods_time) {
        this.getGoods_time = getGoods_time;
    }

    public String getDataSources() {
        return dataSources;
    }

    public void setDataSources(String dataSources) {
        this.dataSources = dataSources;
    }

    public String getDefault_city() {
        return default_city;
    }

    public void setDefault_city(String default_city) {
        this.default_city = default_city;
    }

    public String getImg_info() {
        return img_info;
    }

    public void setImg_info(String img_info) {
        this.img_info = img_info;
    }

    public int getIs_express() {
        return is_express;
    }

    public void setIs_express(int is_express) {
        this.is_express = is_express;
    }

    /**
     * Filled only by analyzeStoreHome for the goods rows of the store page.
     */
    private String service_level;
    private String desc1;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_sku() {
        return goods_sku;
    }

    public void setGoods_sku(String goods_sku) {
        this.goods_sku = goods_sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_give_beike() {
        return is_give_beike;
    }

    public void setIs_give_beike(String is_give_beike) {
        this.is_give_beike = is_give_beike;
    }

    public String[] getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String[] picInfo) {
        this.picInfo = picInfo;
    }

    public float getVip_price() {
        return vip_price;
    }

    public void setVip_price(float vip_price) {
        this.vip_price = vip_price;
    }

    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public int getBeike_credit() {
        return beike_credit;
    }

    public void setBeike_credit(int beike_credit) {
        this.beike_credit = beike_credit;
    }

    public int getGive_beike() {
        return give_beike;
    }

    public void setGive_beike(int give_beike) {
        this.give_beike = give_beike;
    }

    /**
     * Under Gson mapping, this is read from the JSON key store. analyzeStoreHome sets it by hand
     * and uses 0 when that key is missing.
     */
    @SerializedName("store")
    private int stock_qty = 0;

    public int getStock_qty() {
        return stock_qty;
    }

    public void setStock_qty(int stock_qty) {
        this.stock_qty = stock_qty;
    }

    public String getDesc1() {
        return desc1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public String getService_level() {
        return service_level;
    }

    public void setService_level(String service_level) {
        this.service_level = service_level;
    }

    public byte getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getRecommend_module() {
        return recommend_module;
    }

    public void setRecommend_module(String recommend_module) {
        this.recommend_module = recommend_module;
    }

    /**
     * Returns the parse result of the (String, int) constructor. It is null for beans made by the
     * other constructors or with an unknown type code.
     */
    public ArrayList<AreaGoodsListBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<AreaGoodsListBean> arrayList) {
        this.arrayList = arrayList;
    }

    private ArrayList<AreaGoodsListBean> arrayList;


    /**
     * Parse target for one recommended goods entry. The two beike values arrive as strings and are
     * turned into ints by StringUtil.getBeike when read, so recommendGoods can copy them into the
     * int fields of the outer class.
     */
    public static class RecommendGoods {
        private String goods_id;
        private String beike_credit;
        private float sale_price;//市场价
        private float vip_price;//会员价
        private String title;
        private String desc1;
        private String give_beike;
        private String goods_code;
        private String is_give_beike;//美业分润  0:不分润，1:分润
        private String goods_source;//来源，专区{1:热销推荐,2:最近逛过}
        private String dataSources;//专区来源
        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getIs_give_beike() {
            return is_give_beike;
        }

        public void setIs_give_beike(String is_give_beike) {
            this.is_give_beike = is_give_beike;
        }

        public float getSale_price() {
            return sale_price;
        }

        public void setSale_price(float sale_price) {
            this.sale_price = sale_price;
        }

        public float getVip_price() {
            return vip_price;
        }

        public void setVip_price(float vip_price) {
            this.vip_price = vip_price;
        }

        public int getBeike_credit() {
            // Conversion happens on every read, so the stored string is never replaced by the
            // converted number.
            return StringUtil.getBeike(beike_credit);
        }

        public int getGive_beike() {
            return StringUtil.getBeike(give_beike);
        }

        public String getGoods_source() {
            return goods_source;
        }

        public void setGoods_source(String goods_source) {
            this.goods_source = goods_source;
        }

        /**
         * Takes the raw string, so a value set here reaches callers only in the form getBeike
         * returns.
         */
        public void setBeike_credit(String beike_credit) {
            this.beike_credit = beike_credit;
        }

        public String getDataSources() {
            return dataSources;
        }

        public void setDataSources(String dataSources) {
            this.dataSources = dataSources;
        }

        public void setGive_beike(String give_beike) {
            this.give_beike = give_beike;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc1() {
            return desc1;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }
    }

    // 店铺信息条目复用商品字段：位置存于goods_id，地址存于desc1，电话存于goods_sku，店名存于remark，经纬度存于title
    public String getLocation() {
        return goods_id;
    }

    public String getStoreAddress() {
        return desc1;
    }

    public String getStoreMobile() {
        return goods_sku;
    }

    public String getStoreName() {
        return remark;
    }

    public String getStoreHeadUrl() {
        // Returns element 0 directly, so picInfo must be non-null and non-empty when this is
        // called. analyzeStoreHome sets it only when the head row has a facade picture.
        return picInfo[0];
    }

    public void setLocation(String loc) {
        goods_id = loc;
    }

    public void setStoreName(String name) {
        remark = name;
    }

    public void setStoreHeadUrl(String picInfo) {
        // Wraps the single URL in a one-element array so that getStoreHeadUrl can read it back at
        // index 0.
        this.picInfo = new String[]{picInfo};
    }

    public void setLongitudeAndLatitude(String lola) {
        // Expects longitude then latitude, separated by a comma, as analyzeStoreHome writes it.
        title = lola;
    }

    public double[] getLongitudeAndLatitude() {
        // For example, the text "113.5,22.1" splits into two parts and gives {113.5, 22.1}, so
        // index 0 is longitude and index 1 is latitude.
        String[] lola = title.split(",");
        return new double[]{Double.parseDouble(lola[0]), Double.parseDouble(lola[1])};
    }

    public void setStoreAddress(String address) {
        desc1 = address;
    }

    public void setStoreMobile(String mobile) {
        goods_sku = mobile;
    }

    public String getStores_name() {
        return stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public String getStores_head_pic_path() {
        return stores_head_pic_path;
    }

    public void setStores_head_pic_path(String stores_head_pic_path) {
        this.stores_head_pic_path = stores_head_pic_path;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String stores_name;
    private String stores_head_pic_path;
    private double latitude;
    private double longitude;
    private String remark;

    public AreaGoodsListBean() {
    }
    /**
     * Builds a row with only its kind tag set. The parsers create their store-home and recommended
     * rows this way and then fill the fields.
     */
    public AreaGoodsListBean(byte viewType) {
        itemViewType = viewType;
    }
    /**
     * 200 calls analyzeAreaGoods, 201 calls recommendGoods, 202 calls presellGoods and 300 calls
     * analyzeStoreHome. Any other value does nothing and leaves arrayList null. The bean built
     * here carries no row data of its own, only the list.
     */
    public AreaGoodsListBean(String data, int type) {
        switch (type) {
            case 200:
                analyzeAreaGoods(data);
                break;
            case 201:
                recommendGoods(data);
                break;
            case 202:
                presellGoods(data);
                break;
            case 300:
                analyzeStoreHome(data);
                break;

        }
    }

    private void analyzeAreaGoods(String data) {
        // The list is created before parsing. A malformed string or a missing array therefore
        // still leaves an empty, non-null list, and rows parsed before a JSONException stay in it.
        arrayList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONArray arrData = json.optJSONArray("goods_by_category_list");

            // A response without "goods_by_category_list" leaves the list empty.
            if (arrData == null) return;
            for (int i = 0; i < arrData.length(); i++) {
                // Each element is mapped as a whole AreaGoodsListBean, and a null result skips
                // that element.
                AreaGoodsListBean _bean = JsonUtil.parseJsonToBean(arrData.optString(i), AreaGoodsListBean.class);
                if (_bean != null) {
                    String _type = "1";
                    // recommend_module takes the raw goods_source string of the element.
                    _bean.setRecommend_module(arrData.optJSONObject(i).optString("goods_source"));
                    JSONArray array = arrData.optJSONObject(i).optJSONArray("pic_info");
                        if (array != null && array.length() > 0) {
                            // Every pic value is kept in order. _type is overwritten on each pass,
                            // so the row's kind follows the type of the last picture entry.
                            String[] pic_info = new String[arrData.optJSONObject(i).optJSONArray("pic_info").length()];
                            for (int j = 0; j < pic_info.length; j++) {
                                JSONObject _obj = arrData.optJSONObject(i).optJSONArray("pic_info").optJSONObject(j);
                                pic_info[j] = _obj.optString("pic");
                                _type = _obj.optString("type");
                            }
                            _bean.setPicInfo(pic_info);
                        }

                    // Example: pictures with types "1" then "2" end on "2" and give 35. No
                    // pictures, a last type of "1", or a missing type (optString gives "") all
                    // give 33.
                    switch (_type) {
                        case "2":
                            _bean.setItemViewType((byte) 35);
                            break;
                        default:
                            _bean.setItemViewType((byte) 33);
                            break;
                    }
                    arrayList.add(_bean);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed, and the method returns with whatever rows were
            // already added.
            e.printStackTrace();
        }
    }

    private void recommendGoods(String data) {
        arrayList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONArray arrData = json.optJSONArray("goods_by_category_list");
            // An empty or missing array returns at once and leaves the list empty.
            if (arrData == null || arrData.length() == 0) return;
            for (int i = 0; i < arrData.length(); i++) {
                // A row is created and added for every element. If RecommendGoods parsing returns
                // null for an element, that row has only its kind 21 set.
                AreaGoodsListBean bean = new AreaGoodsListBean((byte) 21);
                String jsonObject = arrData.optString(i);

                RecommendGoods goods = JsonUtil.parseJsonToBean(jsonObject, RecommendGoods.class);
                if (goods != null) {
                    JSONArray array = arrData.optJSONObject(i).optJSONArray("pic_info");
                    if (array != null && array.length() > 0) {
                        // Only the first picture is kept, as a single URL in img_info, and picInfo
                        // stays unset for these rows.
                        String str = array.optJSONObject(0).optString("pic");
                        bean.setImg_info(str);
                    }
                    bean.setTitle(goods.getTitle());
                    bean.setDesc1(goods.getDesc1());
                    bean.setGoods_id(goods.getGoods_id());
                    bean.setIs_give_beike(goods.getIs_give_beike());
                    bean.setSale_price(goods.getSale_price());
                    bean.setVip_price(goods.getVip_price());
                    // getBeike turns the string values into ints at this point.
                    bean.setBeike_credit(goods.getBeike_credit());
                    bean.setGive_beike(goods.getGive_beike());
                    bean.setRecommend_module(goods.getGoods_source());
                    bean.setDataSources(goods.getDataSources());
                }
                arrayList.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the array the same way as analyzeAreaGoods, but does not copy goods_source. The kind
     * is 25 when the last picture type is "2" and 24 otherwise.
     */
    private void presellGoods(String data) {
        arrayList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            JSONArray arrData = json.optJSONArray("goods_by_category_list");
            if (arrData == null) return;
            for (int i = 0; i < arrData.length(); i++) {
                AreaGoodsListBean _bean = JsonUtil.parseJsonToBean(arrData.optString(i), AreaGoodsListBean.class);
                if (_bean != null) {
                    String _type = "1";
                    JSONArray array = arrData.optJSONObject(i).optJSONArray("pic_info");
                    if (array != null && array.length() > 0) {
                        String[] pic_info = new String[arrData.optJSONObject(i).optJSONArray("pic_info").length()];
                        for (int j = 0; j < pic_info.length; j++) {
                            JSONObject _obj = arrData.optJSONObject(i).optJSONArray("pic_info").optJSONObject(j);
                            pic_info[j] = _obj.optString("pic");
                            _type = _obj.optString("type");
                        }
                        _bean.setPicInfo(pic_info);
                    }

                    switch (_type) {
                        case "2":
                            _bean.setItemViewType((byte) 25);
                            break;
                        default:
                            _bean.setItemViewType((byte) 24);
                            break;
                    }


                    arrayList.add(_bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the store page as one flat list in a fixed order. The head row comes first, then the
     * name and address rows when stores_info exists, then each non-empty section title row
     * followed by its goods rows.
     */
    private void analyzeStoreHome(String data) {
        arrayList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(data);
            // The head row is always added, even when stores_info_pic is missing, in which case it
            // has no picture or title.
            AreaGoodsListBean headBean=new AreaGoodsListBean((byte) 49);
            if (json.has("stores_info_pic")){
                JSONObject stores_info_pic = json.optJSONObject("stores_info_pic");
                if (stores_info_pic!=null){
                    // org.json's optString returns the text "null" for a JSON null, so this check
                    // skips keys that are present but hold null.
                    if (stores_info_pic.has("facade_pic_path")&&!TextUtils.equals(stores_info_pic.optString("facade_pic_path"),"null")){
                        headBean.setPicInfo(new String[]{stores_info_pic.optJSONArray("facade_pic_path").optString(0)});
                    }
                    if (stores_info_pic.has("stores_pic_path")&&!TextUtils.equals(stores_info_pic.optString("stores_pic_path"),"null")){
                        // The head row keeps the first store picture in title, while picInfo holds
                        // the first facade picture.
                        headBean.setTitle(stores_info_pic.optJSONArray("stores_pic_path").optString(0));
                    }
                }
            }


            arrayList.add(headBean);
            // 店铺信息
            JSONObject objectAddr = json.optJSONObject("stores_info");
            if (objectAddr!=null){
                // The name row carries only the store name, in title.
                AreaGoodsListBean nameBean=new AreaGoodsListBean((byte) 50);
                nameBean.setTitle(objectAddr.optString("stores_name"));

                arrayList.add(nameBean);
                AreaGoodsListBean addrBean = new AreaGoodsListBean((byte) 51);
                String distance;
                // Distance from the location held by BApplication to the store's coordinates. The
                // code below treats it as meters.
                double distances = LocationUtils.getDistance(BApplication.getInstance().getLocationBean().getLatitude(), BApplication.getInstance().getLocationBean().getLongitude(), objectAddr.optDouble("latitude"), objectAddr.optDouble("longitude"));
                // Example: 850.6 gives "距您850m" because the int cast drops the fraction. 2300 is
                // divided down to 2.3 and formatted by getFormat1.
                if (distances < 1000) {
                    distance = "距您" + (int) distances + "m";
                } else {
                    distances /= 1000;
                    String distance2 = StringUtil.getFormat1((float) distances);
                    // If the formatted text ends in ".0", those two characters are cut, so a
                    // formatted "2.0" shows as "距您2km".
                    if (distance2.endsWith(".0")) {
                        distance = "距您" + TextUtils.substring(distance2, 0, distance2.length() - 2) + "km";
                    } else {
                        distance = "距您" + distance2 + "km";
                    }
                }
                addrBean.setStoreAddress(objectAddr.optString("address"));
                double longitude = BApplication.getInstance().getLocationBean().getLongitude();
                double latitude = BApplication.getInstance().getLocationBean().getLatitude();
                String local = BApplication.getInstance().getLocationBean().getLocal();
                String city = BApplication.getInstance().getLocationBean().getCity();
                // The distance text is kept only when neither stored coordinate equals 9999.0 and
                // the stored city matches local. Otherwise the location field is set to an empty
                // string.
                if (longitude != 9999.0 && latitude != 9999.0 && TextUtils.equals(city, local)) {
                    addrBean.setLocation(distance);
                } else {
                    addrBean.setLocation("");
                }
                addrBean.setStoreName(objectAddr.optString("stores_name"));
                // Copies the head row's facade picture so the address row can return it through
                // getStoreHeadUrl. Without a facade picture, this row's picInfo stays null.
                if (headBean.getPicInfo()!=null&&headBean.getPicInfo().length>0){
                    addrBean.setStoreHeadUrl(headBean.getPicInfo()[0]);
                }
                // Written longitude first, matching the order in which getLongitudeAndLatitude
                // reads the values back.
                addrBean.setLongitudeAndLatitude(objectAddr.optString("longitude") + "," + objectAddr.optString("latitude"));
                addrBean.setStoreMobile(objectAddr.optString("contact_tel"));
                arrayList.add(addrBean);

            }

            // 店铺活动商品，label为11的归入天天抢，其余归入超划算
            JSONArray store_activity_Arr = json.optJSONArray("stores_activity_goods");
            // The goods are split in one pass, so each group keeps response order. The 天天抢 section
            // is always placed before 超划算, whatever order the goods arrive in.
            if (store_activity_Arr.length()>0){
                JSONArray activity11Arr=new JSONArray();
                JSONArray activity12Arr=new JSONArray();
                for (int i=0;i<store_activity_Arr.length();i++){
                    JSONObject objectGoods = store_activity_Arr.optJSONObject(i);
                    // optInt gives 0 for a missing or non-numeric label, so such goods fall into
                    // the else branch.
                    int label = objectGoods.optInt("label");
                    if (label==11){
                        activity11Arr.put(objectGoods);
                    }else {
                        activity12Arr.put(objectGoods);
                    }
                }

                // A section title row (52) is added only when its group has goods. It is followed
                // by one goods row (53) for each entry.
                if (activity11Arr.length()>0){
                    AreaGoodsListBean spellTitleBean=new AreaGoodsListBean((byte) 52);
                    spellTitleBean.setTitle("天天抢");
                    arrayList.add(spellTitleBean);

                    for (int i=0;i<activity11Arr.length();i++){
                        AreaGoodsListBean spellGoodsBean = new AreaGoodsListBean((byte) 53);
                        JSONObject objectGoods = activity11Arr.optJSONObject(i);
                        spellGoodsBean.setTitle(objectGoods.optString("title"));
                        spellGoodsBean.setGoods_id(objectGoods.optString("goods_id"));
                        spellGoodsBean.setSale_price((float) objectGoods.optDouble("sale_price"));
                        spellGoodsBean.setVip_price((float) objectGoods.optDouble("vip_price"));
                        spellGoodsBean.setBeike_credit(objectGoods.optInt("beike_credit"));
                        spellGoodsBean.setService_level(objectGoods.optString("service_level"));
                        // A missing store key gives a stock of 0.
                        if (objectGoods.has("store")){
                            spellGoodsBean.setStock_qty(objectGoods.optInt("store"));
                        }else{
                            spellGoodsBean.setStock_qty(0);
                        }
                        // Only the first pic_info entry is kept as the row's picture.
                        spellGoodsBean.setPicInfo(new String[]{objectGoods.optJSONArray("pic_info").optString(0)});
                        arrayList.add(spellGoodsBean);
                    }
                }
                // Same row layout and defaults as the 天天抢 group, built from every good whose label
                // is not 11.
                if (activity12Arr.length()>0){
                    AreaGoodsListBean spellTitleBean=new AreaGoodsListBean((byte) 52);
                    spellTitleBean.setTitle("超划算");
                    arrayList.add(spellTitleBean);

                    for (int i=0;i<activity12Arr.length();i++){
                        AreaGoodsListBean spellGoodsBean = new AreaGoodsListBean((byte) 53);
                        JSONObject objectGoods = activity12Arr.optJSONObject(i);
                        spellGoodsBean.setTitle(objectGoods.optString("title"));
                        spellGoodsBean.setGoods_id(objectGoods.optString("goods_id"));
                        spellGoodsBean.setSale_price((float) objectGoods.optDouble("sale_price"));
                        spellGoodsBean.setVip_price((float) objectGoods.optDouble("vip_price"));
                        spellGoodsBean.setBeike_credit(objectGoods.optInt("beike_credit"));
                        spellGoodsBean.setService_level(objectGoods.optString("service_level"));
                        if (objectGoods.has("store")){
                            spellGoodsBean.setStock_qty(objectGoods.optInt("store"));
                        }else{
                            spellGoodsBean.setStock_qty(0);
                        }
                        spellGoodsBean.setPicInfo(new String[]{objectGoods.optJSONArray("pic_info").optString(0)});
                        arrayList.add(spellGoodsBean);
                    }
                }
            }

            // 全部商品
            JSONArray store_all_Arr = json.optJSONArray("stores_all_goods");
            // All goods get their own 全部商品 section after the activity sections, built with the
            // same fields and defaults as the activity rows.
            if (store_all_Arr.length()>0){
                AreaGoodsListBean titleAllBean=new AreaGoodsListBean((byte) 52);
                titleAllBean.setTitle("全部商品");
                arrayList.add(titleAllBean);
                for (int i=0;i<store_all_Arr.length();i++){
                    AreaGoodsListBean allGoodsBean = new AreaGoodsListBean((byte) 53);
                    JSONObject objectGoods = store_all_Arr.optJSONObject(i);
                    allGoodsBean.setTitle(objectGoods.optString("title"));
                    allGoodsBean.setGoods_id(objectGoods.optString("goods_id"));
                    allGoodsBean.setSale_price((float) objectGoods.optDouble("sale_price"));
                    allGoodsBean.setVip_price((float) objectGoods.optDouble("vip_price"));
                    allGoodsBean.setBeike_credit(objectGoods.optInt("beike_credit"));
                    allGoodsBean.setService_level(objectGoods.optString("service_level"));
                    if (objectGoods.has("store")){
                        allGoodsBean.setStock_qty(objectGoods.optInt("store"));
                    }else{
                        allGoodsBean.setStock_qty(0);
                    }
                    allGoodsBean.setPicInfo(new String[]{objectGoods.optJSONArray("pic_info").optString(0)});
                    arrayList.add(allGoodsBean);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed. Rows added before it remain in arrayList, so a
            // failure partway through yields a partial page.
            e.printStackTrace();
        }
    }


}
