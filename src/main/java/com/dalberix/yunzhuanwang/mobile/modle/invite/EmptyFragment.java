/*
 * Fragment whose view and data setup hooks are both empty, so it adds nothing beyond its base
 * class and bound layout.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentEmptyBinding;

public class EmptyFragment extends BaseFragment<FragmentEmptyBinding> {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
