/*
 * Feedback screen that supplies only its layout id; BaseAct and FeedBackPresenter, given as type
 * arguments, drive the rest.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityFeedbackBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.FeedBackPresenter;

/**
 * 反馈界面
 */
public class FeedBackActivity extends BaseAct<ActivityFeedbackBinding, FeedBackPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
