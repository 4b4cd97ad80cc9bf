// Replacement for EasyRecyclerView (com.jude), which no registry serves:
// only the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipe;
    private final RecyclerView list;
    private final ProgressBar progress;
    private View empty, error;
    private RecyclerView.Adapter adapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { update(); }
        @Override public void onItemRangeInserted(int start, int count) { update(); }
        @Override public void onItemRangeRemoved(int start, int count) { update(); }
    };

    public EasyRecyclerView(Context context) { this(context, null); }

    /**
     * XML attributes go only to FrameLayout here, whereas the library also reads its own
     * attributes for the empty, progress and error layouts; in this stub those views come only
     * from setEmptyView and setErrorView, and the progress bar is always a plain ProgressBar.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setEnabled(false);
        list = new RecyclerView(context);
        swipe.addView(list, new ViewGroup.LayoutParams(-1, -1));
        addView(swipe, new LayoutParams(-1, -1));
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(-2, -2, Gravity.CENTER));
        show(swipe);
    }

    public RecyclerView getRecyclerView() { return list; }
    public void setLayoutManager(RecyclerView.LayoutManager lm) { list.setLayoutManager(lm); }
    public View getEmptyView() { return empty; }
    public View getErrorView() { return error; }
    public void setEmptyView(int layoutRes) { empty = add(layoutRes, empty); }
    public void setErrorView(int layoutRes) { error = add(layoutRes, error); }
    public void showError() { show(error != null ? error : swipe); }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener l) {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(l);
    }

    public void setRefreshingColorResources(int... colorRes) { swipe.setColorSchemeResources(colorRes); }
    public void setAdapterWithProgress(RecyclerView.Adapter a) { attach(a); show(progress); }

    private void attach(RecyclerView.Adapter a) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = a;
        list.setAdapter(a);
        a.registerAdapterDataObserver(observer);
    }

    private void update() {
        swipe.setRefreshing(false);
        int n = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        show(n == 0 && empty != null ? empty : swipe);
    }

    private View add(int layoutRes, View old) {
        if (old != null) removeView(old);
        View v = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        v.setVisibility(GONE);
        addView(v);
        return v;
    }

    private void show(View shown) {
        for (View v : new View[]{swipe, progress, empty, error})
            if (v != null) v.setVisibility(v == shown ? VISIBLE : GONE);
    }
}
