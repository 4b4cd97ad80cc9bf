// Replacement for EasyRecyclerView (com.jude), which no registry serves:
// only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    BaseViewHolder(View itemView) { super(itemView); }

    public void setData(M data) {}

    protected <T extends View> T $(int id) { return itemView.findViewById(id); }
}
