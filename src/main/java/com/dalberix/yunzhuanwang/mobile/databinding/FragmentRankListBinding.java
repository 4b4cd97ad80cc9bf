/*
 * One list view that RankListFragment fills with articles.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class FragmentRankListBinding extends BaseBinding {
    public EasyRecyclerView recyclerView;
}
