/*
 * A view holder whose item view is the binding's root; it keeps the binding so adapters can set
 * its item without looking up views.
 */
package com.dalberix.yunzhuanwang.mobile.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.dalberix.yunzhuanwang.mobile.databinding.BaseBinding;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final BaseBinding binding;

    public RecyclerViewHolder(BaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public BaseBinding getBinding() {
        return binding;
    }
}
