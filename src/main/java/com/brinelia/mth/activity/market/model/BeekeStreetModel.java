/*
 * Issues the market-street requests and hands each parsed reply to a Callback. The integer given
 * to BaseModelCallback comes back as what in success or failed, where it picks the parser and the
 * callback method. Some replies start the next request. The background reply (130) leads to the
 * banner (120), then the splash advert (140), then the title list (112). The page-0 street call
 * (410) leads to a nearby (420) or city-wide (430) goods list. A Bundle passed with a request
 * carries its arguments to the reply handler, and failures close the loading dialog and reach
 * onBundle with the code negated.
 */
package com.brinelia.mth.activity.market.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsDetailBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.LoadingProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;

//蜂蜜街模块逻辑
public class BeekeStreetModel extends BaseModel {

    /**
     * Receives every parsed result; when it is null, success drops replies and none of the
     * follow-up requests in the chains are sent.
     */
    private Callback callback;

    /**
     * Each method gets one kind of parsed reply; onBundle gets failures, with what negated and the
     * message stored under err_msg.
     */
    public interface Callback {
        void onShowMarketHomeList(ArrayList<BeekeMarketBean> beekeMarketList);

        void onShowAreaGoodsList(AreaGoodsListBean areaGoodsList);

        void onShowStoreGoodsDetail(StoreGoodsDetailBean storeGoodsDetailBean);

        void onShowAreaBannerList(MarketTabBean banner);

        void onShowAreaGoodsTitle(MarketTabBean areaGoodsTitle);

        void onShowBgOrIcon(MarketTabBean bgOrIconBean);

        void onShowAdvert(MarketTabBean advertBean);

        void onBundle(int what, Bundle bundle);

    }

    public BeekeStreetModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * @param longitude 经度
     * @param latitude  纬度
     * @param page      页码
     * @param size      分页大小
     */
    public void requestBeekeStreetHomeBanner(String area_id, String area_name, double longitude, double latitude, int page, int size) {
        // Page 0 first loads the street home section and stores every argument in the bundle, so
        // case 410 in success can then request the goods list; e.g. page 0 with size 10 sends the
        // 410 request, then goods page 1 of size 10.
        if (page == 0) {//为0 先 刷新banner
            Bundle b = new Bundle();
            b.putString("area_name", area_name);
            b.putString("area_id", area_id);
            b.putDouble("longitude", longitude);
            b.putDouble("latitude", latitude);
            // Stored as 1 rather than the incoming 0, so the follow-up goods list starts at the
            // first page.
            b.putInt("page", 1);
            b.putInt("size", size);

            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("area_id", area_id);
            mapParams.put("area_name", area_name);

            getRequestUnLogin("https://api.mall.example/openapi/shellstreets/bkcqproducts", "good.street.homeInit", new BaseModelCallback(410, b), new String[]{"params"}, mapParams);
        } else {//否则直接load data
            // For later pages, a negative longitude or latitude selects the city-wide list keyed
            // only by area; otherwise the nearby list with coordinates is requested.
            if (longitude < 0 || latitude < 0) {
                requestBeekeStreetHomeGoodsList(area_id, page, size);
            } else {
                requestBeekeStreetHomeGoodsList(area_id, longitude, latitude, page, size);
            }
        }
    }

    /**
     * Nearby goods for the given coordinates, replying under 420; area_id is added only when
     * non-empty, while the city-wide overload always sends it.
     */
    private void requestBeekeStreetHomeGoodsList(String area_id, double longitude, double latitude, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("longitude", String.valueOf(longitude));
        mapParams.put("latitude", String.valueOf(latitude));
        if (!TextUtils.isEmpty(area_id)) mapParams.put("area_id", area_id);
        mapParams.put("page", String.valueOf(page));
        mapParams.put("size", String.valueOf(size));

        getRequestUnLogin("https://api.mall.example/openapi/shellstreets/bkcqproducts", "good.street.findNearbyStoresProducts", new BaseModelCallback(420), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * City-wide goods for an area without coordinates, replying under 430; page and size go both
     * in params and in the separate page block.
     */
    private void requestBeekeStreetHomeGoodsList(String area_id, int page, int size) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("area_id", area_id);
        mapParams.put("page", String.valueOf(page));
        mapParams.put("size", String.valueOf(size));

        getRequestUnLogin("https://api.mall.example/openapi/shellstreets/bkcqproducts", "good.street.findProductsByCity", new BaseModelCallback(430), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * 请求商品详情（不带登录）
     *
     * @param goods_id 商品id
     */
    public void requestBeekeStreetGoodsDetail(String goods_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id", goods_id);
        // member_id is added only for a logged-in user, so a guest still gets the detail.
        if (BApplication.getInstance().isLogin()) {
            mapParams.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        }
        getRequestUnLogin("https://api.mall.example/openapi/goods", "goods.stores.Goods.detail", new BaseModelCallback(100), new String[]{"params"}, mapParams);
    }

    /**
     * 请求商品 加载 title
     */
    public void requestBeekeStreetHomeTitle(int page, int size) {
        // Sends no filters, only paging, and replies under 112, the same code as a keyword-less
        // goods list, so both reach onShowAreaGoodsTitle; this is the last step of the start-up
        // chain.
        getRequestUnLogin("https://api.mall.example/openapi/goods", "goods.stores.Goods.byCategoryNews", new BaseModelCallback(112), new String[]{"params", "page"}, new HashMap<String, String>(), getPagesMap(page, size));
    }

    /**
     * @param longitude 经度  9999 表示无定位 或定位超时
     * @param latitude  纬度  9999 表示无定位 或定位超时
     * @param area_name 城镇名称
     * @param page      页码
     * @param size      分页大小
     */
    public void requestBeekeStreetHomeGoodsList(double longitude, double latitude, String area_name, int page, int size, String keyword, String labelId) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);

        HashMap<String, String> mapParams = new HashMap<>();
        // 9999 means there is no location fix and is sent as an empty string instead of the
        // number; e.g. longitude 9999 gives longitude="".
        mapParams.put("longitude", longitude == 9999 ? "" : String.valueOf(longitude));
        mapParams.put("latitude", latitude == 9999 ? "" : String.valueOf(latitude));
        mapParams.put("area_name", area_name);
        mapParams.put("keywords", keyword);//关键词
        mapParams.put("label_promotion", !TextUtils.isEmpty(labelId) ? labelId : ""); //分类句柄，分类类型
        // An empty keyword replies under 112 as a title list, and any other keyword replies under
        // 200; the bundle keeps the keyword so success can pick the list variant.
        getRequestUnLogin("https://api.mall.example/openapi/goods", "goods.stores.Goods.byCategoryNews", new BaseModelCallback(
                TextUtils.isEmpty(keyword) ? 112 : 200, bundle), new String[]{"params", "page"}, mapParams, getPagesMap(page, size));
    }

    /**
     * 请求广告页HomeBanner
     */
    public void requestGoodsBanner(String keyword, String labelId) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("category", keyword);//明细分类类型
        mapParams.put("subtopic", TextUtils.isEmpty(labelId) ? "" : labelId); //分类句柄，分类类型
        // Replies under 120; case 120 then requests the splash advert.
        getRequestUnLogin("https://api.mall.example/openapi/goods", "gdAppAdvert.app.selectGdAppAdvertList", new BaseModelCallback(120), new String[]{"params"}, mapParams);
    }

    /**
     * 请求商城背景图
     */
    public void queryMarketBgOrIcon() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("imgType", "streetBackground");//图片类型
        mapParams.put("imgLocation", "");//图片位置
        // First step of the start-up chain: the background reply (130) triggers the home banner
        // request with category bkjsHome and an empty label.
        getRequestUnLogin("https://api.mall.example/openapi/goods", "goods.queryShareAdvert", new BaseModelCallback(130), new String[]{"params"}, mapParams);
    }

    /**
     * 请求 开机动画广告
     */
    public void requestSplashAd() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("advert_position", "");//广告位置
        // Replies under 140, which then requests the first page of ten title entries.
        getRequestUnLogin("https://api.mall.example/openapi/goods", "psGoods.consumer.findGdAppPosterConfig", new BaseModelCallback(140), null, new HashMap<String, String>());
    }

    /**
     * 请求店铺首页信息
     *
     * @param stores_id 店铺id
     */
    public void requestStoreHomeInfo(String stores_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("stores_id", stores_id);
        // Replies under 300; the reply is parsed as a goods list and delivered through
        // onShowAreaGoodsList.
        getRequestUnLogin("https://api.mall.example/openapi/shellstreets/stores", "member.stores.home.info", new BaseModelCallback(300), new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) return;
        switch (what) {
            case 100://解析 商品详情
                callback.onShowStoreGoodsDetail(new StoreGoodsDetailBean(data));
                break;
            case 112://解析 商品标题
                callback.onShowAreaGoodsTitle(new MarketTabBean(data, 112));
                break;
            case 200://解析请求体(普通首页/精选首页/热门首页)
                String keyword = bundle.getString("keyword");
                // The keyword selects the code handed to AreaGoodsListBean: everydayPresell gives
                // 202, streetGroupon gives 201, and any other keyword gives 200.
                if (TextUtils.equals(keyword, "everydayPresell")) {//精选
                    callback.onShowAreaGoodsList(new AreaGoodsListBean(data, 202));
                } else if (TextUtils.equals(keyword, "streetGroupon")) {//热门
                    callback.onShowAreaGoodsList(new AreaGoodsListBean(data, 201));
                } else {//普通
                    callback.onShowAreaGoodsList(new AreaGoodsListBean(data, 200));
                }
                break;
            case 120://解析 HomeBanner 后 开机动画
                callback.onShowAreaBannerList(new MarketTabBean(data, 120));
                requestSplashAd(); //请求 开机动画
                break;
            case 130://解析 商城背景 后 请求HomeBanner
                callback.onShowBgOrIcon(new MarketTabBean(data, 130));
                requestGoodsBanner("bkjsHome", "");
                break;
            case 140://解析 开机动画 后 请求商品标题
                callback.onShowAdvert(new MarketTabBean(data, 140));
                requestBeekeStreetHomeTitle(1, 10);
                break;
            case 410://解析 商品广告 后 请求数据专区
                // A positive stored longitude parses the section as 410 and continues with the
                // nearby list; otherwise it parses as 411 and continues with the city-wide list,
                // both at the stored page 1.
                if (bundle.getDouble("longitude") > 0) {
                    callback.onShowMarketHomeList(new BeekeMarketBean(data, 410).getArrayList());
                    requestBeekeStreetHomeGoodsList(bundle.getString("area_id"), bundle.getDouble("longitude"),
                            bundle.getDouble("latitude"), bundle.getInt("page"), bundle.getInt("size"));
                } else {
                    callback.onShowMarketHomeList(new BeekeMarketBean(data, 411).getArrayList());
                    requestBeekeStreetHomeGoodsList(bundle.getString("area_id"), bundle.getInt("page"), bundle.getInt("size"));
                }
                break;
            case 420://解析 定位成功 后 数据专区
            case 430://解析 定位超时|失败 后 数据专区
                // The request code itself is passed to BeekeMarketBean, so the two lists are
                // parsed under different codes while sharing one callback.
                callback.onShowMarketHomeList(new BeekeMarketBean(data, what).getArrayList());
                break;
            case 300:
                callback.onShowAreaGoodsList(new AreaGoodsListBean(data, 300));
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        // The loading dialog is closed on every failure, even when no callback is set.
        LoadingProcessUtil.getInstance().closeProcess();
        // A request sent without a bundle gets a fresh one, so the message can still be attached.
        if (bundle == null) bundle = new Bundle();
        bundle.putString("err_msg", errMsg);
        // Negating what keeps failure codes apart from success codes; e.g. a failed 410 arrives as
        // -410.
        if (callback != null) callback.onBundle(-what, bundle);
    }

}
