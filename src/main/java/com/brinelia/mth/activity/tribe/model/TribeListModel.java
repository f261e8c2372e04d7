/*
 * Loads the tribe page's banner list and a paged goods list from the goods open API and passes the
 * parsed results to a Callback. Each request carries a tag: 100 for banners and 101 for goods.
 * When a reply arrives, success uses that tag to choose the callback method and to tell
 * TribeListBean how to parse the reply text. Failures from either request go to the single onFail
 * method. With no callback set, every reply is dropped.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TribeListModel extends BaseModel {

    /**
     * 加载数据回调接口
     */
    private Callback callback;

    public TribeListModel(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 获取部落商品轮播图列表
     */
    public void requestGoodsBanner() {
        // Tag 100 makes success send the reply to showBannerList. The subtopic key is sent with an
        // empty value.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("category", "beikeTribeGoods");
        mapParams.put("subtopic", "");
        getRequestUnLogin("https://app.shop.example/openapi/goods",
                "gdAppAdvert.app.selectGdAppAdvertList",
                new BaseModelCallback(100),
                new String[]{"params"},
                mapParams);
    }

    /**
     * 获取部落商品
     */
    public void requestTribeList(int pageIndex, int pageSize ) {
        HashMap<String, String> mapParams = new HashMap<>();
        // The member id comes from the login token even though the request uses the unlogged path.
        // Tag 101 makes success send the reply to showTribeListData. Paging values come from
        // getPagesMap.
        mapParams.put("current_login_id", BApplication.getInstance().getLoginToken().getMember_id());

        getRequestUnLogin("https://app.shop.example/openapi/goods", "psGoods.consumer.beikeTribeGoodsFind",
                new BaseModelCallback(101), new String[]{"params", "page"},
                mapParams, getPagesMap(pageIndex, pageSize));
    }

    /**
     * The tag is passed on to TribeListBean so it parses the same reply shape the request asked
     * for. Tags other than 100 and 101 fall through the switch and nothing is delivered.
     */
    @Override
    protected void success(@NonNull int what, @NonNull String reobj, Bundle bundle) {
        TribeListBean bean;
        if (callback == null) {
            return;
        }

        switch (what) {
            case 100:    /* 获取轮播图数据 */
                bean = new TribeListBean(reobj, what);
                callback.showBannerList(bean.getBannerList());
                break;
            case 101:     /* 获取部落商品列表数据 */
                bean = new TribeListBean(reobj, what);
                callback.showTribeListData(bean.getArrayList());
                break;
        }
    }

    /**
     * The what tag is not checked, so a failed banner request and a failed goods request both
     * reach onFail with the same message.
     */
    @Override
    protected void failed(@NonNull int what, @NonNull String code, @NonNull String reobj, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onFail(reobj);
    }

    public interface Callback {
        void showBannerList(ArrayList<TribeListBean.TribeListBanner> bannerList);
        void showTribeListData(ArrayList<TribeListBean> list);
        void onFail(String msg);
    }
}
