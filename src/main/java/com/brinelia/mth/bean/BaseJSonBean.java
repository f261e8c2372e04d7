/*
 * Turns JSON response text into bean fields, and JSON arrays into lists of strings or beans. The
 * static path runs newInstance(cls, text) to a JSONObject, then builds the bean reflectively and
 * calls init(JSONObject), which subclasses such as ResponseBean override to change which keys are
 * read. The String constructor also calls the overridable init, so an override runs before any
 * subclass field initializers.
 */
package com.brinelia.mth.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseJSonBean extends BaseBean {
	protected static final String JSON_STATUS = "rsp_code";
	protected static final String JSON_MSG = "error_msg";
	protected static final String JSON_DATA = "data";
	/**
	 * Holds the "data" member as text. An object or array value is kept as its JSON string for
	 * later parsing.
	 */
	protected String data;

	public BaseJSonBean() {

	}

	public BaseJSonBean(byte itemViewType)
	{
		this.itemViewType=itemViewType;
	}

	/**
	 * Does nothing here. ResponseBean's reflective helpers call it right after construction.
	 */
	public void init(String status, String msg) {

	}

	public BaseJSonBean(String jsonSrc) {
		init(jsonSrc);
	}

	/**
	 * Each key is copied only when present, so absent keys keep their earlier values ("" by
	 * default, null for data).
	 */
	protected void init(JSONObject jSon) throws JSONException {
		if (jSon.has(JSON_MSG))
			error_msg = jSon.optString(JSON_MSG);
		if (jSon.has(JSON_STATUS))
			rsp_code = jSon.optString(JSON_STATUS);
		if (jSon.has(JSON_DATA))
			data=jSon.optString(JSON_DATA);
		if (jSon.has("error_code"))
			error_code=jSon.optString("error_code");

	}


	/**
	 * Null or empty input leaves every field untouched. Malformed JSON is only printed, so the
	 * caller cannot tell it apart from an empty object.
	 */
	public void init(String jsonSrc) {
		if (TextUtils.isEmpty(jsonSrc)) {
			return;
		}
		try {
			JSONObject jSon = new JSONObject(jsonSrc);
			init(jSon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "BaseBean [toString()=" + super.toString() + "]";
	}

	public static ArrayList<String> toStringList(String jsonStr)
			throws JSONException {
		return toStringList(jsonStr, null);
	}

	/**
	 * With keyName null, each element is read as a string. Otherwise each element must be an
	 * object and keyName is read from it, with a missing key giving "". For example, ["a","b"]
	 * with null gives [a, b], and [{"n":"x"}] with "n" gives [x].
	 */
	public static ArrayList<String> toStringList(String jsonStr, String keyName)
			throws JSONException {
		ArrayList<String> modelList = new ArrayList<String>();
		if (TextUtils.isEmpty(jsonStr))
			return modelList;
		JSONArray jSonArray = new JSONArray(jsonStr);
		String model = null;
		for (int i = 0; i < jSonArray.length(); i++) {
			if (keyName == null)
				model = jSonArray.getString(i);
			else
				model = jSonArray.getJSONObject(i).optString(keyName);
			modelList.add(model);
		}
		return modelList;
	}

	/**
	 * Only null and the exact text "{}" return null. An empty string reaches the JSONObject
	 * constructor and throws JSONException.
	 */
	public static BaseJSonBean newInstance(Class<? extends BaseJSonBean> cls,
                                       String jsonSrc) throws JSONException {
		if (jsonSrc == null || jsonSrc.equals("{}"))
			return null;
		return newInstance(cls, new JSONObject(jsonSrc));
	}

	/**
	 * Needs an accessible no-arg constructor. If reflection fails, the error is printed and null
	 * is returned instead of thrown.
	 */
	private static BaseJSonBean newInstance(
			Class<? extends BaseJSonBean> cls, JSONObject jSon)
			throws JSONException {
		BaseJSonBean model = null;
		try {
			model = (BaseJSonBean) cls.newInstance();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		if (model != null && jSon != null)
			model.init(jSon);
		return model;
	}

	public static ArrayList<? extends BaseJSonBean> toModelList(
			String jsonSrc, Class<? extends BaseJSonBean> cls)
			throws JSONException {
		// A null class or empty-object text gives an empty list. Text that is not a JSON array
		// throws.
		if (TextUtils.isEmpty(jsonSrc) || cls == null || jsonSrc.equals("{}"))
			return (ArrayList<? extends BaseJSonBean>) new ArrayList<BaseJSonBean>();
		return toModelList(new JSONArray(jsonSrc), cls);
	}

	/**
	 * Adds one entry per array element, so a failed instantiation leaves a null entry at that
	 * index. A non-object element throws.
	 */
	public static ArrayList<? extends BaseJSonBean> toModelList(
			JSONArray jSonArray, Class<? extends BaseJSonBean> cls)
			throws JSONException {
		ArrayList<BaseJSonBean> modelList = new ArrayList<BaseJSonBean>();
		BaseJSonBean model = null;
		for (int i = 0; i < jSonArray.length(); i++) {
			model = newInstance(cls, jSonArray.getJSONObject(i));
			modelList.add(model);
		}
		return modelList;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
