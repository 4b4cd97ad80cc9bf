/*
 * Public-field record; IncomeInfoTypedViewHolder displays title and money.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 收入记录
 */
public class IncomeInfoPojo {
    public int id, type;
    public String title, time;
    public double money;
}
