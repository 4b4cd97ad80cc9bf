/*
 * Recycler adapter for IncomeInfoPojo items where one constructor-given viewType applies to every
 * row.
 */
package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalberix.yunzhuanwang.mobile.bean.IncomeInfoPojo;

public class IncomeInfoTypedAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<IncomeInfoPojo>{

    public int viewType;

    public IncomeInfoTypedAdapter(Context context, int viewType) {
        super(context);
        this.viewType = viewType;
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the field, not the parameter that shadows it: an adapter built with 2 passes 2 to
        // every holder.
        return new com.dalberix.yunzhuanwang.mobile.modle.holder.IncomeInfoTypedViewHolder(parent, this.viewType);
    }
}
