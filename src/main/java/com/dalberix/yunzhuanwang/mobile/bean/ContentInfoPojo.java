/*
 * Public-field article data; RankListFragment passes these fields to the detail screen.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 文章
 */
public class ContentInfoPojo {
    public int id, type;
    public String title, url, desc, image;
    public double price;
}
