/*
 * Row holder for articles that shows only the title; subclasses change only the layout.
 */
package com.dalberix.yunzhuanwang.mobile.modle.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.bean.ContentInfoPojo;

public class ContentInfoViewHolder extends BaseViewHolder<ContentInfoPojo> {
    private final TextView title;

    public ContentInfoViewHolder(ViewGroup parent) {
        this(parent, R.layout.item_content_info);
    }

    /**
     * Every layout passed here needs a tv_title view, because setData writes to it without a
     * check.
     */
    protected ContentInfoViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        title = $(R.id.tv_title);
    }

    @Override
    public void setData(ContentInfoPojo data) {
        title.setText(data.title);
    }
}
