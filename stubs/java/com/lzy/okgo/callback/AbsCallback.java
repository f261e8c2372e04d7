// Stand-in for OkGo 2.x com.lzy.okgo.callback.AbsCallback: convertSuccess runs on the network
// thread; onBefore runs on the calling thread; onSuccess, onError and onAfter on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** A callback that ignores the result, for execute(null). */
    public static final AbsCallback<Object> NONE = new AbsCallback<Object>() {
        @Override
        public Object convertSuccess(Response response) {
            return null;
        }

        @Override
        public void onSuccess(Object o, Call call, Response response) {
        }
    };

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** call is null when the request could not be built; response is null on a network error. */
    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }
}
