package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.p;
import android.support.v4.app.s;

import java.util.List;

public class TabFragmentAdapter extends s{
    private FragmentActivity activity;
    private List<String> titles;
    private List<Fragment> fragments;

    public TabFragmentAdapter(List<Fragment> fragments, List<String> titles, p fm, FragmentActivity activity) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
