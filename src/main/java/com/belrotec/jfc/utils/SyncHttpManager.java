/*
 * Wraps the OkHttpUtils builders for HTTP calls. GET runs synchronously and returns the response
 * body as a string. POST sends form fields and files asynchronously and reports through a
 * StringCallback. Both copy RequestParams into the builder, so a null params adds nothing. One
 * shared instance is obtained through getInstance.
 */
package com.belrotec.jfc.utils;

import com.sd.core.network.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName: SyncHttpManager
 */

public class SyncHttpManager {

    private final String tag = getClass().getSimpleName();

    private static SyncHttpManager httpManager;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SyncHttpManager getInstance() {

        if (httpManager == null) {
            httpManager = new SyncHttpManager();
        }
        return httpManager;
    }

    /**
     * 同步Get请求
     *
     * @param url
     * @return
     */
    public String get(String url) {
        return get(url, null);
    }

    /**
     * 同步Get请求
     *
     * @param url
     * @param params
     * @return
     */
    public String get(String url, RequestParams params) {
        // Each url param becomes a query parameter. The call blocks the calling thread until the
        // whole body is read, which on Android rules out the main thread. An IOException is
        // printed and yields null, so callers must handle a null result.
        GetBuilder builder = OkHttpUtils.get().url(url);
        if (params != null) {
            ConcurrentHashMap<String, String> urlParams = params.getUrlParams();
            for (String key : urlParams.keySet()) {
                builder.addParams(key, urlParams.get(key));
            }
        }

        String result = null;
        try {
            // Any response that arrives, whatever its HTTP status, has its body text returned.
            result = builder.build().execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 异步Post请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void post(String url, RequestParams params, StringCallback callback) {

        // Each entry from getUrlParams becomes a form field. Each entry from getFileParams becomes
        // a file part named by its key, with the file's own name as the filename.
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        if (params != null) {
            ConcurrentHashMap<String, String> urlParams = params.getUrlParams();
            for (String key : urlParams.keySet()) {
                builder.addParams(key, urlParams.get(key));
            }
            ConcurrentHashMap<String, RequestParams.FileWrapper> fileParams = params.getFileParams();
            for (String key : fileParams.keySet()) {
                builder.addFile(key, fileParams.get(key).file.getName(), fileParams.get(key).file);
            }
        }
        // execute(callback) returns at once; the outcome is reported only through the callback.
        builder.build().execute(callback);
    }

    /**
     * 异步Post请求
     *
     * @param url
     * @param callback
     */
    public void post(String url, StringCallback callback) {

        // Sends a form with no fields, because null params skips both copy loops.
        post(url, null, callback);
    }
}
