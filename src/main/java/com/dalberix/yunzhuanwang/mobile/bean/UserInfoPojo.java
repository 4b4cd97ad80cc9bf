/*
 * Public fields only: ids and counts are ints, and money amounts are doubles.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 用户信息
 */
public class UserInfoPojo {
    public int id;
    public String token, phone, nickName, avatarUrl, openid;
    public int masterid;
    public double balance, income, todayIncome;
    public int apprenticeCount;
}
