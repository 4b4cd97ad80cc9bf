/*
 * Exercises RegisterActivity, in register mode (TYPE 0) and reset-password mode (TYPE 1), and
 * LoginActivity against the local server: input checks, server errors, network failure and the
 * send-code countdown. Helpers fill the form field by field. register reads the SMS code the
 * server stored for the phone after the send-code click, so that click must come before the code
 * is typed. Results are checked through toasts, finishing activities, the saved login and the
 * server's users and codes.
 */
package com.dalberix.yunzhuanwang.mobile;

import android.content.Intent;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.RegisterActivity;
import com.dalberix.yunzhuanwang.mobile.utils.EncryptUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestCase {

    private RegisterActivity register(int type, String phone, String password) {
        RegisterActivity activity = start(RegisterActivity.class, new Intent().putExtra("TYPE", type));
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_send_code);
        // user/sendPhoneCode keeps a random six-digit code per phone in the store, so the test
        // reads the code it must type from there. The server removes the code once register or
        // reset succeeds.
        type(activity, R.id.et_code, server.store.codes.get(phone));
        type(activity, R.id.et_password, password);
        click(activity, R.id.tv_submit);
        return activity;
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = start(LoginActivity.class, null);
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_password, password);
        click(activity, R.id.tv_login);
        return activity;
    }

    @Test
    public void newPhoneRegistersAndMinePageShowsItsId() {
        MainActivity main = main(2);
        // Registering a new phone gives it the highest existing id plus 1; the mine page opened
        // first is expected to show that id after login.
        RegisterActivity activity = register(0, "13700000001", "secret");
        assertEquals("注册成功", toast());
        assertTrue(activity.isFinishing());
        assertTrue(LoginUtils.isLogin());
        int id = UserManager.getUserInfo().id;
        // The server stores the password as sent, so this checks that the app sends it encrypted
        // by EncryptUtils.
        assertEquals(EncryptUtils.encrypt("secret"), server.store.users.stream().filter(u -> u.id == id).findFirst().get().password);
        assertEquals("ID：" + id, text(main, R.id.tv_user_id));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        register(1, "13800000003", "newpass");
        // The phone must already exist, since reset otherwise fails with 该手机号未注册. After the reset,
        // 123456 is rejected and only the new password logs in.
        assertEquals("修改成功", toast());
        login("13800000003", "123456");
        assertEquals("手机号或密码错误", toast());
        assertTrue(login("13800000003", "newpass").isFinishing());
        assertEquals("登录成功", toast());
    }

    @Test
    public void loginAndItsLinks() {
        LoginActivity activity = login("13900000000", "123456");
        assertTrue(activity.isFinishing());
        assertTrue(LoginUtils.isLogin());
        // In the server data, 13900000000 belongs to user 15.
        assertEquals(15, UserManager.getUserInfo().id);
        click(activity, R.id.tv_forget);
        Intent intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The forgot-password link reopens RegisterActivity in reset mode, TYPE 1.
        assertEquals(1, intent.getIntExtra("TYPE", 0));
    }

    @Test
    public void wrongInputShowsItsToastAndSendsNothing() {
        RegisterActivity activity = start(RegisterActivity.class, null);
        // Each case breaks one field: empty phone, malformed phone, empty code, empty password.
        // Each one expects its own toast.
        String[][] cases = {{"", "1", "p", "请输入手机号码"}, {"12345", "1", "p", "手机号码格式有误"},
                {"13700000002", "", "p", "请输入验证码"}, {"13700000002", "1", "", "请输入密码"}};
        int users = server.store.users.size();
        for (String[] c : cases) {
            type(activity, R.id.et_phone, c[0]);
            type(activity, R.id.et_code, c[1]);
            type(activity, R.id.et_password, c[2]);
            click(activity, R.id.tv_submit);
            assertEquals(c[3], toast());
        }
        // A phone starting with 2 fails the format check before any code is sent.
        type(activity, R.id.et_phone, "23700000002");
        click(activity, R.id.tv_send_code);
        assertEquals("手机号码格式有误", toast());
        // The checks happen in the app: no user was added and no code was stored.
        assertEquals(users, server.store.users.size());
        assertFalse(server.store.codes.containsKey("23700000002"));
    }

    @Test
    public void serverAndNetworkErrorsShowTheirMessage() {
        RegisterActivity activity = start(RegisterActivity.class, null);
        type(activity, R.id.et_phone, "13700000003");
        // No code was sent for this phone, so the server's code check fails with code 1 and its
        // message is shown as the toast.
        type(activity, R.id.et_code, "000000");
        type(activity, R.id.et_password, "p");
        click(activity, R.id.tv_submit);
        assertEquals("验证码错误", toast());
        // With nothing listening at that address, the send-code request fails and the network
        // error toast shows.
        System.setProperty("yunzhuanwang.server", "http://127.0.0.1:9");
        click(activity, R.id.tv_send_code);
        assertEquals("网络连接失败", toast());
    }

    @Test
    public void sendCodeButtonCountsDownFromSixty() {
        RegisterActivity activity = start(RegisterActivity.class, null);
        type(activity, R.id.et_phone, "13700000004");
        click(activity, R.id.tv_send_code);
        TextView button = activity.findViewById(R.id.tv_send_code);
        // Running the pending actions gives the first tick, which shows 60 and disables the
        // button.
        clock.triggerActions();
        idle();
        assertEquals("重试(60)", button.getText().toString());
        assertFalse(button.isEnabled());
        // Each pass checks second+1, from 60 down to 1, then advances one second. After the 60th
        // advance the button reads 再次发送 and is enabled again.
        for (int second = 59; second >= 0; second--) {
            assertEquals("重试(" + (second + 1) + ")", button.getText().toString());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
        assertEquals("再次发送", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
