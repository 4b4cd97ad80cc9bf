/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http;

import com.zhouyou.http.request.PostRequest;

public final class EasyHttp {

    /** A form post to url. */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
