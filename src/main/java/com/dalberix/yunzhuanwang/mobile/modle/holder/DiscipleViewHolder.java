/*
 * Row holder for one disciple in item_disciple, showing a name and the income.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.bean.DiscipleaPojo;

public class DiscipleViewHolder extends BaseViewHolder<DiscipleaPojo> {
    private final TextView name, income;

    public DiscipleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_disciple);
        name = $(R.id.tv_name);
        income = $(R.id.tv_income);
    }

    @Override
    public void setData(DiscipleaPojo data) {
        // Only null falls back to phone; an empty nickName shows as empty.
        name.setText(data.nickName == null ? data.phone : data.nickName);
        // The double prints in Java's default form, e.g. 12.5 gives 12.5元 and 3 gives 3.0元.
        income.setText(data.income + "元");
    }
}
