/*
 * A tag name plus a selected flag, which getSelect returns.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

/**
 * 标签
 */
public class GroupTagsPojo {
    public String name;
    public boolean select;

    public boolean getSelect() {
        return select;
    }
}
