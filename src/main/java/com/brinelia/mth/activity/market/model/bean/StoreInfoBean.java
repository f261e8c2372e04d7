/*
 * Holds one store's details and its promotion labels. The two-argument constructor picks a parser
 * by its code: 100 fills the store fields through getStoreInfo, 101 fills labelTitles through
 * getLabelTitle, and any other code leaves every field at its default, as the no-argument
 * constructor does. getStoreInfo also combines the app's current location with the store's
 * coordinates to build a distance text, which it keeps in location. Both parsers print a
 * JSONException and keep whatever they set before it.
 */
package com.brinelia.mth.activity.market.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LocationUtils;
import com.brinelia.mth.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreInfoBean {
    private String address;//门店地址
    /**
     * contact_person, deliveried_range, over_amount and opened_pic_path are filled only through
     * their setters; neither parser writes them.
     */
    private String contact_person;
    private String contact_tel;//电话号码
    private String deliveried_range;
    private double latitude; //纬度
    private double longitude; //经度
    private String over_amount;
    private String stores_id;
    private String stores_name;
    private String stores_no;
    private String facade_pic_path; //门面照片
    private String opened_pic_path;//入口（开业）照片
    private String stores_pic_path;//内部照片
    private int favorite_flag;
    private int is_beike_store;
    private String shopkeeper;//判断是否为贝壳公主
    private String location;
    private List<LabelTitle> labelTitles;

    /**
     * Non-static inner class. isCheck starts false and is changed through setCheck.
     */
    public class LabelTitle{
        private String labelPromotion;
        private String goods_source;
        private String dataSources;
        private String type;
        private int isShow;
        private boolean isCheck = false;

        public String getLabelPromotion() {
            return labelPromotion;
        }

        public void setLabelPromotion(String labelPromotion) {
            this.labelPromotion = labelPromotion;
        }

        public String getGoods_source() {
            return goods_source;
        }

        public void setGoods_source(String goods_source) {
            this.goods_source = goods_source;
        }

        public String getDataSources() {
            return dataSources;
        }

        public void setDataSources(String dataSources) {
            this.dataSources = dataSources;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    public String getShopkeeper() {
        return shopkeeper;
    }

    public void setShopkeeper(String shopkeeper) {
        this.shopkeeper = shopkeeper;
    }

    public int getFavorite_flag() {
        return favorite_flag;
    }

    public void setFavorite_flag(int favorite_flag) {
        this.favorite_flag = favorite_flag;
    }

    public int getIs_beike_store() {
        return is_beike_store;
    }

    public void setIs_beike_store(int is_beike_store) {
        this.is_beike_store = is_beike_store;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getDeliveried_range() {
        return deliveried_range;
    }

    public void setDeliveried_range(String deliveried_range) {
        this.deliveried_range = deliveried_range;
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

    public String getOver_amount() {
        return over_amount;
    }

    public void setOver_amount(String over_amount) {
        this.over_amount = over_amount;
    }

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getStores_name() {
        return stores_name;
    }

    public void setStores_name(String stores_name) {
        this.stores_name = stores_name;
    }

    public String getStores_no() {
        return stores_no;
    }

    public void setStores_no(String stores_no) {
        this.stores_no = stores_no;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFacade_pic_path() {
        return facade_pic_path;
    }

    public void setFacade_pic_path(String facade_pic_path) {
        this.facade_pic_path = facade_pic_path;
    }

    public String getOpened_pic_path() {
        return opened_pic_path;
    }

    public void setOpened_pic_path(String opened_pic_path) {
        this.opened_pic_path = opened_pic_path;
    }

    public String getStores_pic_path() {
        return stores_pic_path;
    }

    public void setStores_pic_path(String stores_pic_path) {
        this.stores_pic_path = stores_pic_path;
    }

    public List<LabelTitle> getLabelTitles() {
        return labelTitles;
    }

    public void setLabelTitles(List<LabelTitle> labelTitles) {
        this.labelTitles = labelTitles;
    }

    public StoreInfoBean(){

    }
    public StoreInfoBean(String body, int what){
        switch (what){
            case 100: //门店详情
                getStoreInfo(body);
                break;
            case 101: //标签列表
                getLabelTitle(body);
                break;
        }
    }
    /** 标签列表 */
    private void getLabelTitle(String body) {
        try {
            // The list is created before parsing, so labelTitles is an empty list rather than null
            // when body is malformed or has no list array.
            labelTitles = new ArrayList<>();
            JSONObject jsonOBJ = new JSONObject(body);
            JSONArray list = jsonOBJ.optJSONArray("list");
            if(null != list && list.length()>0){
                for (int i = 0; i < list.length(); i++) {
                    LabelTitle bean = JsonUtil.parseJsonToBean(list.optString(i),LabelTitle.class);
                    labelTitles.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /** 门店详情 */
    public void getStoreInfo(String body){
        try {
            JSONObject jsonOBJ = new JSONObject(body);
            if(jsonOBJ.has("stores_info_pic")){
                JSONObject pic = jsonOBJ.optJSONObject("stores_info_pic");
                if( pic != null ){
                    // The non-empty check skips blank values. The first path is taken only when
                    // the value really is an array, so a plain string here leaves the field
                    // unchanged.
                    if( pic.has("facade_pic_path") && !TextUtils.isEmpty(pic.optString("facade_pic_path")) ){
                        JSONArray pizPic = pic.optJSONArray("facade_pic_path");
                        if( pizPic != null && pizPic.length() > 0 ){
                            facade_pic_path = pizPic.optString(0);
                        }
                    }
                    if( pic.has("stores_pic_path") && !TextUtils.isEmpty(pic.optString("stores_pic_path")) ){
                        JSONArray storPic = pic.optJSONArray("stores_pic_path");
                        if( storPic != null && storPic.length() > 0 ){
                            stores_pic_path = storPic.optString(0);
                        }
                    }
                }
            }
            favorite_flag = jsonOBJ.optInt("favorite_flag");
            JSONObject stores_info = jsonOBJ.optJSONObject("stores_info");
            if (null != stores_info) {
                // The current position comes from the application-wide location bean. The branches
                // below treat the result as metres.
                double distance = LocationUtils.getDistance(BApplication.getInstance().getLocationBean().getLatitude(), BApplication.getInstance().getLocationBean().getLongitude(), stores_info.optDouble("latitude"), stores_info.optDouble("longitude"));
                String distance1;
                // Example: 850.7 is truncated to "距您850m". 3000 becomes 3.0 km, and if getFormat1
                // renders it as "3.0", the ".0" is cut, giving "距您3km".
                if (distance < 1000) {
                    distance1 = "距您" + (int) distance + "m";
                } else {
                    distance = distance / 1000;
                    String distanceKM = StringUtil.getFormat1((float) distance);
                    if (distanceKM.endsWith(".0")) {
                        distanceKM = TextUtils.substring(distanceKM, 0, distanceKM.length() - 2);
                        distance1 = "距您" + distanceKM + "km";
                    } else {
                        distance1 = "距您" + distanceKM + "km";
                    }
                }

                this.address = stores_info.optString("address");

                // The distance text is built first but kept only when neither coordinate equals
                // 9999 and the city matches the local value. Otherwise location is set to an empty
                // string.
                double myLoc_longitude = BApplication.getInstance().getLocationBean().getLongitude();
                double myLoc_latitude = BApplication.getInstance().getLocationBean().getLatitude();
                String myloc_local = BApplication.getInstance().getLocationBean().getLocal();
                String myloc_city = BApplication.getInstance().getLocationBean().getCity();

                //是否能获取经纬度  和  是否在当前定位城市
                if (myLoc_longitude == 9999 || myLoc_latitude == 9999 || !TextUtils.equals(myloc_city,myloc_local)){
                    this.location="";
                }else{
                    this.location = distance1;
                }

                // These store fields keep their previous values when stores_info is missing or not
                // an object.
                this.stores_no = stores_info.optString("stores_no");
                this.stores_id = stores_info.optString("stores_id");
                this.stores_name = stores_info.optString("stores_name");
                this.longitude = stores_info.optDouble("longitude");
                this.latitude = stores_info.optDouble("latitude");
                this.contact_tel = stores_info.optString("contact_tel");
                this.is_beike_store = stores_info.optInt("is_beike_store");
                // shopkeeper takes the is_beike_princess key, not a key named shopkeeper.
                this.shopkeeper =stores_info.optString("is_beike_princess");
            }
        }  catch (JSONException e) {
            // Only printed, so fields set before the failure stay set.
            e.printStackTrace();
        }
    }
}
