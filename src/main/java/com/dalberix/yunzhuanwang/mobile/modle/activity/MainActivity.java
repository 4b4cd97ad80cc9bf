/*
 * Home activity whose presenter is a plain BaseFragment with no behaviour of its own; initView
 * fills the pager with three page fragments.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import android.support.v4.app.Fragment;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityMainBinding;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.TabFragmentAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.invite.InviteFragment;
import com.dalberix.yunzhuanwang.mobile.modle.invite.MineFragment;
import com.dalberix.yunzhuanwang.mobile.modle.invite.RankTabFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 首页: 文章, 收徒, 我的
 */
public class MainActivity extends BaseAct<ActivityMainBinding, BaseFragment<ActivityMainBinding>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        List<Fragment> fragments = Arrays.<Fragment>asList(new RankTabFragment(), new InviteFragment(), new MineFragment());
        // Pages and titles pair up by index, so reordering one list means reordering the other;
        // setupWithViewPager then builds the tabs from the pager's adapter.
        tbb.vpMain.setAdapter(new TabFragmentAdapter(fragments, Arrays.asList("文章", "收徒", "我的"), getSupportFragmentManager(), this));
        tbb.tabMain.setupWithViewPager(tbb.vpMain);
    }
}
