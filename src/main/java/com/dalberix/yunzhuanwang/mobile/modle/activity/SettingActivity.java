/*
 * Settings screen on activity_setting; opening the feedback screen is its only behaviour.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import android.content.Intent;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivitySettingBinding;

/**
 * 设置
 */
public class SettingActivity extends BaseAct<ActivitySettingBinding, BaseFragment<ActivitySettingBinding>> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // The activity serves as the Intent context; the presenter is a plain BaseFragment with no
        // logic.
        tbb.tvFeedback.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
    }
}
