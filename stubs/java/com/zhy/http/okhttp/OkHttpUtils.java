// Stand-in for okhttputils (com.zhy:okhttputils): the entry point, handing the HTTP work to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Starts GET and form POST requests; every request runs on one shared OkHttpClient.
 */
public class OkHttpUtils {

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
