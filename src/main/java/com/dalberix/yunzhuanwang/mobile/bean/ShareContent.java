/*
 * A plain holder of public strings, with no logic or validation.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 分享的内容
 */
public class ShareContent {
    public String title, desc, shareUrl, thumbUrl;
}
