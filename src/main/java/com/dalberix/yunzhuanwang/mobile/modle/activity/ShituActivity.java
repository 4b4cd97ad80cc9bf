/*
 * Uses the earnings fragment's layout as its own and adds ApprenticeEarningsFragment as a
 * presenter with no view, which then works on this activity's binding.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentApprenticeEarningsBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.ApprenticeEarningsFragment;

/**
 * 师徒: 徒弟收益
 */
public class ShituActivity extends BaseAct<FragmentApprenticeEarningsBinding, ApprenticeEarningsFragment> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apprentice_earnings;
    }
}
