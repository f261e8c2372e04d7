// Stand-in for OkGo 2.x com.lzy.okgo.request.GetRequest: the params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest() {
        HttpUrl.Builder ub = OkGo.resolveUrl(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            ub.addQueryParameter(e.getKey(), e.getValue());
        }
        return requestBuilder(ub.build()).get().build();
    }
}
