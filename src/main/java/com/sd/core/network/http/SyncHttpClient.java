package com.sd.core.network.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP client: call it off the UI thread. Returns the reply body as a String.
 */
public class SyncHttpClient {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 同步Get请求: the text parameters go into the query string.
     */
    public String get(String url, RequestParams params) throws HttpException {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return execute(new Request.Builder().url(builder.build()).build());
    }

    /**
     * 同步Post请求: a form, or a multipart body when there are file parameters (each file a part
     * named by its key).
     */
    public String post(String url, RequestParams params) throws HttpException {
        RequestBody body;
        if (params.getFileParams().isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, RequestParams.FileWrapper> entry : params.getFileParams().entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue().file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue().file));
            }
            body = builder.build();
        }
        return execute(new Request.Builder().url(url).post(body).build());
    }

    private String execute(Request request) throws HttpException {
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                throw new HttpException("HTTP " + response.code() + " " + request.url());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
