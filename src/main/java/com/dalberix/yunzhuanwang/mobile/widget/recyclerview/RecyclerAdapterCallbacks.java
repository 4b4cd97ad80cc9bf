/*
 * Holds the callback that RecyclerAdapter calls after binding each row, passing the holder,
 * position, view type and list.
 */
package com.dalberix.yunzhuanwang.mobile.widget.recyclerview;

import java.util.List;

public interface RecyclerAdapterCallbacks {

    interface OnItemBindListener<T> {
        void onItemBind(RecyclerViewHolder holder, int position, int viewType, List<T> list);
    }
}
