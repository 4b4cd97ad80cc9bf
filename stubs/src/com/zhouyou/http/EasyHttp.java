/*
 * Replacement for the HTTP client EasyHttp (com.zhouyou.http), which no registry serves: only the members this app calls.
 */
package com.zhouyou.http;

import com.zhouyou.http.i.g;

public final class EasyHttp {

    /** A form post to url. */
    public static g d(String url) {
        return new g(url);
    }
}
