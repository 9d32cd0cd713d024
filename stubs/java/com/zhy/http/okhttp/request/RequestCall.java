// Stand-in for okhttputils' RequestCall (com.zhy:okhttputils): runs a built request on okhttp3.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * execute() blocks and returns the response; execute(callback) runs the call on okhttp's
 * threads and reports to the callback on the main thread.
 */
public class RequestCall {

    /** The request id handed to the callbacks; nothing here sets another one. */
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Response execute() throws IOException {
        return OkHttpUtils.getOkHttpClient().newCall(request).execute();
    }

    /**
     * Unlike okhttputils, which swaps a null callback for a default that does nothing, this stub
     * keeps it, so reporting any outcome of such a call throws NullPointerException.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(mainHandler, callback, call, new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    sendError(mainHandler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(Handler mainHandler, final Callback<?> callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
