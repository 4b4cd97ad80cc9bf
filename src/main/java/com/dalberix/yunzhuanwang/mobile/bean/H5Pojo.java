/*
 * Public string fields; ItemExtinfoBinding displays text and buttonText.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 网页地址与收徒指导
 */
public class H5Pojo {
    public String url, incomeGuide, contactWe, activi, banner;
    public String text, buttonText;
}
