/*
 * Builds one market tab row from a JSON response, with the (String, int) constructor choosing a
 * parser: banner carousel, category list, background and icon images, or a street advert. Each
 * parser fills only its own field (bannerList, goodsTitles, iconList with searchBg and bannerBg,
 * or showAdvert), and most of them also set itemViewType, so a caller reads the getter that
 * matches the row's view type. The nested static classes each hold one parsed entry. Parse errors
 * are printed, and whatever was filled before the error is kept.
 */
package com.brinelia.mth.activity.market.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域商品
 */

public class MarketTabBean {
    /**
     * No parser here fills this list; it is only set through setArrayList.
     */
    private ArrayList<MarketTabBean> arrayList;
    /**
     * Left at 0 by the category parser, and by the advert parser when no entry matches.
     */
    protected byte itemViewType;
    private String searchBg;
    private String bannerBg;
    public byte getItemViewType() {
        return itemViewType;
    }

    public MarketTabBean() {
    }

    public MarketTabBean(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Types other than 120, 112, 130 and 140 build nothing, leaving every list null and
     * itemViewType 0.
     */
    public MarketTabBean(String data, int type) {
        switch (type) {
            case 120://区域商品列表首页轮播图
                areaGoodsBanner(data);
                break;
            case 112://区域商品类别
                areaGoodsTitles(data);
                break;
            case 130:
                showBgOrIcon(data);
                break;
            case 140:
                showAdvertBean(data);
                break;
        }
    }

    private ShowAdvert showAdvert;

    private void showAdvertBean(String data) {
        try {
            // Each entry of "list" is parsed on its own; only one whose advert_position equals
            // "streetAdvert" is kept, and a later match replaces an earlier one.
            JSONArray array = new JSONObject(data).optJSONArray("list");
            // A missing or empty list returns with showAdvert null and itemViewType unchanged.
            if (array == null || array.length() == 0) return;
            for (int i = 0; i < array.length(); i++) {
                ShowAdvert bean = JsonUtil.parseJsonToBean(array.optString(i), ShowAdvert.class);
                if (TextUtils.equals("streetAdvert", bean.getAdvert_position())) {
                    // The view type becomes 19 only when a street advert is found, so a type-19
                    // row always carries a non-null showAdvert.
                    itemViewType = (byte) 19;
                    showAdvert = bean;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One advert entry; this class reads only advert_position, and the other fields are held for
     * whoever displays the advert.
     */
    public static class ShowAdvert {
        private String advert_position;
        private String gapc_id;
        private String jump_type;
        private String link_path;
        private String pic_info;
        private List<String> pic_info_url;

        public String getAdvert_position() {
            return advert_position;
        }

        public void setAdvert_position(String advert_position) {
            this.advert_position = advert_position;
        }

        public String getGapc_id() {
            return gapc_id;
        }

        public void setGapc_id(String gapc_id) {
            this.gapc_id = gapc_id;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getLink_path() {
            return link_path;
        }

        public void setLink_path(String link_path) {
            this.link_path = link_path;
        }

        public String getPic_info() {
            return pic_info;
        }

        public void setPic_info(String pic_info) {
            this.pic_info = pic_info;
        }

        public List<String> getPic_info_url() {
            return pic_info_url;
        }

        public void setPic_info_url(List<String> pic_info_url) {
            this.pic_info_url = pic_info_url;
        }
    }

    public String getSearchBg() {
        return searchBg;
    }

    public void setSearchBg(String searchBg) {
        this.searchBg = searchBg;
    }

    public String getBannerBg() {
        return bannerBg;
    }

    public void setBannerBg(String bannerBg) {
        this.bannerBg = bannerBg;
    }

    /**
     * Every entry parsed from gdShareAdvertList, including those also copied into searchBg or
     * bannerBg.
     */
    private ArrayList<ShowBgOrIcon> iconList;

    private void showBgOrIcon(String data) {
        try {
            // The view type and empty list are set before parsing, so a missing, empty or invalid
            // response still yields a type-18 row with an empty iconList.
            itemViewType = (byte) 18;
            iconList = new ArrayList<>();
            JSONArray array = new JSONObject(data).optJSONArray("gdShareAdvertList");
            if (array == null || array.length() == 0) return;
            for (int i = 0; i < array.length(); i++) {
                ShowBgOrIcon bgOrIcon = JsonUtil.parseJsonToBean(array.optString(i), ShowBgOrIcon.class);
                // picInfo goes to searchBg for imgLocation "searchColumn" and to bannerBg for
                // "bannerMap"; later matches overwrite earlier ones, and every entry is added to
                // iconList either way.
                if (TextUtils.equals("searchColumn", bgOrIcon.getImgLocation())) {
                    searchBg = bgOrIcon.getPicInfo();
                }
                if (TextUtils.equals("bannerMap", bgOrIcon.getImgLocation())) {
                    bannerBg = bgOrIcon.getPicInfo();
                }
                iconList.add(bgOrIcon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static class ShowBgOrIcon {
        private String id;
        private String imgLocation;
        private String imgType;
        private String picInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgLocation() {
            return imgLocation;
        }

        public void setImgLocation(String imgLocation) {
            this.imgLocation = imgLocation;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public String getPicInfo() {
            return picInfo;
        }

        public void setPicInfo(String picInfo) {
            this.picInfo = picInfo;
        }
    }

    private ArrayList<AreaGoodsBanner> bannerList;

    private void areaGoodsBanner(String data) {
        // Set before parsing, so this row is type 16 even when the list is missing or the JSON is
        // invalid, with bannerList then empty.
        itemViewType = (byte) 16;
        bannerList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(data);
            JSONArray dataArray = obj.optJSONArray("list");
            if (dataArray == null || dataArray.length() == 0) {
                return;
            }
            for (int i = 0; i < dataArray.length(); i++) {
                AreaGoodsBanner banner = new AreaGoodsBanner();
                // optString gives an empty string for a missing key, so each banner gets non-null
                // text; the JSON key url goes to pathUrl and image goes to bannerUrl.
                String path = dataArray.optJSONObject(i).optString("url");
                String title = dataArray.optJSONObject(i).optString("title");
                String category = dataArray.optJSONObject(i).optString("category");
                String goodType = dataArray.optJSONObject(i).optString("jump_type");
                String bannerUrl = dataArray.optJSONObject(i).optString("image");
                banner.setTitle(title);
                banner.setPathUrl(path);
                banner.setCategory(category);
                banner.setGoodType(goodType);
                banner.setBannerUrl(bannerUrl);
                bannerList.add(banner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled by hand in areaGoodsBanner, so its field names need not match the JSON keys.
     */
    public static class AreaGoodsBanner {
        private String title;
        private String pathUrl;
        private String category;
        private String bannerUrl;
        private String goodType;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPathUrl() {
            return pathUrl;
        }

        public void setPathUrl(String pathUrl) {
            this.pathUrl = pathUrl;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }

    private ArrayList<AreaGoodsTitle> goodsTitles;

    private void areaGoodsTitles(String data) {
        // Created first so a missing or empty category_list leaves an empty list; this parser
        // never sets itemViewType.
        goodsTitles = new ArrayList<>();
        try {
            JSONObject objData = new JSONObject(data);
            JSONArray arrData = objData.optJSONArray("category_list");
            if (arrData == null || arrData.length() == 0) return;
            for (int i = 0; i < arrData.length(); i++) {
                // Entries for which parseJsonToBean returns null are skipped, so goodsTitles can
                // be shorter than category_list.
                AreaGoodsTitle title = JsonUtil.parseJsonToBean(arrData.optString(i), AreaGoodsTitle.class);
                if (title != null) {
                    goodsTitles.add(title);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ShowAdvert getShowAdvert() {
        return showAdvert;
    }

    public void setShowAdvert(ShowAdvert showAdvert) {
        this.showAdvert = showAdvert;
    }

    public ArrayList<ShowBgOrIcon> getIconList() {
        return iconList;
    }

    public void setIconList(ArrayList<ShowBgOrIcon> iconList) {
        this.iconList = iconList;
    }

    /**
     * One category from category_list, carrying its own list of SubTitle labels.
     */
    public static class AreaGoodsTitle {
        private String cat_name;
        private String cat_name_fu;
        private String keywords;
        private List<SubTitle> lable_type_list;

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCat_name_fu() {
            return cat_name_fu;
        }

        public void setCat_name_fu(String cat_name_fu) {
            this.cat_name_fu = cat_name_fu;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public List<SubTitle> getLable_type_list() {
            return lable_type_list;
        }

        public void setLable_type_list(List<SubTitle> lable_type_list) {
            this.lable_type_list = lable_type_list;
        }

    }

    /**
     * One label entry nested in an AreaGoodsTitle's lable_type_list.
     */
    public static class SubTitle {
        private String labelId;
        private String labelPromotion;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelPromotion() {
            return labelPromotion;
        }

        public void setLabelPromotion(String labelPromotion) {
            this.labelPromotion = labelPromotion;
        }
    }


    /**
     * Overrides whatever view type a parser chose.
     */
    public void setItemViewType(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ArrayList<AreaGoodsBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<AreaGoodsBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<AreaGoodsTitle> getGoodsTitles() {
        return goodsTitles;
    }

    public void setGoodsTitles(ArrayList<AreaGoodsTitle> goodsTitles) {
        this.goodsTitles = goodsTitles;
    }

    /**
     * Returns the stored list directly; it stays null unless setArrayList was called.
     */
    public ArrayList<MarketTabBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MarketTabBean> arrayList) {
        this.arrayList = arrayList;
    }
}
