/*
 * Builds one tribe detail record from a JSON string given to the constructor, which passes it to
 * initTribeDetail. That method reads the top-level flags first. When both "resultList" and
 * "consumerMap" are present, it fills the goods fields and the creator's ConsumerMap and joins the
 * picture URLs. It then turns each "btGoodsRecommend.btgrPerson" entry into a child
 * TribeDetailBean held in arrayList. Fields are assigned in place as each step runs, so a
 * JSONException partway through keeps what was already set and leaves the rest at Java defaults.
 */
package com.brinelia.mth.activity.tribe.model.bean;

import com.brinelia.mth.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeDetailBean implements Serializable {

	private String goods_id;// 商品ID
	private String delivery_area;// 快递区域,可以为空
	private String goods_code;// 商品code
	private String desc1;// 简短描述（一级）
	private int sale_qty;// 销量
	private String title;// 标题
	private String vip_price;// 会员价
	private String pt_id;// 平台ID
	private String supplier_id;
	/**
	 * Read with optDouble and narrowed to float, so a missing or non-numeric value gives 0.
	 */
	private float shipping_fee;// 运费
	private int max_buy_qty;// 限购数量
	private int beike_credit;// 贝壳积分
	private String pic;// 图片
	private int is_self_goods;// 1平台商品，0非平台商品
	private int isAllowPurchase;// 是否允许购买,0不允许，1允许
	private String favorite_flag;// 0 未收藏，1 收藏
	/**
	 * Recommendation children parsed from "btGoodsRecommend.btgrPerson"; this stays null unless
	 * that key is present.
	 */
	private ArrayList<TribeDetailBean> arrayList;
	private ConsumerMap consumerMap;

	/**
	 * Non-static inner class, so an instance can only be created with an enclosing
	 * TribeDetailBean, as initGoodsInfo does through this.
	 */
	public class ConsumerMap implements Serializable {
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
	
	private String pic_info_url;// 商品图片

	/**
	 * Row type for list display; initDetailList sets 16 on every child, while the parsing
	 * constructor leaves the top-level record at 0.
	 */
	private int itemViewType;

	public String getDesc1() {
		return desc1;
	}

	public void setDesc1(String desc1) {
		this.desc1 = desc1;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public int getIs_self_goods() {
		return is_self_goods;
	}

	public void setIs_self_goods(int is_self_goods) {
		this.is_self_goods = is_self_goods;
	}

	public int getSale_qty() {
		return sale_qty;
	}

	public void setSale_qty(int sale_qty) {
		this.sale_qty = sale_qty;
	}

	public String getSupplier_id() {
		return supplier_id;
	}

	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVip_price() {
		return vip_price;
	}

	public void setVip_price(String vip_price) {
		this.vip_price = vip_price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getBeike_credit() {
		return beike_credit;
	}

	public void setBeike_credit(int beike_credit) {
		this.beike_credit = beike_credit;
	}

	public int getMax_buy_qty() {
		return max_buy_qty;
	}

	public void setMax_buy_qty(int max_buy_qty) {
		this.max_buy_qty = max_buy_qty;
	}

	public float getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(float shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public String getPt_id() {
		return pt_id;
	}

	public void setPt_id(String pt_id) {
		this.pt_id = pt_id;
	}

	public String getPic_info_url() {
		return pic_info_url;
	}

	public void setPic_info_url(String pic_info_url) {
		this.pic_info_url = pic_info_url;
	}

	public String getGoods_code() {
		return goods_code;
	}

	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}

	public String getDelivery_area() {
		return delivery_area;
	}

	public void setDelivery_area(String delivery_area) {
		this.delivery_area = delivery_area;
	}

	public int getItemViewType() {
		return itemViewType;
	}

	public void setItemViewType(int itemViewType) {
		this.itemViewType = itemViewType;
	}

	public int getIsAllowPurchase() {
		return isAllowPurchase;
	}

	public void setIsAllowPurchase(int isAllowPurchase) {
		this.isAllowPurchase = isAllowPurchase;
	}

	public String getFavorite_flag() {
		return favorite_flag;
	}

	public void setFavorite_flag(String favorite_flag) {
		this.favorite_flag = favorite_flag;
	}

	public ArrayList<TribeDetailBean> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<TribeDetailBean> arrayList) {
		this.arrayList = arrayList;
	}

	public ConsumerMap getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap consumerMap) {
		this.consumerMap = consumerMap;
	}
	
	/**
	 * 初始化部落详情
	 * 
	 * @param activityInfo
	 */
	public TribeDetailBean(String activityInfo) {
		initTribeDetail(activityInfo);
	}

	private void initTribeDetail(String activityInfo) {
		try {
			// Malformed input throws here, before any field is assigned, so every field stays at
			// its default.
			JSONObject objData = new JSONObject(activityInfo);
			JSONObject object = objData.optJSONObject("consumerMap");
			JSONObject doc_url = objData.optJSONObject("doc_url");
			// The has() checks keep the int default 0 when the key is absent; optInt also falls
			// back to 0 for a present but non-numeric value.
			if (objData.has("is_self_goods")) {
				this.is_self_goods = objData.optInt("is_self_goods", 0);
			}
			if (objData.has("isAllowPurchase")) {
				this.isAllowPurchase = objData.optInt("isAllowPurchase", 0);
			}
			// Both keys are required because initGoodsInfo reads the creator object together with
			// the goods object. initGoodsInfo runs before initPics, so the goods fields are kept
			// if the picture list fails to parse and throws.
			if (objData.has("resultList") && objData.has("consumerMap")) {
				JSONObject object2 = objData.optJSONObject("resultList");
				initGoodsInfo(object2,object);
				initPics(object2, doc_url);
			}
			if (objData.has("btGoodsRecommend")) {
				JSONObject object2 = objData.optJSONObject("btGoodsRecommend");
				if (object2 != null) {
					if (object2.has("btgrPerson")) {
						JSONArray jsonArray = object2.optJSONArray("btgrPerson");
						initDetailList(jsonArray);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化子项
	 * @param jsonArray
	 */
	private void initDetailList(JSONArray jsonArray) {
		// The list is replaced with an empty one even when the array is null or empty, so once the
		// key exists callers get an empty list rather than null.
		arrayList = new ArrayList<TribeDetailBean>();
		if (jsonArray != null && !(jsonArray.length() == 0)) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element is passed to JsonUtil as its JSON text, and the resulting bean is
				// then tagged as a child row.
				TribeDetailBean bean = JsonUtil.parseJsonToBean(
						jsonArray.optString(i), TribeDetailBean.class);
				bean.setItemViewType(16);
				arrayList.add(bean);
			}

		}

	}

	/**
	 * 组装图片路径
	 * 
	 * @param object
	 * @throws JSONException
	 */
	private void initPics(JSONObject object, JSONObject doc_url)
			throws JSONException {
		// pic_info holds a JSON array stored as a string. Every backslash is stripped first so
		// that escaped quotes such as \" become plain quotes the parser accepts. A value that is
		// still not an array throws JSONException, which initTribeDetail catches.
		JSONArray picArray = new JSONArray(object.optString("pic_info")
				.replaceAll("\\\\", ""));
		StringBuilder sbPics = new StringBuilder();
		for (int i = 0; i < picArray.length(); i++) {
			// Each entry's path_id is used as a key into doc_url, and the mapped value is
			// appended; an unknown key or a null doc_url contributes an empty string. Example:
			// entries with path_id "a" and "b" and doc_url {"a":"u1","b":"u2"} give "u1,u2", while
			// with doc_url null the same two entries give ",".
			String _path_id = doc_url == null ? "" : doc_url.optString(picArray.optJSONObject(i)
					.optString("path_id"), "");
			sbPics.append(_path_id);
			// The separator goes only between items, so there is no trailing comma; an empty array
			// yields "".
			if (i < (picArray.length() - 1)) {
				sbPics.append(",");
			}
		}
		this.pic = sbPics.toString();
	}

	/**
	 * 初始化商品详情
	 * 
	 * @param object2
	 * @param object
	 */
	private void initGoodsInfo(JSONObject object2, JSONObject object) {
		// optString without a fallback returns an empty string for a missing key, while the fields
		// below with "0" keep a numeric-looking default.
		this.desc1 = object2.optString("desc1");
		this.goods_id = object2.optString("goods_id");
		this.goods_code = object2.optString("goods_code");
		this.delivery_area = object2.optString("delivery_area");
		this.sale_qty = object2.optInt("sale_qty");
		this.title = object2.optString("title");
		this.shipping_fee = (float) object2.optDouble("shipping_fee", 0);
		this.max_buy_qty = object2.optInt("max_buy_qty", 0);
		this.beike_credit = object2.optInt("beike_credit", 0);
		this.vip_price = object2.optString("vip_price", "0");
		this.pt_id = object2.optString("pt_id", "0");
		this.favorite_flag = object2.optString("favorite_flag", "0");
		
		// A fresh ConsumerMap replaces any earlier one; its values come from the top-level
		// "consumerMap" object, not from resultList.
		consumerMap = new ConsumerMap();
		consumerMap.setConsumer_id(object.optString("consumer_id"));
		consumerMap.setHead_pic_path_url(object.optString("head_pic_path_url"));
		consumerMap.setNick_name(object.optString("nick_name"));
		consumerMap.setType(object.optString("type"));
		consumerMap.setMobile(object.optString("mobile"));
	}

}
