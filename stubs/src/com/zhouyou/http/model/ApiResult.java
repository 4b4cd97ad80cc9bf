/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http.model;

/** The server's answer: code (0 is success), msg, data. */
public class ApiResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }
}
