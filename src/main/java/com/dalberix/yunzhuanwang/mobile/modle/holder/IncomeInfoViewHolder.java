/*
 * Fixes view type 0, which selects item_income_info.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;

/**
 * 收入记录: item_income_info
 */
public class IncomeInfoViewHolder extends IncomeInfoTypedViewHolder {

    public IncomeInfoViewHolder(ViewGroup parent) {
        super(parent, 0);
    }
}
