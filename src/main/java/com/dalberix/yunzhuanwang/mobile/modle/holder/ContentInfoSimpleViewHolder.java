/*
 * Reuses the parent's title binding with item_content_info_simple, which must therefore provide a
 * tv_title view.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;

import com.dalberix.yunzhuanwang.mobile.R;

/**
 * 文章: item_content_info_simple
 */
public class ContentInfoSimpleViewHolder extends ContentInfoViewHolder {

    public ContentInfoSimpleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_content_info_simple);
    }
}
