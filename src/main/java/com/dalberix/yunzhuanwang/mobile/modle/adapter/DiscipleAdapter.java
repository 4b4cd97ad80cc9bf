package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalberix.yunzhuanwang.mobile.bean.DiscipleaPojo;

public class DiscipleAdapter extends com.jude.easyrecyclerview.a.e_2<DiscipleaPojo> {
    public DiscipleAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.a.a_2 d(ViewGroup parent, int viewType) {
        return new com.dalberix.yunzhuanwang.mobile.modle.holder.DiscipleViewHolder(parent);
    }
}
