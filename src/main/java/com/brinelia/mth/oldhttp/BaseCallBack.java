/*
 * Result callback: success gets the parsed data as an Object, and failed gets an error code and
 * message.
 */
package com.brinelia.mth.oldhttp;

/**
 * 解析结果回调
 */
public interface BaseCallBack {

    void success(Object data);

    void failed(String errCode, String errMsg);
}
