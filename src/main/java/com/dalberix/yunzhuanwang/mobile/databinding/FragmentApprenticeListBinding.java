/*
 * Top bar and list, bound by field name from top_bar and recycler_view.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class FragmentApprenticeListBinding extends BaseBinding {
    public View topBar;
    public EasyRecyclerView recyclerView;
}
