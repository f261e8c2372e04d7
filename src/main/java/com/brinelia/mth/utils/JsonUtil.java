/*
 * Converts between JSON text and Java objects through one shared Gson instance. Failed or empty
 * parses come back as null, and a null map serializes to an empty JSON object.
 */
package com.brinelia.mth.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Json 解析（Gson）
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Any exception from Gson, such as malformed syntax or a type mismatch, is swallowed, so
        // callers see only null.
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String parseMapToJson(Map<String, String> map) {
        if (map == null) {
            return "{}";
        }
        return gson.toJson(map);
    }
}
