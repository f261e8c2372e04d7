/*
 * Parses tribe list JSON into one of two shapes, chosen by a code passed to the constructor. Code
 * 100 fills bannerList with TribeListBanner entries built field by field from "list". Code 101
 * fills arrayList with child TribeListBean items parsed through JsonUtil and tagged with view type
 * 16. Any other code leaves every field unset. The byte constructor makes a bare row carrying only
 * a view type, and the no-argument constructor leaves everything to be filled through setters.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部落列表全部数据
 */

public class TribeListBean {

	/**
	 * Child items for code 101; null on beans built any other way.
	 */
	private ArrayList<TribeListBean> arrayList;
	/**
	 * Banner entries for code 100; null otherwise.
	 */
	private ArrayList<TribeListBean.TribeListBanner> bannerList;
	private String goods_id;// 部落id
	private String title;// 标题
	private String beike_credit;// 代金券
	private String pic_info_url;// 图片
	private String vip_price;// 会员价
	private ConsumerMap consumerMap;
	private String goods_source;
	private int itemViewType;
	private int is_self_goods;// 1平台商品，0非平台商品

	/**
	 * Non-static inner class, so creating one requires an enclosing TribeListBean instance;
	 * nothing in this file assigns it.
	 */
	public class ConsumerMap {
		private String consumer_id;// 创建人
		private String nick_name;
		private String head_pic_path_url;// 头像
		private String type;
		private String mobile;

		public String getConsumer_id() {
			return consumer_id;
		}

		public void setConsumer_id(String consumer_id) {
			this.consumer_id = consumer_id;
		}

		public String getHead_pic_path_url() {
			return head_pic_path_url;
		}

		public void setHead_pic_path_url(String head_pic_path_url) {
			this.head_pic_path_url = head_pic_path_url;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}

	public String getBeike_credit() {
		return beike_credit;
	}

	public void setBeike_credit(String beike_credit) {
		this.beike_credit = beike_credit;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_source() {
		return goods_source;
	}

	public void setGoods_source(String goods_source) {
		this.goods_source = goods_source;
	}

	public String getPic_info_url() {
		return pic_info_url;
	}

	public void setPic_info_url(String pic_info_url) {
		this.pic_info_url = pic_info_url;
	}

	public String getVip_price() {
		return vip_price;
	}

	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}

	public String getTitle() {
		return title;
	}

	public int getIs_self_goods() {
		return is_self_goods;
	}

	public void setIs_self_goods(int is_self_goods) {
		this.is_self_goods = is_self_goods;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ConsumerMap getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap consumerMap) {
		this.consumerMap = consumerMap;
	}

	public int getItemViewType() {
		return itemViewType;
	}

	public void setItemViewType(int itemViewType) {
		this.itemViewType = itemViewType;
	}

	public ArrayList<TribeListBean.TribeListBanner> getBannerList() {
		return bannerList;
	}

	public void setBannerList(ArrayList<TribeListBean.TribeListBanner> tribeListBanner) {
		this.bannerList = tribeListBanner;
	}

	public ArrayList<TribeListBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<TribeListBean> arrayList) {
		this.arrayList = arrayList;
	}

	public TribeListBean() {
		super();
	}

	// 100: banner数据, 101: 列表数据
	public TribeListBean(String tribeList, int comefrom) {

		// There is no default branch, so an unknown code leaves both lists null rather than empty.
		switch (comefrom) {
			case 100:
				tribeBanner(tribeList);
				break;
			case 101:
				tribeListData(tribeList);
				break;
		}

	}

	/**
	 * The byte is widened to int, so only values from -128 to 127 can be given this way; no other
	 * field is set.
	 */
	public TribeListBean(byte i) {
		this.itemViewType = i;
	}

	/**
	 * 初始化部落子项列表数据
	 * 
	 * @param tribeListData
	 */
	private void tribeListData(String tribeListData) {
		// Created before parsing, so the list is empty rather than null even when the JSON is
		// malformed or has no "list".
		arrayList = new ArrayList<TribeListBean>();
		try {
			JSONObject jsonObject = new JSONObject(tribeListData);
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			// A missing or non-array "list" gives len 0, and the loop does not run.
			int len = jsonArray == null ? 0 : jsonArray.length();
			for (int i = 0; i < len; i++) {
				TribeListBean bean = JsonUtil.parseJsonToBean(jsonArray.optString(i), TribeListBean.class);
				// Every parsed row gets view type 16, the same value TribeDetailBean uses for its
				// children.
				bean.setItemViewType(16);
				arrayList.add(bean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void tribeBanner(String tribeBanner) {
		// Created before the try block, so a parse failure or an empty "list" still leaves an
		// empty list instead of null.
		bannerList = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(tribeBanner);
			JSONArray jsonArray = jsonObject.optJSONArray("list");
			int len = jsonArray == null ? 0 : jsonArray.length();
			// Returns with the empty list already in place; the loop below would also do nothing,
			// so this only skips it.
			if(len==0){
				return;
			}
			for ( int i = 0 ; i < len ; i++){
				TribeListBean.TribeListBanner bean = new TribeListBanner();
				// Each key is read with optString, so a missing key becomes an empty string. The
				// JSON names differ from the setter names: "url" goes to pathUrl, "jump_type" to
				// goodType and "image" to bannerUrl.
				String path = jsonArray.optJSONObject(i).optString("url");
				String title = jsonArray.optJSONObject(i).optString("title");
				String category = jsonArray.optJSONObject(i).optString("category");
				String goodtype = jsonArray.optJSONObject(i).optString("jump_type");
				String bannerurl = jsonArray.optJSONObject(i).optString("image");
				bean.setTitle(title);
				bean.setPathUrl(path);
				bean.setCategory(category);
				bean.setGoodType(goodtype);
				bean.setBannerUrl(bannerurl);
				bannerList.add(bean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static nested class, so it can be constructed without a TribeListBean instance, unlike
	 * ConsumerMap.
	 */
	public static class TribeListBanner{
		private String bannerUrl;
		private String title;
		private String category;
		private String pathUrl;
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
}
