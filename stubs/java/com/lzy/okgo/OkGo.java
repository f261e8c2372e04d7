// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo): the members the app calls, over okhttp3.
// Requests run asynchronously on okhttp's dispatcher; callbacks are delivered on the Android main
// thread. When the system property "api.server" is set (e.g. http://127.0.0.1:18080), every request
// goes to that origin, keeping its path and query.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {

    /** System property naming the origin that replaces the origin of every request. */
    public static final String API_SERVER_PROPERTY = "api.server";

    public static final long DEFAULT_MILLISECONDS = 60000;

    private static volatile OkGo instance;
    private static Application context;

    private Handler delivery;
    private OkHttpClient.Builder builder;
    private OkHttpClient client;

    private String debugTag;
    private Level debugLevel = Level.INFO;
    private boolean logException;

    private OkGo() {
        builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .addInterceptor(new LogInterceptor());
    }

    public static void init(Application app) {
        context = app;
    }

    public static OkGo getInstance() {
        if (instance == null) {
            synchronized (OkGo.class) {
                if (instance == null) {
                    instance = new OkGo();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public Context getContext() {
        return context;
    }

    /** The handler of the Android main thread, on which every callback is delivered. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    public synchronized OkGo setConnectTimeout(long milliseconds) {
        builder.connectTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long milliseconds) {
        builder.readTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long milliseconds) {
        builder.writeTimeout(milliseconds, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** Logs every request and response through java.util.logging under the given tag. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        this.debugTag = tag;
        this.debugLevel = level;
        this.logException = isLogException;
        return this;
    }

    public OkGo debug(String tag) {
        return debug(tag, Level.INFO, true);
    }

    public boolean isLogException() {
        return debugTag != null && logException;
    }

    public void logException(Throwable e) {
        if (isLogException()) {
            Logger.getLogger(debugTag).log(debugLevel, "request failed", e);
        }
    }

    /** Cancels every queued or running request made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        OkHttpClient c = getOkHttpClient();
        for (Call call : c.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : c.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        getOkHttpClient().dispatcher().cancelAll();
    }

    /**
     * The url a request really goes to: the origin of the "api.server" property when it is set,
     * with the path and query of the given url.
     */
    public static HttpUrl resolveUrl(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        // OkGo itself reads no such property and sends each request to the url it was given; only
        // this stub swaps the origin.
        String server = System.getProperty(API_SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return parsed;
        }
        HttpUrl origin = HttpUrl.parse(server.trim());
        if (origin == null) {
            throw new IllegalArgumentException("unexpected " + API_SERVER_PROPERTY + ": " + server);
        }
        return parsed.newBuilder()
                .scheme(origin.scheme())
                .host(origin.host())
                .port(origin.port())
                .build();
    }

    private class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String tag = debugTag;
            if (tag == null) {
                return chain.proceed(request);
            }
            Logger logger = Logger.getLogger(tag);
            logger.log(debugLevel, "--> " + request.method() + " " + request.url());
            long start = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                if (logException) logger.log(debugLevel, "<-- HTTP FAILED: " + e);
                throw e;
            }
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            logger.log(debugLevel, "<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
            return response;
        }
    }
}
