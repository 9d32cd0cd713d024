// Stand-in for okhttputils' Callback<T> (com.zhy:okhttputils): the id-style asynchronous callback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * parseNetworkResponse runs on the HTTP thread; onError and onResponse run on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Lacks the onBefore, onAfter and inProgress hooks of okhttputils' Callback.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
