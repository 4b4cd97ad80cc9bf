/*
 * Holds one list view, bound from the id recycler_view.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class ActivityIncomeDetailsBinding extends BaseBinding {
    public EasyRecyclerView recyclerView;
}
