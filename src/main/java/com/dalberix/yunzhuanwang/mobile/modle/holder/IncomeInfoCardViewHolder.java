/*
 * Fixes view type 1, so the parent inflates item_income_info_card.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;

/**
 * 收入记录: item_income_info_card
 */
public class IncomeInfoCardViewHolder extends IncomeInfoTypedViewHolder {

    public IncomeInfoCardViewHolder(ViewGroup parent) {
        super(parent, 1);
    }
}
