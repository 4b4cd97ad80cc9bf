/*
 * Another activity_plain screen with a plain BaseFragment presenter; initView sets only the title
 * text.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityPlainBinding;

/**
 * 二维码
 */
public class codeActivity extends BaseAct<ActivityPlainBinding, BaseFragment<ActivityPlainBinding>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        tbb.tvTitle.setText("面对面扫码");
    }
}
