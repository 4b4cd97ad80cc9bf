/*
 * Fixes view type 2, which the parent maps to item_income_info_list.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;

/**
 * 收入记录: item_income_info_list
 */
public class IncomeInfoListViewHolder extends IncomeInfoTypedViewHolder {

    public IncomeInfoListViewHolder(ViewGroup parent) {
        super(parent, 2);
    }
}
