/*
 * Hosts RegisterFragment as the presenter on the register layout and picks the title from the TYPE
 * extra.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.RegisterBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.RegisterFragment;

/**
 * 注册(TYPE 0)与找回密码
 */
public class RegisterActivity extends BaseAct<RegisterBinding, RegisterFragment> {

    @Override
    protected int getLayoutId() {
        return R.layout.register;
    }

    @Override
    public void initView() {
        // A missing extra counts as 0; any nonzero TYPE gives the password-recovery title.
        tbb.tvTitle.setText(getIntent().getIntExtra("TYPE", 0) == 0 ? "注册" : "找回密码");
    }
}
