/*
 * Sends the mall's banner, goods-list and goods-detail requests through getRequestUnLogin and
 * turns each response into a bean for a single Callback. Every request passes a BaseModelCallback
 * tagged with a numeric code, and the success override switches on that code to pick the bean type
 * and the callback method. The failed override closes the loading indicator, shows a toast and
 * forwards the error. Two responses, the home banner (200) and the home goods list (100), start a
 * follow-up recommendation request for page 1 with 10 items, so those screens receive two
 * callbacks in turn.
 */
package com.brinelia.mth.activity.mall.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.activity.mall.model.bean.MallGoodsListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MallModel extends BaseModel {
    /**
     * May be null; success then drops every result, while failed still shows its toast.
     */
    private Callback callback;

    public interface Callback {
        void onMallHomeBannerList(MallGoodsListBean bean, boolean isMore);

        void onShowAreaBannerList(GoodsListBean bean);

        void onMallHomeClassList(ArrayList<MallGoodsListBean> mallGoodsListBeanArrayList, boolean isMore);

        void onMallGoodsListData(ArrayList<MallGoodsListBean> mallGoodsListBeanArrayList);

        void onSecondGoodsListData(GoodsListBean bean);

        /**
         * 商品详情接口
         * @param bean
         */
        void getGoodsDetailInfoV2(GoodsDetailV2Bean bean);

        void onFailed(String err_code, String err_msg);
    }

    public MallModel(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 商城首页banner
     */
    public void requestMallBanner() {
        HashMap<String, String> mapParams = new HashMap<>();
        // Code 200 ties this request to the home-banner branch of success, which builds the bean
        // with the flag true.
        mapParams.put("category", "index_slide");
        mapParams.put("subtopic", "");
        getRequestUnLogin("https://api.mall.example/openapi/goods", "gdAppAdvert.app.selectGdAppAdvertList",
                new BaseModelCallback(200), new String[]{"params"}, mapParams);
    }

    private void requestMallGoodsList(MallGoodsListBean mallGoodsListBean) {
        Bundle b = new Bundle();
        // The Bundle travels with the request code and comes back as outState in success, where
        // code 100 reads the banner URL to build the list bean.
        b.putString("banner", mallGoodsListBean.getUrl());
        getRequestUnLogin("https://api.mall.example/openapi/goods", "psGoods.homeGoodsFind_V1",
                new BaseModelCallback(100, b), null, new HashMap<>());
    }

    /**
     * 热门推荐
     */
    public void requestRecommendGoods(int currentPage, int count) {
        getRequestUnLogin("https://api.mall.example/openapi/goods", "psGoods.findCommendGoods",
                new BaseModelCallback(101),
                new String[]{"params","page"},
                new HashMap<String, String>(),
                getPagesMap(currentPage, count));
    }

    /**
     * @param moduleName
     * @param currentPage
     * @param count
     * @param type        1  优质商品 2  家乡商品
     */
    public void requestSecondGoodsList(String moduleName, String keywords, int currentPage, int count, String type) {
        // A null or empty keyword becomes an empty goods_like, so the key is present in every
        // request.
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_like", keywords);
        // Type "1" files moduleName under label_promotion and type "2" under product_location,
        // each with a fixed label_type; any other type, null included, sends moduleName as
        // label_promotion and no label_type at all.
        if (TextUtils.equals(type, "1")) {
            map.put("label_promotion", moduleName);
            map.put("product_location", "");
            map.put("label_type", "highQualityGoods");
        } else if (TextUtils.equals(type, "2")) {//家乡
            map.put("label_promotion", "");
            map.put("product_location", moduleName);
            map.put("label_type", "hometownAceGoods");
        } else {
            map.put("product_location", "");
            map.put("label_promotion", moduleName);
        }
        getRequestUnLogin("https://api.mall.example/openapi/goods", "psGoods.consumer.beiKeGoodsForListPageFind",
                new BaseModelCallback(300),
                new String[]{"params","page"},
                map,
                getPagesMap(currentPage, count));
    }

    /**
     * 专区 banner
     *
     * @param labId
     * @param labType
     */
    public void requestGoodsBanner(String labId, String labType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", labType);
        map.put("subtopic", labId);
        getRequestUnLogin("https://api.mall.example/openapi/goods", "gdAppAdvert.app.selectGdAppAdvertList",
                new BaseModelCallback(120), new String[]{"params"}, map);
    }

    /**
     * 红包专区
     */
    public void requestSecondRedPageList(String moduleName, String keywords, int currentPage, int count) {
        HashMap<String, String> map = new HashMap<>();
        // The "全部" tab clears the filter by sending an empty label_promotion.
        if (TextUtils.equals(moduleName, "全部")) {
            moduleName = "";
        }
        map.put("label_promotion", moduleName);
        // moduleName "8" is routed to code 401 instead of 400, so success tags that list "HDMS_07"
        // rather than "HDMS_08"; the check runs after the "全部" reset.
        getRequestUnLogin("https://api.mall.example/openapi/goods", "psGoods.consumer.hongbaoGoodsForListPageFind",
                new BaseModelCallback(TextUtils.equals(moduleName, "8") ? 401 : 400),
                new String[]{"params","page"},
                map,
                getPagesMap(currentPage, count));
    }

    /**
     * 贝壳兑换
     *
     * @param moduleName
     */
    public void requestSecondBeekeList(String moduleName, String keywords, int currentPage, int count) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.equals(moduleName, "全部")) {
            moduleName = "";
        }
        map.put("label_promotion", moduleName);
        // The fixed goods_source value limits this list to exchange goods, and code 310 makes
        // success tag the result "HDMS_09".
        map.put("goods_source", "exchange");
        getRequestUnLogin("https://api.mall.example/openapi/goods", "psGoods.consumer.beiKeExchangeGoodsForListPageFind",
                new BaseModelCallback(310),
                new String[]{"params","page"},
                map,
                getPagesMap(currentPage, count));
    }

    /**
     * 商城商品详情
     *
     * @param goods_id
     * @param service
     */
    public void requestGoodsDetail(String goods_id, String service) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        // member_id is added only for a logged-in user; otherwise the request carries goods_id
        // alone.
        if (BApplication.getInstance().isLogin()) {
            map.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        }
        // The service name chooses the parser: "goods.beikeMallGoodsDetailFindNew" gets code 810,
        // which success parses as regular goods (type 0), and any other service gets 800, parsed
        // as a gift bag (type 1).
        getRequestUnLogin("https://api.mall.example/openapi/goods", service,
                new BaseModelCallback(TextUtils.equals(service, "goods.beikeMallGoodsDetailFindNew") ? 810 : 800),
                new String[]{"params"}, map);
    }

    @Override
    protected void success(int what, String data, Bundle outState) {
        if (callback == null) {
            return;
        }
        switch (what) {
            case 200:
                MallGoodsListBean mallGoodsListBean = new MallGoodsListBean(data, true);
                callback.onMallHomeBannerList(mallGoodsListBean, false);
                // Because of this chaining, the recommendation list is requested only after the
                // banner has reached the callback.
                requestRecommendGoods(1, 10);
                break;
            case 100:
                String url = outState.getString("banner");
                mallGoodsListBean = new MallGoodsListBean(data, url);
                callback.onMallHomeClassList(mallGoodsListBean.getArrayList(), false);
                requestRecommendGoods(1, 10);
                break;
            case 120:
                callback.onShowAreaBannerList(new GoodsListBean(data, 120));
                break;
            case 101:
                mallGoodsListBean = new MallGoodsListBean(data, false);
                callback.onMallGoodsListData(mallGoodsListBean.getArrayList());
                break;
            // Cases 300, 310, 400 and 401 all reach onSecondGoodsListData and differ only in the
            // tag passed to GoodsListBean.
            case 300:
                callback.onSecondGoodsListData(new GoodsListBean(data, "HDMS_01"));
                break;
            case 310:
                callback.onSecondGoodsListData(new GoodsListBean(data, "HDMS_09"));
                break;
            case 400:
                callback.onSecondGoodsListData(new GoodsListBean(data, "HDMS_08"));
                break;
            case 401:
                callback.onSecondGoodsListData(new GoodsListBean(data, "HDMS_07"));
                break;
            case 800://礼包商品详情
                callback.getGoodsDetailInfoV2(new GoodsDetailV2Bean(data, (byte) 1));
                break;
            case 810://商城商品详情
                callback.getGoodsDetailInfoV2(new GoodsDetailV2Bean(data, (byte) 0));
                break;
        }
    }


    @Override
    protected void failed(int what, String err_code, String data, Bundle outState) {
        // The loading indicator is closed on every failure, before the error code is examined.
        LoadingProcessUtil.getInstance().closeProcess();
        // A null or empty err_code shows no toast, but the callback below is still told of the
        // failure.
        if (!TextUtils.isEmpty(err_code)) {
            // Switching on hashCode and then calling equals matches the exact string; a different
            // code with the same hash skips the inner break and falls through to default.
            switch (err_code.hashCode()) {
                // Only "item_store_not_exist" gets the fixed 商品已下架 toast; every other non-empty
                // code shows the server message passed in data.
                case 558901121:
                    if (err_code.equals("item_store_not_exist")) {
                        ToastUtil.showToastShort("商品已下架");
                        break;
                    }
                default:
                    ToastUtil.showToastShort(data);
                    break;

            }
        }
        if (callback != null) {
            callback.onFailed(err_code, data);
        }
    }
}
