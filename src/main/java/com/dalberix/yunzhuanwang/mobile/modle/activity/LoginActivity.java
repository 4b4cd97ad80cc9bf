/*
 * Login screen that supplies its layout to BaseAct and passes activity results on to the
 * UMShareAPI instance for this activity.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityLoginBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.LoginPresenter;

import org.jetbrains.annotations.Nullable;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseAct<ActivityLoginBinding, LoginPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first so the normal result handling still happens before the share SDK sees
        // the result.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
