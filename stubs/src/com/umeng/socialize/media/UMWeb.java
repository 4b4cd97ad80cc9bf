/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize), a share service that can't be had here:
 * only the members this app calls. It logs (tag UMShare) what it is handed and answers the listener.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title, description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return title + " | " + description + " | " + url + " | " + thumb;
    }
}
