// Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest: the params go as a form body, or as a
// multipart body together with the file params when there are any.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    protected final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();
    protected boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        return addFileParams(key, files);
    }

    public PostRequest addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            for (File f : files) {
                if (f != null) list.add(f);
            }
        }
        return this;
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public Map<String, List<File>> getFileParams() {
        return fileParams;
    }

    @Override
    public Request generateRequest() {
        RequestBody body;
        if (fileParams.isEmpty() && !isMultipart) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                fb.add(e.getKey(), e.getValue());
            }
            body = fb.build();
        } else {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                mb.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File f : e.getValue()) {
                    mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType(f), f));
                }
            }
            if (params.isEmpty() && fileParams.isEmpty()) {
                mb.addFormDataPart("", "");
            }
            body = mb.build();
        }
        return requestBuilder(OkGo.resolveUrl(url)).post(body).build();
    }

    private static MediaType mediaType(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        MediaType mt = type == null ? null : MediaType.parse(type);
        return mt != null ? mt : MediaType.parse("application/octet-stream");
    }
}
