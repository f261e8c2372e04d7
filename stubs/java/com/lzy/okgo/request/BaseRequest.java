// Stand-in for OkGo 2.x com.lzy.okgo.request.BaseRequest: url, tag, params, headers and
// per-request timeouts; execute(callback) runs the call asynchronously over okhttp3 and delivers
// the callback on the Android main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeout;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    public R url(String url) {
        this.url = url;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) this.params.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null) params.put(key, value == null ? "" : value);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** The okhttp request this builder stands for, already pointed at "api.server" when set. */
    public abstract Request generateRequest();

    protected Request.Builder requestBuilder(HttpUrl url) {
        Headers.Builder hb = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            hb.add(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).headers(hb.build());
        if (tag != null) builder.tag(tag);
        return builder;
    }

    protected OkHttpClient client() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connectTimeout <= 0) {
            return client;
        }
        OkHttpClient.Builder b = client.newBuilder();
        if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        if (connectTimeout > 0) b.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return b.build();
    }

    /** Runs the request on okhttp's dispatcher; the callback's methods run on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        final AbsCallback<T> cb = callback != null ? callback : (AbsCallback<T>) AbsCallback.NONE;
        cb.onBefore(this);
        final Call call;
        try {
            // No cache mode is looked up before the call is made, so every request goes to the
            // network; OkGo 2.x can first answer from its cache, depending on the request's
            // cacheMode.
            call = client().newCall(generateRequest());
        } catch (final RuntimeException e) {
            OkGo.getInstance().logException(e);
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(null, null, e);
                    cb.onAfter(null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkGo.getInstance().logException(e);
                post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onError(call, null, e);
                        cb.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    final Exception e = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    response.close();
                    OkGo.getInstance().logException(e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(call, response, e);
                            cb.onAfter(null, e);
                        }
                    });
                    return;
                }
                try {
                    final T data = cb.convertSuccess(response);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(data, call, response);
                            cb.onAfter(data, null);
                        }
                    });
                } catch (final Exception e) {
                    OkGo.getInstance().logException(e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(call, response, e);
                            cb.onAfter(null, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs the request on the calling thread. */
    public Response execute() throws IOException {
        return client().newCall(generateRequest()).execute();
    }

    private static void post(Runnable r) {
        OkGo.getInstance().getDelivery().post(r);
    }
}
