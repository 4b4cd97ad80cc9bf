/*
 * Stand-in for the UMeng share SDK (com.umeng.socialize), a share service that can't be had here:
 * only the members this app calls. It logs (tag UMShare) what it is handed and answers the listener.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
