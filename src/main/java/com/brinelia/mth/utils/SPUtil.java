/*
 * Reads and writes values in named SharedPreferences files, using the context from MTHSysUtil.
 * Each method becomes a no-op, or returns the default or null, when no context is available. Plain
 * values are stored by their runtime type and read back by the type of the default value.
 * Serializable objects are written with Java serialization and kept as Base64 strings under a key.
 */
package com.brinelia.mth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存取；对象经序列化后以 Base64 保存
 */
public class SPUtil {

    /**
     * Returns null when MTHSysUtil has no context yet; every caller checks for this.
     */
    private static SharedPreferences getSP(String fileName) {
        Context context = MTHSysUtil.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存
     */
    public static void put(String fileName, String key, Object value) {
        SharedPreferences sp = getSP(fileName);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are saved as their toString(). For example, a Double 1.5 is stored as
            // the string "1.5" and cannot be read back as a number.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 按默认值的类型读取；类型不符或不存在时返回默认值
     */
    public static Object get(String fileName, String key, Object defaultObject) {
        SharedPreferences sp = getSP(fileName);
        // A missing key returns the default without touching the stored types.
        if (sp == null || !sp.contains(key)) {
            return defaultObject;
        }
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
            // For a null default or a type not listed above, the raw stored value is returned,
            // e.g. the string "1.5" saved from a Double.
            return sp.getAll().get(key);
        } catch (ClassCastException e) {
            return defaultObject;
        }
    }

    public static void remove(String fileName, String key) {
        SharedPreferences sp = getSP(fileName);
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    /**
     * 保存可序列化对象
     */
    public static void saveObject(String fileName, String key, Object object) {
        SharedPreferences sp = getSP(fileName);
        if (sp == null) {
            return;
        }
        if (object == null) {
            sp.edit().remove(key).apply();
            return;
        }
        // Non-Serializable objects are ignored silently, and any value already under the key stays
        // as it was.
        if (!(object instanceof Serializable)) {
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Closing flushes the stream's buffered block data into baos; reading the bytes before
            // this could miss the tail.
            oos.close();
            // DEFAULT Base64 inserts line breaks; readObject decodes with the same flag, which
            // accepts them.
            String str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            sp.edit().putString(key, str).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，不存在或读取失败时返回 null
     */
    public static Object readObject(String fileName, String key) {
        SharedPreferences sp = getSP(fileName);
        if (sp == null) {
            return null;
        }
        try {
            // A missing key reads as empty and returns null without decoding.
            String str = sp.getString(key, "");
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            // Any failure returns null, including bad Base64, a class that no longer matches the
            // stored form, or a value not written by saveObject.
            return null;
        }
    }
}
