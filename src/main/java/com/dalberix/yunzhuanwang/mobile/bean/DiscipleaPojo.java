/*
 * Public-field data; DiscipleViewHolder shows nickName, or phone when nickName is null.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 徒弟
 */
public class DiscipleaPojo {
    public int id;
    public String phone, nickName;
    public double income;
}
