/*
 * Subclasses pass a service name, a key array with maps paired to it, and a callback from
 * newModelCallback to getRequest or getRequestUnLogin. The two differ only in the SignUtil method
 * that signs the map. OkGo later calls the callback, which hands the request code and Bundle back
 * to the subclass's success or failed. The Context given to the constructor tags every request.
 */
package com.brinelia.mth.biz;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.bean.BaseJSonBean;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.SignUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import dinn.logcat.utils.LogUtil;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of the models: builds the request (service, then each map under its key as JSON, or flat
 * for the key "#"), signs it, sends it with OkGo and turns the {rsp_code, error_code, error_msg,
 * data} reply into success or failed with the request's code and Bundle.
 */
public abstract class BaseModel {

    /**
     * The OkGo tag of every request sent from this model, so all of its requests share one tag.
     */
    protected Context mContext;

    public BaseModel(Context context) {
        this.mContext = context;
    }

    /**
     * 需要登录的请求，用用户令牌签名
     */
    @SafeVarargs
    protected final void getRequest(String url, String service, BaseModelCallback callback, String[] keys, HashMap<String, String>... maps) {
        HashMap<String, String> params = buildParams(service, keys, maps);
        // Sent as GET: the map returned by SignUtil is what goes out as the query parameters.
        OkGo.get(url).tag(mContext).params(SignUtil.getSignParams(params)).execute(callback);
    }

    /**
     * 不需要登录的请求，用应用令牌签名
     */
    @SafeVarargs
    protected final void getRequestUnLogin(String url, String service, BaseModelCallback callback, String[] keys, HashMap<String, String>... maps) {
        HashMap<String, String> params = buildParams(service, keys, maps);
        OkGo.get(url).tag(mContext).params(SignUtil.getSignParamsAppToken(params)).execute(callback);
    }

    /**
     * Merges the service and the maps into one flat map. Example: service x, keys {#, q} and maps
     * {page_no:1} and {id:5} give service=x, page_no=1, and q set to the JSON text that JsonUtil
     * makes from {id:5}. Pairs past the shorter array are ignored.
     */
    private HashMap<String, String> buildParams(String service, String[] keys, HashMap<String, String>[] maps) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty service leaves the key out rather than sending an empty value.
        if (!TextUtils.isEmpty(service)) {
            params.put("service", service);
        }
        if (keys != null && maps != null) {
            // Keys pair with the maps by position.
            for (int i = 0; i < keys.length && i < maps.length; i++) {
                // A null map counts as empty, so its key still goes out, holding the JSON of an
                // empty map.
                HashMap<String, String> map = maps[i] == null ? new HashMap<String, String>() : maps[i];
                if (TextUtils.equals("#", keys[i])) {
                    // putAll replaces existing entries, so flat entries can overwrite service or
                    // an earlier key with the same name.
                    params.putAll(map);
                } else {
                    params.put(keys[i], JsonUtil.parseMapToJson(map));
                }
            }
        }
        return params;
    }

    /**
     * 分页参数
     */
    protected HashMap<String, String> getPagesMap(int page, int size) {
        HashMap<String, String> map = new HashMap<>();
        // Values go as strings: page 2 and size 20 give page_no "2" and page_size "20". Pass this
        // map under the key # to send the two flat.
        map.put("page_no", "" + page);
        map.put("page_size", "" + size);
        return map;
    }

    protected BaseModelCallback newModelCallback(int what) {
        return new BaseModelCallback(what);
    }

    protected BaseModelCallback newModelCallback(int what, Bundle bundle) {
        return new BaseModelCallback(what, bundle);
    }

    /**
     * Called from BaseModelCallback with the request's code and Bundle; data is never null here,
     * and an empty string stands for no data.
     */
    protected abstract void success(int what, String data, Bundle bundle);

    /**
     * Both strings are never null when called from BaseModelCallback; missing values arrive as
     * empty strings.
     */
    protected abstract void failed(int what, String errorCode, String errMsg, Bundle bundle);

    /**
     * Carries the request code and its Bundle to success or failed.
     */
    public class BaseModelCallback extends StringCallback {
        private int what;
        private Bundle bundle;

        public BaseModelCallback(int what) {
            // Without a Bundle an empty one is made, so callbacks built this way never hand null
            // to success or failed.
            this(what, new Bundle());
        }

        public BaseModelCallback(int what, Bundle bundle) {
            this.what = what;
            this.bundle = bundle;
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            // BaseJSonBean parses the raw reply string, and its isRequestSuccess picks the branch.
            BaseJSonBean bean = new BaseJSonBean(s);
            if (bean.isRequestSuccess()) {
                success(what, bean.getData() == null ? "" : bean.getData(), bundle);
            } else {
                LogUtil.e("BaseModel", what + " " + bean.getError_code() + " " + bean.getMsg());
                // Nulls become empty strings, so subclasses can compare codes without null checks.
                failed(what, bean.getError_code() == null ? "" : bean.getError_code(),
                        bean.getMsg() == null ? "" : bean.getMsg(), bundle);
            }
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // On a network or HTTP failure, the error code is the HTTP status when a response
            // exists, such as "500", and empty otherwise. The message is a fixed text asking the
            // user to retry later.
            failed(what, response == null ? "" : String.valueOf(response.code()), "网络异常，请稍后重试", bundle);
        }
    }
}
