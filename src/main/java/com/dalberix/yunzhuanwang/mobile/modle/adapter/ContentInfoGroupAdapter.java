/*
 * Recycler adapter for ContentInfoPojo items in which every row, whatever the viewType, is built
 * as a ContentInfoGroupViewHolder.
 */
package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalberix.yunzhuanwang.mobile.bean.ContentInfoPojo;

public class ContentInfoGroupAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<ContentInfoPojo> {
    public ContentInfoGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new com.dalberix.yunzhuanwang.mobile.modle.holder.ContentInfoGroupViewHolder(parent);
    }

}
