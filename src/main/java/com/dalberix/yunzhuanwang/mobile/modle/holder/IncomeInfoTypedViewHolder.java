/*
 * Row holder for income records whose layout depends on the view type; the three fixed-type
 * subclasses pass 0, 1 and 2.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.bean.IncomeInfoPojo;

/**
 * 收入记录, 按类型选择布局: 0 item_income_info, 1 item_income_info_card, 其他 item_income_info_list
 */
public class IncomeInfoTypedViewHolder extends BaseViewHolder<IncomeInfoPojo> {
    private final TextView title, money;

    public IncomeInfoTypedViewHolder(ViewGroup parent, int viewType) {
        // Whichever layout is chosen must contain tv_title and tv_money.
        super(parent, viewType == 0 ? R.layout.item_income_info : viewType == 1 ? R.layout.item_income_info_card : R.layout.item_income_info_list);
        title = $(R.id.tv_title);
        money = $(R.id.tv_money);
    }

    @Override
    public void setData(IncomeInfoPojo data) {
        title.setText(data.title);
        // E.g. a money value of 8 shows +8.0元, and 0.25 shows +0.25元.
        money.setText("+" + data.money + "元");
    }
}
