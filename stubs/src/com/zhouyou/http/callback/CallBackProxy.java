/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http.callback;

import com.google.gson.Gson;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

/**
 * Parses the answer into the result type T that the caller's anonymous subclass names, and hands
 * its data, or its code and msg as an ApiException, to the callback.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final SimpleCallBack<R> callBack;

    public CallBackProxy(SimpleCallBack<R> callBack) {
        this.callBack = callBack;
    }

    public T parse(String json) {
        return new Gson().fromJson(json, ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    public void deliver(Object answer) {
        @SuppressWarnings("unchecked") T result = (T) answer;
        if (result.isOk()) {
            callBack.onSuccess(result.data);
        } else {
            callBack.onError(new ApiException(result.code, result.msg));
        }
    }

    public void fail(Exception e) {
        callBack.onError(new ApiException(-1, e instanceof IOException ? "网络连接失败" : "数据解析失败"));
    }
}
