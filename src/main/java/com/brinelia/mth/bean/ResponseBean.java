/*
 * Response bean whose init reads rsp_code, error_msg and data, together with static helpers that
 * turn raw response text into beans, string lists or the bare data text. Parse failures are mostly
 * turned into a null result, "" or an error bean rather than thrown, so callers must check for
 * those values.
 */
package com.brinelia.mth.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import dinn.logcat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBean extends BaseJSonBean{

	public ResponseBean() {

	}

	/**
	 * Builds a result locally without parsing, as getResponseBean does on a JSON error.
	 */
	public ResponseBean(String status, String msg) {
		this.rsp_code = status;
		this.error_msg = msg;
	}

	/**
	 * Unlike the parent, it never reads error_code and resets data to "" when the key is missing.
	 */
	@Override
	protected void init(JSONObject jSon) throws JSONException {
		if (jSon.has(JSON_STATUS))
			rsp_code = jSon.optString(JSON_STATUS);
		if (jSon.has(JSON_MSG))
			error_msg = jSon.optString(JSON_MSG);
		if (jSon.has(JSON_DATA))
			data=jSon.optString(JSON_DATA);
		else
			data="";
	}

	@Override
	public String getData() {
		return data;
	}

	@Override
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Null or "{}" returns null, not an error bean. Malformed text, including "", returns a bean
	 * with rsp_code "error" and a fixed user-facing message.
	 */
	public static ResponseBean getResponseBean(String response) {
		ResponseBean bean;
		try {
			bean = (ResponseBean) BaseJSonBean.newInstance(ResponseBean.class,
					response);
		} catch (JSONException e) {
			bean = new ResponseBean("error", "服务器异常，请稍后再试");
			LogUtil.e("请求结果JSON解析错误");
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Empty input or a malformed array returns null. Blank elements are skipped, and every other
	 * element is parsed by Gson straight into cls, bypassing init. Gson's own unchecked exceptions
	 * are not caught.
	 */
	public static List<? extends BaseJSonBean> getStringListBean(String json,Class<? extends BaseJSonBean> cls)
	{
		if(TextUtils.isEmpty(json))
			return null;
		List<BaseJSonBean> listBean=new ArrayList<>();
		try {
			JSONArray jsonArray=new JSONArray(json);
			for (int i=0;i<jsonArray.length();i++)
			{
				if(TextUtils.isEmpty(jsonArray.getString(i)))
					continue;
				listBean.add(new Gson().fromJson(jsonArray.getString(i),cls));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return listBean;
	}

	/**
	 * Returns "" for empty input, a missing "data" key or a parse error. An object or array value
	 * comes back as its JSON text.
	 */
	public static String getRetString(String response) {
		if(TextUtils.isEmpty(response))
			return "";
		try {
			JSONObject obj=new JSONObject(response);
			if(obj.has("data"))
				return obj.getString("data");
		} catch (JSONException e) {
			LogUtil.e("请求结果JSON解析错误");
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Fills cls through Gson field matching rather than through init(JSONObject).
	 */
	public static BaseJSonBean getChilldObjectBean(String jsonObjStr,Class<? extends BaseJSonBean> cls)
	{
		return new Gson().fromJson(jsonObjStr,cls);
	}

	/**
	 * Returns null when the response is not a success (including null or "{}") or when data is not
	 * an array. A missing data becomes "", which fails to parse and also yields null. For example,
	 * {"rsp_code":"succ","data":["a","b"]} gives [a, b].
	 */
	public static List<String> getStringList(String response) {
		List<String> list = new ArrayList<>();
		try {
			ResponseBean responseBean = (ResponseBean) BaseJSonBean.newInstance(ResponseBean.class,
                    response);
			if (responseBean != null && responseBean.isRequestSuccess()) {
				String retJson = responseBean.getData();
				JSONArray jsonArray = new JSONArray(retJson);
				for (int i = 0; i < jsonArray.length(); i++)
					list.add(jsonArray.getString(i));
			} else
				return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	/**
	 * Constructs cls reflectively, then calls init(status, msg), which is a no-op in BaseJSonBean.
	 * A failed construction returns null.
	 */
	private static BaseJSonBean getBaseJSonBean(Class<? extends BaseJSonBean> cls,
												String status, String msg) {
		BaseJSonBean bean = null;
		try {
			bean = cls.newInstance();
			bean.init(status, msg);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Does the same steps as getBaseJSonBean.
	 */
	private static BaseJSonBean getDefault(Class<? extends BaseJSonBean> cls,
			String status, String msg) {
		BaseJSonBean bean = null;
		try {
			bean = cls.newInstance();
			bean.init(status, msg);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
