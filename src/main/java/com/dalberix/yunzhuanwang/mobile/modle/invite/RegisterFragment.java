/*
 * Handles both registration and password reset on one form, chosen by the TYPE intent extra read
 * in initView. sendPhoneCode checks the phone number, asks the server for an SMS code and, on
 * success, runs a 60-second countdown that keeps the send button disabled and relabelled until it
 * ends; onDestroy cancels that countdown. submit repeats the phone check and requires a code and a
 * password, then posts to the register or reset endpoint. Either success marks the user logged in,
 * stores the returned user info, posts LoginStateEvent(true) and finishes the activity.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.text.TextUtils;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.PhonePojo;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.RegisterBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.utils.CountdownUtils;
import com.dalberix.yunzhuanwang.mobile.utils.EncryptUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;
import com.dalberix.yunzhuanwang.mobile.utils.ViewUtils;

/**
 * Description:注册与修改密码
 */
public class RegisterFragment extends BaseFragment<RegisterBinding> {
    //0表示注册功能，其他值表示修改密码
    public int registerType;
    //短信验证码倒计时
    private rx.Subscription countdownSubscription;
    @Override
    public void initView() {
        binding.setViewModel(this);
        ViewUtils.setStatusBarPadding(binding.titleBar,activity);
        //接收注册类型
        registerType = activity.getIntent().getIntExtra("TYPE",0);
    }

    @Override
    public void initListener() {

    }

    /**
     * 发送短信验证码
     */
    public void sendPhoneCode(){
        String phone = binding.etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        // Only the first character and the length are checked after trimming: "13812345678"
        // passes, while "1381234567" (10 characters) and "23812345678" fail.
        if (phone.startsWith("1") && phone.length() == 11) {
            // The button is disabled before the request so repeated taps cannot send again.
            // onError turns it back on, while success leaves it off for the countdown.
            binding.tvSendCode.setEnabled(false);
            com.zhouyou.http.request.PostRequest request = com.zhouyou.http.EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/sendPhoneCode")
                    .params("phone", phone);
            request.execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<PhonePojo>, PhonePojo>(new com.zhouyou.http.callback.SimpleCallBack<PhonePojo>() {
                @Override
                public void onError(com.zhouyou.http.exception.ApiException exception) {
                    ToastUtils.show(exception.getMessage());
                    binding.tvSendCode.setEnabled(true);
                }

                @Override
                public void onSuccess(PhonePojo result) {
                    startCountdown();
                }
            }) {

            });
        } else {
            ToastUtils.show("手机号码格式有误");
        }
    }

    private void startCountdown(){
        // Each successful send starts a new countdown(60) subscription. Every onNext value goes to
        // showCountdown as the remaining seconds, and both completion and error restore the "再次发送"
        // label, the red styling and the enabled state.
        countdownSubscription = CountdownUtils.countdown(60).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new rx.Subscriber() {
            @Override
            public void onCompleted() {
                binding.tvSendCode.setText("再次发送");
                binding.tvSendCode.setBackgroundResource(R.drawable.shape_red22_radius20dp);
                binding.tvSendCode.setTextColor(UserManager.getColor(R.color.red23));
                binding.tvSendCode.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                binding.tvSendCode.setText("再次发送");
                binding.tvSendCode.setTextColor(UserManager.getColor(R.color.red23));
                binding.tvSendCode.setBackgroundResource(R.drawable.shape_red22_radius20dp);
                binding.tvSendCode.setEnabled(true);
            }

            @Override
            public void onNext(Object o) {
                // The untyped Subscriber delivers Object values, so each one is cast to Integer
                // before display.
                showCountdown((Integer) o);
            }
        });
    }

    /**
     * 显示倒计时
     * @param integer 剩余秒数
     */
    private void showCountdown(Integer integer){
        // Reapplied on every tick: for example, 58 shows "重试(58)" in gray on the dark background
        // and keeps the button disabled.
        binding.tvSendCode.setText("重试(" + integer + ")");
        binding.tvSendCode.setTextColor(UserManager.getColor(R.color.gray_999));
        binding.tvSendCode.setBackgroundResource(R.drawable.shape_black22_radius20dp);
        binding.tvSendCode.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops ticks from updating the binding after the fragment is destroyed; the
        // field is null if no code was ever sent.
        if (countdownSubscription != null) countdownSubscription.unsubscribe();
    }


    /**
     * 注册或修改密码
     */
    public void submit(){
        String phone = binding.etPhone.getText().toString().trim();
        String passWord = binding.etPassword.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        // Encryption runs before any validation. Only pwd is sent to the server, and the raw
        // password is used just for the empty check.
        String pwd = EncryptUtils.encrypt(passWord);

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        // Same phone rule as sendPhoneCode; the empty branch is the accepting path, and failure
        // returns early.
        if (phone.startsWith("1") && phone.length() == 11) {

        } else {
            ToastUtils.show("手机号码格式有误");
            return;
        }

        // The code is checked before the password, so when both are empty only the code prompt
        // appears.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.show("请输入密码");
            return;
        }

        // 0 registers and any other value resets the password; both requests send the same phone,
        // pwd and code fields.
        if(registerType == 0){
            //注册
            com.zhouyou.http.EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/register")
                    .params("phone",phone)
                    .params("password",pwd)
                    .params("code",code)
                    .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new com.zhouyou.http.callback.SimpleCallBack<UserInfoPojo>() {
                        @Override public void onError(com.zhouyou.http.exception.ApiException exception) {
                            ToastUtils.show(exception.getMessage());
                        }
                        @Override public void onSuccess(UserInfoPojo result) {
                            ToastUtils.show("注册成功");

                            // A new account is logged in straight away with the returned
                            // UserInfoPojo, and the event lets subscribers refresh before the
                            // activity closes.
                            LoginUtils.setLogin(true);
                            UserManager.setUserInfo(result);

                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(true));
                            activity.finish();
                        }
                    }) {
                    });
        }else{
            //修改密码
            com.zhouyou.http.EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/resetPassword")
                    .params("phone",phone)
                    .params("password",pwd)
                    .params("code",code)
                    .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new com.zhouyou.http.callback.SimpleCallBack<UserInfoPojo>() {
                        @Override
                        public void onError(com.zhouyou.http.exception.ApiException exception) {
                            ToastUtils.show(exception.getMessage());
                        }

                        @Override
                        public void onSuccess(UserInfoPojo result) {
                            ToastUtils.show("修改成功");

                            // A reset also logs the user in with the returned user info, exactly
                            // like registration.
                            LoginUtils.setLogin(true);
                            UserManager.setUserInfo(result);

                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(true));
                            activity.finish();
                        }
                    }) {

                    });
        }

    }

}
