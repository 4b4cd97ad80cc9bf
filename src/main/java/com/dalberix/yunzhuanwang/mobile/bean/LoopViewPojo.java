/*
 * Holds a single bannerUrl string, with no logic.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * banner
 */
public class LoopViewPojo {
    public String bannerUrl;
}
