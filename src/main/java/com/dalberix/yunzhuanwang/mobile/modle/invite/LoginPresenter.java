/*
 * Phone-and-password login screen as a fragment over ActivityLoginBinding. initListener binds the
 * login button to login, and binds the register and forget links to RegisterActivity with TYPE 0
 * and 1. login checks its inputs in a fixed order (phone present, phone shape, password present)
 * and stops at the first failure with a toast. It then posts the phone and the hashed password. On
 * success it marks the user logged in, saves the returned user, posts a LoginStateEvent on
 * EventBus and closes the screen.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.content.Intent;
import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityLoginBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.modle.activity.RegisterActivity;
import com.dalberix.yunzhuanwang.mobile.utils.EncryptUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号与密码登录
 */
public class LoginPresenter extends BaseFragment<ActivityLoginBinding> {

    @Override
    public void initListener() {
        binding.tvLogin.setOnClickListener(v -> login());
        binding.tvRegister.setOnClickListener(v -> openRegister(0));
        binding.tvForget.setOnClickListener(v -> openRegister(1));
    }

    private void openRegister(int type) {
        startActivity(new Intent(activity, RegisterActivity.class).putExtra("TYPE", type));
    }

    private void login() {
        String phone = binding.etPhone.getText().toString().trim();
        String passWord = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Only the first character and the length are checked: a phone passes if it starts with 1
        // and has exactly 11 characters, so the 10-character 1380000000 fails on length.
        if (!phone.startsWith("1") || phone.length() != 11) {
            ToastUtils.show("手机号码格式有误");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            ToastUtils.show("请输入密码");
            return;
        }
        // The password is sent as EncryptUtils.encrypt output, a 32-character hex digest, and not
        // as the typed text.
        EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/login")
                .params("phone", phone)
                .params("password", EncryptUtils.encrypt(passWord))
                .execute(new CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new SimpleCallBack<UserInfoPojo>() {
                    @Override
                    public void onError(ApiException exception) {
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(UserInfoPojo result) {
                        ToastUtils.show("登录成功");
                        // The login flag and the user info are saved before the event is posted,
                        // so subscribers that read UserManager already see the new user.
                        LoginUtils.setLogin(true);
                        UserManager.setUserInfo(result);
                        EventBus.getDefault().post(new LoginStateEvent(true));
                        activity.finish();
                    }
                }) {
                });
    }
}
