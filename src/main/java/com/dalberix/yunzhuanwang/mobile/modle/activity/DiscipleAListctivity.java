/*
 * Screen whose only own setting is the activity_disciplea_list layout; everything else is left to
 * BaseAct and its two type arguments.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentApprenticeListBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.ApprenticeListFragment;

/**
 * 徒弟a列表
 */
public class DiscipleAListctivity extends BaseAct<FragmentApprenticeListBinding, ApprenticeListFragment> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_disciplea_list;
    }
}
