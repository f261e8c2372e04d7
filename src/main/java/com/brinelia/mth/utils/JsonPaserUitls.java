/*
 * Turns JSON text from raw resources or strings into objects with Gson, then returns the result or
 * passes it to a BaseCallBack. Where both a Class and a Type are given, the Class wins, and the
 * Type is used only when the Class is null. The class keeps no state, so the lazily made instance
 * from getInstance is only an access point.
 */
package com.brinelia.mth.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.brinelia.mth.oldhttp.BaseCallBack;

import dinn.logcat.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPaserUitls
{
    /**
     * Public and set without locking, so two threads may each create an instance; with no instance
     * fields, the copies behave the same.
     */
    public static JsonPaserUitls instances;

    public static JsonPaserUitls getInstance()
    {
        if (instances == null)
        {
            instances = new JsonPaserUitls();
        }
        return instances;

    }
    /**
     * 解析数据
     * @param jsonString 数据资源id
     * @param responseClazz 解析类
     * @param responseType 解析类
     * @return
     */
    public Object parserLocalJson(Context context, int jsonString, Class<?> responseClazz, Type responseType)
    {
        Object object = null;
        try
        {
            InputStream inputStream = context.getResources().openRawResource(jsonString);
            // The buffer is sized by available() and filled by one read; new String then decodes
            // with the platform default charset, UTF-8 on Android.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String json = new String(buffer);
            JSONObject jsonObject = new JSONObject(json);
            // The file must be an envelope with an integer ret. A missing or non-numeric ret
            // throws JSONException, which the outer catch logs, so the method returns null.
            int ret = jsonObject.getInt("ret");
            // Only ret 0 together with a data key yields an object; e.g. {"ret":1,"data":{}}
            // returns null without logging.
            if (ret == 0)
            {
                if (jsonObject.has("data"))
                {
                    Gson mGson = new Gson();
                    if (responseClazz != null)
                    {
                        object = mGson.fromJson(jsonObject.getString("data"), responseClazz);
                    } else if (responseType != null)
                    {
                        try
                        {
                            object = mGson.fromJson(jsonObject.getString("data"), responseType);
                        } catch (Exception e)
                        {
                            LogUtil.i("jsonpaser", e.toString() + "--------------------------");
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            LogUtil.i("jsonpaser", "local json parser error!");
        }
        return object;
    }

    /**
     * 解析本地数据
     * @param jsonString 数据
     * @param responseClazz 解析类
     * @param responseType 解析类
     */
    public void  parserLocalJsontoObject(Context context, String jsonString, Class<?> responseClazz, Type responseType,BaseCallBack CallBack)
    {
        Object object = null;
        try
        {
            Gson mGson = new Gson();
            // There is no envelope here: the whole string is parsed. A Type failure is logged and
            // success still receives null, while a Class failure jumps to the outer catch and the
            // callback is not called.
            if (responseClazz != null)
            {
                object = mGson.fromJson(jsonString, responseClazz);
            }
            else if (responseType != null)
            {
                try
                {
                    object = mGson.fromJson(jsonString, responseType);
                } catch (Exception e)
                {
                    LogUtil.i("jsonpaser", e.toString() + "--------------------------");
                }
            }
            if (CallBack != null)
            {
                CallBack.success(object);
            }
        } catch (Exception e)
        {
            LogUtil.i("jsonpaser", "local json parser error!");
        }

    }

    public List<String> parserJsonDynamic(Context context, JSONObject jsonString)
    {
        List<String> stringList=new ArrayList<>();
        Iterator it = jsonString.keys();// JSONObject的key
        // The list holds at most the first key the iterator gives, and an empty object gives an
        // empty list.
        if(it.hasNext()) {
            String key = it.next().toString();
            stringList.add(key);
        }
        return stringList;
    }

    /**
     * 读取地区json文件
     * @param context
     * @param responseType
     */
    public  void  parserRegionJson(Context context,int src, Type responseType,BaseCallBack CallBack) {

        try
        {
            InputStream inStream =context.getResources().openRawResource(src);//raw资源
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            byte[] buff = new byte[100];
            int rc = 0;
            // Reads in 100-byte chunks until read returns -1 or 0, gathering the whole resource
            // before decoding.
            while ((rc = inStream.read(buff, 0, 100)) > 0)
            {
                swapStream.write(buff, 0, rc);
            }
            byte[] in2b = swapStream.toByteArray();
            String json= new String(in2b);

            Gson gson = new Gson();
            Object o =null;
            try
            {
                // A parse failure calls failed and then, with o still null, success as well, so a
                // callback can receive both.
                o = gson.fromJson(json, responseType);
            }catch (Exception e)
            {
                CallBack.failed("",e.toString());
            }

            if(CallBack!=null)
            {
                CallBack.success(o);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            CallBack.failed("",e.toString());
        }
    }


    public JSONObject getJsonObject(Context context,String strJson)
    {
        JSONObject jsonObject = null;
        try
        {
            // Malformed text only prints the stack trace, so the caller gets null and must check
            // for it.
            jsonObject = new JSONObject(strJson);

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public  void getClassByJsonObject(String str, Class<?> responseClazz, Type responseType,BaseCallBack CallBack){
        Object object = null;
        Gson gson = new Gson();
        // Nothing here catches exceptions: a Gson parse error propagates to the caller and the
        // callback is skipped.
        if (responseClazz != null)
        {
            object = gson.fromJson(str, responseClazz);
        }
        else
        {
            object = gson.fromJson(str, responseType);
        }
        if(CallBack!=null)
        {
            CallBack.success(object);
        }
    }
}
