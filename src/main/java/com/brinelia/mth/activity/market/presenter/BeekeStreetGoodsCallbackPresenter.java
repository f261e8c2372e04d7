/*
 * Turns taps on goods, banners, links and category entries into screen launches. Goods go to one
 * of two detail screens. The market detail screen receives only goods_id. The mall detail screen
 * also gets an activity_type byte and a check_type string, chosen from the goods type, data type,
 * gift flag or banner title. Web links, VIP payment and category entries each open their own
 * screen, and VIP payment goes to phone setup first when no user is logged in.
 */
package com.brinelia.mth.activity.market.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.hometown.BkHometownActivity;
import com.brinelia.mth.activity.hometown.BkSelectionActivity;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.utils.MallFactory;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.activity.mine.BeikeMonEquityActivity;
import com.brinelia.mth.activity.tribe.BkTribeActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.MineJumpUtil;

public class BeekeStreetGoodsCallbackPresenter implements IBeekeStreetGoodsCallback {
	private Context context;

	public BeekeStreetGoodsCallbackPresenter(Context context) {
		this.context = context;
	}

	@Override
	public void gotoGoodsDetail(String goodID, String goodType, String data_type, String isgive, String titile, boolean isBanner) {
		// Banners are routed by their title, other goods by their type fields.
		if (isBanner) {
			gotoBanner(goodID, titile);
		} else {
			gotoGoods(goodID, goodType, data_type, isgive);
		}
	}

	private void gotoBanner(String goodID, String titile) {
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", goodID);
		if (TextUtils.equals("礼包", titile)) {
			//礼包
			bundle.putByte("activity_type", (byte) 2);
			bundle.putString("check_type", "");
		} else if (TextUtils.equals("礼券街市", titile)) {
			gotoMarketDetail(goodID);
			return;
		} else if (TextUtils.equals("礼券兑换", titile)) {
			//自营
			bundle.putByte("activity_type", (byte) 1);
			bundle.putString("check_type", "");//剔除地区判断
		} else {
			//自营
			bundle.putByte("activity_type", (byte) 1);
			bundle.putString("check_type", "beikeMallHomePage");
		}
		IntentUtil.gotoActivity(context, GoodsDetailActivity.class, bundle);
	}

	private void gotoGoods(String goodID, String goodType, String data_type, String isgive) {
		// Checks run in order and the first matching group wins. Any type not listed falls through
		// to mall detail with the type passed on.
		if (TextUtils.equals(goodType, "beikeMstreet") || TextUtils.equals(goodType, "streetEveryRob")
				|| TextUtils.equals(goodType, "streetSuperBargain") || TextUtils.equals(goodType, "doubleElevenP")) {
			//流转 - 贝壳街市
			gotoMarketDetail(goodID);
		} else if (TextUtils.equals(goodType, "everydayPresell")) {
			//贝壳街市 - 预售
			gotoMarketDetail(goodID);
		} else if (TextUtils.equals(goodType, "store") || TextUtils.equals(goodType, "streetGroupon") || TextUtils.equals(goodType, "doubleElevenB")) {
			//贝壳街市 - 精选、 拼团、双十一自营
			if (TextUtils.equals(data_type, "products")) {
				gotoMarketDetail(goodID);
			} else if (TextUtils.equals(data_type, "libao")) {
				gotoMallDetail(goodID, "libao", "");
			} else {
				gotoMallDetail(goodID, "", isgive);
			}
		} else {
			//贝壳商城
			gotoMallDetail(goodID, goodType, "");
		}
	}

	private void gotoMarketDetail(String goodID) {
		Bundle b = new Bundle();
		b.putString("goods_id", goodID);
		IntentUtil.gotoActivity(context, StoreGoodsDetailActivity.class, b);
	}

	private void gotoMallDetail(String goodID, String goodType, String isgive) {
		Bundle bundle = new Bundle();
		bundle.putString("goods_id", goodID);
		// isgive equal to 0 is tested here first, so it yields activity_type 1 with an empty
		// check_type whatever goodType is.
		if (TextUtils.equals(goodType, "exchange") || TextUtils.equals(isgive, "0")) {
			//自营
			bundle.putByte("activity_type", (byte) 1);
			bundle.putString("check_type", "");//剔除地区判断
		} else if (TextUtils.equals(goodType, "libao")) {
			//礼包
			bundle.putByte("activity_type", (byte) 2);
			bundle.putString("check_type", "");
		} else if (TextUtils.equals(goodType, "recommendationB") || TextUtils.equals(goodType, "beikeOriginality")) {
			//贝壳原创、贝壳国礼（流转）
			bundle.putString("show_store", goodType);
			bundle.putByte("activity_type", (byte) 1);
			bundle.putString("check_type", "beikeMallHomePage");
		} else {
			//自营
			bundle.putByte("activity_type", (byte) 1);
			bundle.putString("check_type", "beikeMallHomePage");
		}
		IntentUtil.gotoActivity(context, GoodsDetailActivity.class, bundle);
	}

	@Override
	public void gotoWeb(String url) {
		// TextUtils.isEmpty also covers null, so no web screen opens without a URL.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Bundle b = new Bundle();
		b.putString("url", url);
		IntentUtil.gotoActivity(context, WebViewActivity.class, b);
	}

	@Override
	public void payVip() {
		if (BApplication.getInstance().isLogin()) {
			MineJumpUtil.jumpToPayVipActivity(context);
		} else {
			LoginIntentFactory.getInstance().gotoSetPhoneActivity(context, (byte) 4);
		}
	}

	@Override
	public void gotoMallClass(String goodType) {
		// goodType must not be null, since a switch on a null String throws NullPointerException.
		// beikeMstreet and unlisted types open nothing.
		switch (goodType) {
			case "beikeMstreet":
				//流转街
				break;
			case "exchange":
				//福利兑换
				MallFactory.getInstance().gotoMallGoodsListActivity(context, (byte) 4, 0);
				break;
			case "merchants":
				//贝壳精选
				IntentUtil.gotoActivity(context, BkSelectionActivity.class);
				break;
			case "hometownAceGoods":
				//家乡味道
				IntentUtil.gotoActivity(context, BkHometownActivity.class);
				break;
			case "beikeTribeGoods":
				//贝壳部落
				IntentUtil.gotoActivity(context, BkTribeActivity.class);
				break;
			case "BeikeMonUpgrade":
				//升级权益
				IntentUtil.gotoActivity(context, BeikeMonEquityActivity.class);
				break;
		}
	}
}
