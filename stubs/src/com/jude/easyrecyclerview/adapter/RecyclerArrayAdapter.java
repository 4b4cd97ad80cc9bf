// Replacement for EasyRecyclerView (com.jude), which no registry serves:
// only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** addAll/clear do not notify; call notifyDataSetChanged() after them. */
@SuppressWarnings("unchecked")
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnLoadMoreListener { void onLoadMore(); }
    public interface OnItemClickListener { void onItemClick(int position); }

    private static final int MORE = -1, NO_MORE = -2;
    private final Context context;
    private final List<T> data = new ArrayList<>();
    private OnLoadMoreListener more;
    private OnItemClickListener click;
    private int moreRes, noMoreRes;
    private boolean footer, noMore, loading;

    public RecyclerArrayAdapter(Context context) { this.context = context; }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() { return context; }
    public int getCount() { return data.size(); }
    public T getItem(int position) { return data.get(position); }

    /**
     * The library's addAll notifies its observers itself. This one only changes the list and
     * flags, so EasyRecyclerView does not switch views and the footer does not update until the
     * caller notifies.
     */
    public void addAll(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) noMore = true;
        else data.addAll(items);
        loading = false;
    }

    public void clear() { data.clear(); noMore = loading = false; }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        footer = true;
        moreRes = layoutRes;
        more = listener;
    }

    public void setNoMore(int layoutRes) { noMoreRes = layoutRes; }
    public void setOnItemClickListener(OnItemClickListener l) { click = l; }

    @Override public int getItemCount() { return data.size() + (footer && !data.isEmpty() ? 1 : 0); }

    @Override public int getItemViewType(int position) {
        return position < data.size() ? 0 : noMore ? NO_MORE : MORE;
    }

    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) return OnCreateViewHolder(parent, viewType);
        int res = viewType == MORE ? moreRes : noMoreRes;
        if (res != 0) return new BaseViewHolder(parent, res);
        View v = new View(parent.getContext());
        v.setLayoutParams(new RecyclerView.LayoutParams(-1, 0));
        return new BaseViewHolder(v);
    }

    @Override public void onBindViewHolder(BaseViewHolder h, int position) {
        if (position < data.size()) {
            OnItemClickListener c = click;
            if (c != null) h.itemView.setOnClickListener(v -> {
                int p = h.getAdapterPosition();
                if (p >= 0 && p < data.size()) c.onItemClick(p);
            });
            h.setData(data.get(position));
        } else if (!noMore && !loading && more != null) {
            loading = true;
            more.onLoadMore();
        }
    }
}
