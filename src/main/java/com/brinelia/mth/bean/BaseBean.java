/*
 * Holds the status fields shared by server responses (rsp_code, error_code, error_msg) plus a byte
 * item-view-type tag. The three strings start as "" rather than null, so they are safe to compare
 * before anything has been parsed into them.
 */
package com.brinelia.mth.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseBean implements Serializable {
	public String rsp_code="",error_code="",error_msg="";
	protected byte itemViewType;

	@Override
	public String toString() {
		return "BaseBean{" +
                "rsp_code='" + rsp_code + '\'' +
                ", error_code='" + error_code + '\'' +
                ", error_msg='" + error_msg + '\'' +
                '}';
	}

	public byte getItemViewType() {
		return itemViewType;
	}

	public void setItemViewType(byte itemViewType) {
		this.itemViewType = itemViewType;
	}

	public String getRsp_code() {
		return rsp_code;
	}

	public void setRsp_code(String rsp_code) {
		this.rsp_code = rsp_code;
	}

	public String getError_code() {
		return error_code;
	}

	/**
	 * Writes error_code even though its name differs; getError_code is the matching read.
	 */
	public void setCode(String error_code) {
		this.error_code = error_code;
	}

	public String getMsg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	/**
	 * This is an exact, case-sensitive match on "succ". A rsp_code that was never filled (still
	 * "") or was set to null through the setter yields false.
	 */
	public boolean isRequestSuccess()
	{
		return TextUtils.equals(rsp_code, "succ");
	}
	
}
