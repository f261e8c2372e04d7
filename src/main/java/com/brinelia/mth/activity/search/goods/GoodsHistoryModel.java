/*
 * Sends the two goods-search requests without login and hands the parsed results to a CallBack.
 * Each request is tagged with a request code, HINT_GOODS_NAME or GOODS_SEARCH_TEXT, through
 * BaseModelCallback. The success and failed overrides branch on that code to choose how the body
 * is parsed and which callback method gets it. The hint lookup sends only the title, while the
 * result search also sends the current location held by the application instance.
 */
package com.brinelia.mth.activity.search.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsHistoryModel extends BaseModel {
  private CallBack callBack;

  public GoodsHistoryModel(Context context, CallBack callBack) {
    super(context);
    this.callBack = callBack;
  }

  /**
   * 热词搜索 获取商品名称 这里是模糊搜索
   */
  public static final int HINT_GOODS_NAME = 100;
  public void requestHintGoodsName(String title, int page, int size) {
    HashMap<String, String> mapParams = new HashMap<>();
    mapParams.put("title", title);
    // The title map and the page map from getPagesMap are passed together with the names params
    // and page.
    getRequestUnLogin("https://app.mall.example/openapi/goods", "goods.obscureSearchGoods",
            new BaseModelCallback(HINT_GOODS_NAME), new String[]{"params", "page"},
            mapParams, getPagesMap(page, size));
  }

  /**
   * 搜索结果 商品模糊搜索列表
   */
  public static final int GOODS_SEARCH_TEXT = 101;
  public void requestSearchResult(String title, int page, int size) {
    HashMap<String, String> mapParams = new HashMap<>();
    mapParams.put("title", title);
    // Appending to "" turns the coordinates into strings; the application must already hold a
    // location bean.
    mapParams.put("longitude", BApplication.getInstance().getLocationBean().getLongitude() + "");
    mapParams.put("latitude", BApplication.getInstance().getLocationBean().getLatitude() + "");
    getRequestUnLogin("https://app.mall.example/openapi/goods", "goods.obscureSearchGoodsList",
            new BaseModelCallback(GOODS_SEARCH_TEXT), new String[]{"params", "page"},
            mapParams, getPagesMap(page, size));
  }

  @Override
  protected void success(@NonNull int what, @NonNull String desc, Bundle bundle) {
    // Without a callback, successful responses are dropped.
    if (callBack == null) {
      return;
    }
    switch (what) {
      case HINT_GOODS_NAME://热词
        // A throwaway GoodsHistoryBean parses the body and only its list is passed on.
        callBack.onSearchList(new GoodsHistoryBean(desc, GoodsHistoryModel.HINT_GOODS_NAME).getArrayList());
        break;

      case GOODS_SEARCH_TEXT://搜索结果
        callBack.onSearchGoodsList(new GoodsHistoryBean(desc, GoodsHistoryModel.GOODS_SEARCH_TEXT).getArrayList());
        break;

      default:
        break;
    }
  }

  @Override
  protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errorMsg, Bundle bundle) {
    // Both search codes pass on only the message; errorCode is not forwarded.
    switch (what) {
      case HINT_GOODS_NAME:
      case GOODS_SEARCH_TEXT:
        callBack.onError(what, errorMsg);
        break;

      default:
        break;
    }
  }

  public interface CallBack {
    void onSuccess(int what, Bundle bundle);

    void onError(int what, String msg);

    void onSearchList(ArrayList<GoodsHistoryBean> arrayList);

    void onSearchGoodsList(ArrayList<GoodsHistoryBean> arrayList);
  }
}
