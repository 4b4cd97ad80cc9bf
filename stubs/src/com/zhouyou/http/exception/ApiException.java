/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
