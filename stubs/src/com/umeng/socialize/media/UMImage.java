/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize), a share service that can't be had here:
 * only the members this app calls. It logs (tag UMShare) what it is handed and answers the listener.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image by url; the stand-in never fetches it. */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
