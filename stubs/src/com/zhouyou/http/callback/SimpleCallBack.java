/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
