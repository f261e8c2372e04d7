/*
 * Models one row of the mall home list, and its constructors parse server JSON either into a list
 * of such rows held in arrayList or into banner entries held in bannerList. The (String, String)
 * constructor builds four fixed category rows plus an optional promo banner. The (String, true)
 * constructor fills bannerList, and the (String, false) constructor turns "recommendList" into
 * goods rows whose image URL is looked up in "doc_url". Each row carries an itemViewType byte that
 * tells row kinds apart, and several String fields double as storage for banner category, title,
 * jump type, content and RGB text through alias accessors. Rows can travel as a Parcelable, which
 * carries only some of the fields.
 */
package com.brinelia.mth.activity.mall.model.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brinelia.mth.R;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.StringUtil;

import dinn.logcat.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodsListBean implements Parcelable {

    private byte itemViewType;
    /**
     * Holds a string resource id such as R.string.classify_mall in rows built by loadClassify,
     * loadClassifyBanner and analyzeClassifyGoodsList.
     */
    private int sign;               //如果是分类列表请求 由上级界面赋值，代表什么分类
    private String error_code;      //分类
    private String goods_title;     //标题
    private String data;            //跳转类型
    private String activity_type;   //活动类型,分类也用上
    private String error_msg;       //弹幕背景颜色
    private String url;             //广告图地址
    /**
     * Holds a mipmap resource id set by loadClassify, not a URL; it stays 0 when the switch there
     * sets none.
     */
    private int pathUrl;            //空图地址
    /**
     * Filled only by analyzeMallBannerList; null for beans built any other way.
     */
    private ArrayList<HomeMallBanner> bannerList;

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel exactly, because Parcel values
        // are positional. pathUrl, give_beike, is_give_beike, goods_desc, bannerList and arrayList
        // are not written and come back as 0 or null after a round trip.
        dest.writeByte(this.itemViewType);
        dest.writeString(this.activity_type);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_title);
        dest.writeString(this.sub_title);
        dest.writeFloat(this.goods_price);
        dest.writeFloat(this.market_price);
        dest.writeString(this.url);
        dest.writeFloat(this.goods_hongbao);
        dest.writeInt(this.goods_beike);
        dest.writeInt(this.sign);
        dest.writeString(this.error_code);
        dest.writeString(this.data);
        dest.writeString(this.error_msg);
    }

    public static final Creator<MallGoodsListBean> CREATOR = new Creator<MallGoodsListBean>() {
        @Override
        public MallGoodsListBean createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel wrote, going through the setters; goods_beike
            // therefore also restores a background colour when a row carried one.
            MallGoodsListBean bean = new MallGoodsListBean();
            bean.setItemViewType(source.readByte());
            bean.setActivity_type(source.readString());
            bean.setGoods_id(source.readString());
            bean.setGoods_title(source.readString());
            bean.setSub_title(source.readString());
            bean.setGoods_price(source.readFloat());
            bean.setMarket_price(source.readFloat());
            bean.setUrl(source.readString());
            bean.setGoods_hongbao(source.readFloat());
            bean.setGoods_beike(source.readInt());
            bean.setSign(source.readInt());
            bean.setError_code(source.readString());
            bean.setData(source.readString());
            bean.setError_msg(source.readString());
            return bean;
        }

        @Override
        public MallGoodsListBean[] newArray(int size) {
            return new MallGoodsListBean[size];
        }
    };

    /**
     * Holds the rows built by the parsing constructors; null for beans made with the no-arg or
     * byte constructor unless setArrayList is called.
     */
    private ArrayList<MallGoodsListBean> arrayList = null;
    //商品列表
    private String goods_id;
    private String sub_title;
    private float goods_price;
    private float market_price;
    /**
     * Besides a goods count, this also carries an ARGB background colour in category rows built by
     * analyzeMall(String, String).
     */
    private int goods_beike = 0;
    private float goods_hongbao;
    private String give_beike;
    private String is_give_beike;
    private String goods_desc;

    public MallGoodsListBean() {
        super();
    }

    public MallGoodsListBean(byte itemViewType) {
        super();
        this.itemViewType = itemViewType;
    }

    /**
     * Builds the category section: ret must be a JSON object, and bannerRet must be a JSON array
     * of banner entries.
     */
    public MallGoodsListBean(String ret, String bannerRet) {
        super();
        analyzeMall(ret, bannerRet);
    }

    /**
     * true parses ret as a banner response into bannerList; false parses it as a recommendation
     * response into arrayList.
     */
    public MallGoodsListBean(String ret, boolean isBanner) {
        super();
        if (isBanner) {
            analyzeMallBannerList(ret);
        } else {
            analyzeMall(ret);
        }
    }


    /**
     * Result order is fixed: mall, hometown, beeke and redpaper category rows, then the promo
     * banner row if one matched. An empty or null ret returns with arrayList empty.
     */
    private void analyzeMall(String ret, String bannerRet) {
        arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(ret)) {
            return;
        }
        try {
            // 校验返回数据格式
            new JSONObject(ret);

            MallGoodsListBean adVip = new MallGoodsListBean((byte) 18);


            // bannerRet must be a JSON array; invalid JSON leaves bannerAcquire null, and the four
            // categories are still added.
            MallGoodsListBean bannerAcquire = null;
            // Any failure here, including bannerRet that is not a JSON array, is caught locally,
            // so the category rows are still built with a white background.
            try {
                bannerAcquire = loadClassifyBanner(R.string.vip_ad, bannerRet);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Colour choice: white when no "sytb" banner matched; otherwise the banner's RGB text.
            // For example, "255,240,200" gives Color.rgb(255, 240, 200), and an empty RGB string
            // gives black.
            int backgroundColor = Color.WHITE;

            if (bannerAcquire != null) {
                int[] rgb = getRGB(bannerAcquire.getRGB());
                backgroundColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
                adVip.setContent(bannerAcquire.getContent());
                adVip.setTitle(bannerAcquire.getTitle());
            }
            adVip.setGoods_beike(backgroundColor);


            if (arrayList != null && arrayList.size() > 0) {
                arrayList.clear();
            }

            // 中间的分类
            arrayList.add(loadClassify(R.string.classify_mall, backgroundColor));
            arrayList.add(loadClassify(R.string.classify_hometown, backgroundColor));
            arrayList.add(loadClassify(R.string.classify_beeke, backgroundColor));
            arrayList.add(loadClassify(R.string.classify_redpaper, backgroundColor));

            //广告图
            if (bannerAcquire != null) {
                // This is the row returned by loadClassifyBanner itself, with view type 21 and
                // sign R.string.vip_ad.
                arrayList.add(bannerAcquire);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits comma-separated text into up to three ints, defaulting each slot to 0. "255, 240,200"
     * gives {255, 0, 200}, because " 240" has a space that Integer.parseInt rejects. "10,20" gives
     * {10, 20, 0}.
     */
    private int[] getRGB(String rgb) {
        int[] arrRGB = {0, 0, 0};
        if (!TextUtils.isEmpty(rgb)) {
            String[] split = TextUtils.split(rgb, ",");
            // Extra parts beyond three are ignored, so "1,2,3,4" gives {1, 2, 3}.
            int iLength = split.length < 3 ? split.length : 3;
            for (int i = 0; i < iLength; i++) {
                int iStrRGB = 0;

                try {
                    iStrRGB = Integer.parseInt(split[i]);
                } catch (Exception e) {
                    LogUtil.e("数据转换错误：" + e.getMessage());
                    iStrRGB = 0;
                } finally {
                    // Runs whether parsing succeeded or not, so every slot up to iLength is
                    // written exactly once.
                    arrRGB[i] = iStrRGB;
                }

            }
        }
        return arrRGB;
    }

    /**
     * Only the "recommendList" key is read; an empty or null ret, or invalid JSON, leaves
     * arrayList empty.
     */
    private void analyzeMall(String ret) {
        arrayList = new ArrayList<>();
        if (TextUtils.isEmpty(ret)) {
            return;
        }
        try {
            JSONObject objData = new JSONObject(ret);
            // doc_url maps path ids to image URLs. When it is absent, analyzeMallChildRecommend
            // returns without adding any row.
            JSONObject objDoc_url = objData.optJSONObject("doc_url");

            if (objData.has("recommendList")) {
                //公用的推荐
                JSONArray arr = objData.optJSONArray("recommendList");
                if (arr.length() > 0) {
                    analyzeMallChildRecommend(arrayList, arr, objDoc_url);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a title row (23), a banner row (21), and one row (22) that carries the whole goods
     * array as JSON text. Nothing is appended when dataName is absent, doc_url is null or the
     * array is empty.
     */
    private void analyzeClassifyGoodsList(JSONObject objDoc_url, JSONObject objData, String dataName, int classifyName, String bannerRet) throws JSONException {
        if (!objData.has(dataName)) {
            return;
        }
        if (objDoc_url == null) {
            return;
        }
        JSONArray arrGoodsList = objData.optJSONArray(dataName);
        if (arrGoodsList.length() == 0) {
            return;
        }
        // Created here only if no constructor made it, so rows append after any already present.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }

        //标题
        arrayList.add(loadClassifyTitle(classifyName));
        //广告图
        arrayList.add(loadClassifyBanner(classifyName, bannerRet));

        //拼接适配器需要展示的图片地址
        for (int i = 0; i < arrGoodsList.length(); i++) {
            String name = "";
            String pic_info = arrGoodsList.optJSONObject(i).optString("pic_info");//图片
            if (!TextUtils.isEmpty(pic_info)) {
                // Backslashes are removed before the picture text is parsed as a JSON array; only
                // the first element's path_id is used.
                String rep = pic_info.replaceAll("\\\\", "");
                JSONArray arr = new JSONArray(rep);
                JSONObject pic = arr.optJSONObject(0);
                String path_id = pic == null ? "" : pic.optString("path_id");
                if (objDoc_url.has(path_id)) {
                    name = objDoc_url.optString(path_id);
                }
            }
            // put edits the element inside arrGoodsList, so the toString below includes img_url.
            // An element with no picture or no matching path id gets an empty string.
            arrGoodsList.optJSONObject(i).put("img_url", name);
        }

        //具体商品
        MallGoodsListBean adVip = new MallGoodsListBean((byte) 22);
        // goods_title holds the serialized goods array rather than a title, and sign records which
        // category it belongs to.
        adVip.setGoods_title(arrGoodsList.toString());
        adVip.setSign(classifyName);
        arrayList.add(adVip);
    }

    /**
     * Builds a category row with view type 19, its resource id in sign and the background colour
     * in goods_beike. The switch picks the icon and image for that id.
     */
    private MallGoodsListBean loadClassify(int classify, int backgroundColor) {
        MallGoodsListBean classifyBean = new MallGoodsListBean((byte) 19);
        classifyBean.setSign(classify);

        classifyBean.setGoods_beike(backgroundColor);
        switch (classify) {
            case R.string.classify_beeke:
                classifyBean.setPathUrl(R.mipmap.bk_classify_exchange);
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/home_page_beeke.png");
                break;
            case R.string.classify_hometown:
                classifyBean.setPathUrl(R.mipmap.bk_classify_hometwon);
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/home_page_xrzx2.png");
                break;
            case R.string.classify_mall:
                classifyBean.setPathUrl(R.mipmap.bk_classify_check);
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/home_page_sc2.png");
                break;
            // This case sets only url, so pathUrl stays 0; ids matching no case leave url null as
            // well.
            case R.string.classify_mobile_charges:
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/home_page_sjcz2.png");
                break;
            case R.string.classify_redpaper:
                classifyBean.setPathUrl(R.mipmap.bk_classify_libao);
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/home_page_lb2_2.png");
                break;
            case R.string.classify_streets:
                classifyBean.setPathUrl(R.mipmap.bk_classify_market);
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/home_page_xrzx2.png");
                break;
        }

        return classifyBean;
    }

    //分类标题
    private MallGoodsListBean loadClassifyTitle(int nameId) {
        // Resolves the resource id through the application context from
        // BApplication.getInstance(), so that instance must exist when parsing runs.
        MallGoodsListBean classifyBean = new MallGoodsListBean((byte) 23);
        classifyBean.setGoods_title(BApplication.getInstance().getApplicationContext().getResources().getString(nameId));
        return classifyBean;
    }

    //每一个类小标题
    private MallGoodsListBean loadItemTitle(String title) {
        // Same view type 23 as loadClassifyTitle, but it takes the title text directly instead of
        // a resource id.
        MallGoodsListBean classifyBean = new MallGoodsListBean((byte) 23);
        classifyBean.setGoods_title(title);
        return classifyBean;
    }

    //分类广告图 ，跟据请求标识去取对应的参数，便于跳转，
    private MallGoodsListBean loadClassifyBanner(int nameId, String bannerRet) throws JSONException {
        // bannerRet is re-parsed as a JSON array on every call, throwing JSONException if it is
        // not one, and the first element with the wanted category wins. With
        // [{"category":"libao","img_url":"a.webp"}], classify_redpaper gets url "a.webp", while
        // classify_mall finds no "bksc" entry and falls back to its built-in default image.
        MallGoodsListBean classifyBean = new MallGoodsListBean((byte) 21);
        classifyBean.setSign(nameId);

        JSONArray array = new JSONArray(bannerRet);
        switch (nameId) {
            case R.string.classify_mall:
                for (int i = 0; i < array.length(); i++) {
                    if (TextUtils.equals(array.optJSONObject(i).optString("category"), "bksc")) {
                        classifyBean.setUrl(array.optJSONObject(i).optString("img_url", ""));
                        return classifyBean;
                    }
                }
                //默认
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/banner_bkshch.webp");
                break;
            case R.string.classify_redpaper:
                for (int i = 0; i < array.length(); i++) {
                    if (TextUtils.equals(array.optJSONObject(i).optString("category"), "libao")) {
                        classifyBean.setUrl(array.optJSONObject(i).optString("img_url", ""));
                        return classifyBean;
                    }
                }
                //默认
                classifyBean.setUrl("https://cdn.example/communityDocs/bkcqapp/banner_hbzhz.webp");
                break;
            case R.string.vip_ad:
                for (int i = 0; i < array.length(); i++) {
                    // Unlike the mall and redpaper cases, a match here also copies title, jump
                    // type, content and RGB into the aliased fields, and no match returns null
                    // instead of a default.
                    if (TextUtils.equals(array.optJSONObject(i).optString("category"), "sytb")) {
                        classifyBean.setUrl(array.optJSONObject(i).optString("img_url", ""));
                        classifyBean.setTitle(array.optJSONObject(i).optString("title", ""));
                        classifyBean.setJumpType(array.optJSONObject(i).optString("jump_type", ""));
                        classifyBean.setContent(array.optJSONObject(i).optString("content", ""));
                        classifyBean.setRGB(array.optJSONObject(i).optString("RGB", ""));
                        classifyBean.setCategory("sytb");
                        return classifyBean;
                    }
                }
                return null;
        }

        // An id matching no case returns a row with only view type 21 and sign set; its url stays
        // null.
        return classifyBean;
    }

    //分类、弹幕文字、跳转类型、弹幕内容描述、弹幕背景颜色借用已有字段存放

    public void setCategory(String Category) {
        // These alias fields are all written to the Parcel, so values stored through the alias
        // setters survive a round trip.
        this.error_code = Category;
    }

    public void setTitle(String title) {
        this.goods_title = title;
    }

    public void setJumpType(String jumpType) {
        this.data = jumpType;
    }

    public void setContent(String content) {
        // Shares activity_type, so getContent and getActivity_type return the same value.
        this.activity_type = content;
    }

    public void setRGB(String RGB) {
        this.error_msg = RGB;
    }

    public String getCategory() {
        return error_code;
    }

    public String getTitle() {
        return goods_title;
    }

    public String getJumpType() {
        return data;
    }

    public String getContent() {
        return activity_type;
    }

    public String getRGB() {
        return error_msg;

    }


    /**
     * Each element becomes a row with view type 24, appended to arr; a null doc_url or a null
     * array adds nothing.
     */
    private void analyzeMallChildRecommend(ArrayList<MallGoodsListBean> arr, JSONArray arrRecommend, JSONObject objDoc_url) throws JSONException {
        if (arrRecommend == null) {
            return;
        }
        if (objDoc_url == null) {
            return;
        }


        //具体商品
        if (arr == null) {
            arr = new ArrayList<>();
        }
        for (int i = 0; i < arrRecommend.length(); i++) {
            JSONObject jsonObject = arrRecommend.optJSONObject(i);
            // The row is built from the element's JSON text by JsonUtil.parseJsonToBean before its
            // view type and image are set.
            MallGoodsListBean bean = JsonUtil.parseJsonToBean(arrRecommend.optString(i), MallGoodsListBean.class);

            bean.setItemViewType((byte) 24);
            String pic_info = jsonObject.optString("pic_info");//图片
            // Here each backslash becomes a double quote before parsing, so pic_info must be valid
            // JSON array text after that substitution or a JSONException ends the whole loop.
            String rep = pic_info.replaceAll("\\\\", "\"");
            JSONArray arrContent = new JSONArray(rep);
            JSONObject pic = arrContent.optJSONObject(0);
            String path_id = pic == null ? "" : pic.optString("path_id");
            // url is set only on a lookup hit. With pic_info [{"path_id":"p1"}] and doc_url
            // {"p1":"img.png"}, url becomes "img.png".
            if (objDoc_url.has(path_id)) {
                bean.setUrl(objDoc_url.optString(path_id));
            }

            arr.add(bean);
        }
    }

    /**
     * bannerList is replaced before parsing, so it is empty rather than null after a JSON error;
     * in that case itemViewType keeps its previous value.
     */
    private void analyzeMallBannerList(String bannerRet) {
        bannerList = new ArrayList<HomeMallBanner>();
        try {
            JSONObject objData = new JSONObject(bannerRet);
            JSONArray arrBanner = objData.optJSONArray("list");
            // An empty "list" still marks the row as view type 17, so a banner row exists with no
            // entries.
            if (arrBanner.length() == 0) {
                setItemViewType((byte) 17);
                return;
            }
            for (int i = 0; i < arrBanner.length(); i++) {
                HomeMallBanner mallBanner = new HomeMallBanner();

                // Key mapping matches the one in GoodsListBean: "url" becomes pathUrl, "jump_type"
                // becomes goodType and "image" becomes bannerUrl.
                String pathUrl = arrBanner.optJSONObject(i).optString("url");
                String title = arrBanner.optJSONObject(i).optString("title");
                String category = arrBanner.optJSONObject(i).optString("category");
                String goodType = arrBanner.optJSONObject(i).optString("jump_type");
                String bannerUrl = arrBanner.optJSONObject(i).optString("image");

                mallBanner.setTitle(title);
                mallBanner.setPathUrl(pathUrl);
                mallBanner.setCategory(category);
                mallBanner.setGoodType(goodType);
                mallBanner.setBannerUrl(bannerUrl);

                bannerList.add(mallBanner);

            }
            setItemViewType((byte) 17);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public float getGoods_price() {
        return goods_price;
    }

    public float getMarket_price() {
        return market_price;
    }

    public float getMarket_price2() {
        return market_price;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public int getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(int pathUrl) {
        this.pathUrl = pathUrl;
    }

    public ArrayList<MallGoodsListBean> getArrayList() {
        return arrayList;
    }

    public String getGoods_hongbao() {
        // Returns text formatted by StringUtil.getPrice, not the float that setGoods_hongbao and
        // the Parcel use.
        return StringUtil.getPrice(goods_hongbao);
    }

    public int getGoods_beike() {
        return goods_beike;
    }

    public void setGoods_beike(int goods_beike) {
        this.goods_beike = goods_beike;
    }

    public int getGive_beike() {
        // Null or empty text gives 0; otherwise the text is parsed as a decimal int, e.g. "5"
        // gives 5.
        return TextUtils.isEmpty(give_beike) ? 0 : Integer.parseInt(give_beike);
    }

    public String getIs_give_beike() {
        return is_give_beike;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public byte getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(byte itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setGoods_price(float goods_price) {
        this.goods_price = goods_price;
    }

    public void setMarket_price(float market_price) {
        this.market_price = market_price;
    }

    public void setGoods_hongbao(float goods_hongbao) {
        this.goods_hongbao = goods_hongbao;
    }

    public void setArrayList(ArrayList<MallGoodsListBean> arrayList) {
        this.arrayList = arrayList;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }


    /**
     * 轮播图
     */
    public ArrayList<HomeMallBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<HomeMallBanner> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * One carousel entry built by analyzeMallBannerList; every field is a String copied from the
     * banner JSON.
     */
    public static class HomeMallBanner {

        private String pathUrl;
        private String title;
        private String category;
        private String goodType;
        private String bannerUrl;

        public HomeMallBanner() {
        }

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

}
