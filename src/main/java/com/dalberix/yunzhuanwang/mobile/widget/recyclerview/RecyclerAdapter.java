/*
 * A RecyclerView adapter for one layout. Each holder wraps a BaseBinding inflated from layoutId.
 * Binding sets the list item as the binding's item, and then an optional listener may adjust the
 * row.
 */
package com.dalberix.yunzhuanwang.mobile.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalberix.yunzhuanwang.mobile.databinding.BaseBinding;

import java.util.List;

/**
 * 一种布局的列表, 每行用布局的绑定类显示
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context context;
    /**
     * The list is held by reference, so changes the caller makes to it show after a notify call.
     */
    private final List<T> list;
    private final int layoutId;
    private RecyclerAdapterCallbacks.OnItemBindListener<T> onItemBindListener;

    public RecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setOnItemBindListener(RecyclerAdapterCallbacks.OnItemBindListener<T> listener) {
        this.onItemBindListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(BaseBinding.inflate(layoutId, LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.getBinding().setItem(list.get(position));
        if (onItemBindListener != null) {
            // The listener runs after setItem, so it can override what the binding set, and it
            // receives the whole list rather than only the item.
            onItemBindListener.onItemBind(holder, position, getItemViewType(position), list);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }
}
