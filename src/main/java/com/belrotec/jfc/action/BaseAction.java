package com.belrotec.jfc.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrotec.jfc.utils.SyncHttpManager;
import com.sd.core.network.http.HttpException;
import com.sd.core.network.http.SyncHttpClient;

/**
 * Base of the request actions: the blocking client, the async client and JSON parsing.
 */
public abstract class BaseAction {

    /**
     * 同步请求(在后台线程调用)
     */
    protected SyncHttpClient httpManager = new SyncHttpClient();

    /**
     * 异步请求(回调在主线程)
     */
    protected SyncHttpManager syncHttpManager = SyncHttpManager.getInstance();

    public BaseAction(Context context) {
    }

    /**
     * 接口完整地址
     */
    protected String getURL(String path) {
        // No separator is added, so DOMAIN and path join exactly as given.
        return URLs.DOMAIN + path;
    }

    /**
     * JSON转对象; a null or unparsable reply throws HttpException.
     */
    public <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        T bean;
        try {
            // fastjson returns null for a null or empty string instead of throwing; the check
            // below turns that into an HttpException.
            bean = JSON.parseObject(json, cls);
        } catch (Exception e) {
            throw new HttpException(e);
        }
        // Callers therefore never get null back.
        if (bean == null) {
            throw new HttpException("empty reply");
        }
        return bean;
    }
}
