package com.sd.core.network.http;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

/**
 * Blocking HTTP client: call it off the UI thread. Returns the reply body as a String.
 */
public class SyncHttpClient {

    /**
     * 同步Get请求: the text parameters go into the query string.
     */
    public String get(String url, RequestParams params) throws HttpException {
        GetBuilder builder = OkHttpUtils.get().url(url);
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        return execute(builder.build());
    }

    /**
     * 同步Post请求: a form, or a multipart body when there are file parameters (each file a part
     * named by its key).
     */
    public String post(String url, RequestParams params) throws HttpException {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, RequestParams.FileWrapper> entry : params.getFileParams().entrySet()) {
            builder.addFile(entry.getKey(), entry.getValue().file.getName(), entry.getValue().file);
        }
        return execute(builder.build());
    }

    private String execute(RequestCall call) throws HttpException {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException("HTTP " + response.code());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }
}
