/*
 * Fragment pager adapter for tabs that shows fragments from one list, with titles from a parallel
 * list.
 */
package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter{
    private FragmentActivity activity;
    private List<String> titles;
    private List<Fragment> fragments;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm, FragmentActivity activity) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments needs at least as many entries; an extra title
        // makes getItem fail at that position.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
