/*
 * Shares activity_plain with the other simple screens; a plain BaseFragment presenter adds
 * nothing, so only the title text differs.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityPlainBinding;

/**
 * 完善资料
 */
public class UserInfoActivity extends BaseAct<ActivityPlainBinding, BaseFragment<ActivityPlainBinding>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        tbb.tvTitle.setText("完善资料");
    }
}
