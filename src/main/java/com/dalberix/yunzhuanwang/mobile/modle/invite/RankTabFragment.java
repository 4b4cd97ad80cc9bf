/*
 * Builds a two-tab pager in which the title at index i pairs with RankListFragment.newInstance(i +
 * 1), so "必转" gets 1 and "热门排行" gets 2. TabFragmentAdapter serves these pages and the TabLayout
 * follows the pager.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.support.v4.app.Fragment;

import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.RankTabBinding;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.TabFragmentAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.fragment.RankListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankTabFragment extends BaseFragment<RankTabBinding> {

    private List<String> tabTitles;

    private List<Fragment> tabFragments;



    @Override
    public void initView() {
        tabTitles = new ArrayList<>();
        tabTitles.add("必转");
        tabTitles.add("热门排行");

        tabFragments = new ArrayList<>();
        tabFragments.add(RankListFragment.newInstance(1));
        tabFragments.add(RankListFragment.newInstance(2));

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        binding.viewPager.setAdapter(new TabFragmentAdapter(tabFragments,tabTitles,fragment.getChildFragmentManager(),activity));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(0);
    }


    @Override
    public void initListener() {

    }
}
