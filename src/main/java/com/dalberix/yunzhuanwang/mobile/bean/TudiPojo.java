/*
 * Wraps one page of DiscipleaPojo entries in dataList.
 */
package com.dalberix.yunzhuanwang.mobile.bean;

import java.util.List;

/**
 * 徒弟列表的一页
 */
public class TudiPojo {
    public List<DiscipleaPojo> dataList;
}
