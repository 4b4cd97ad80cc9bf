/*
 * Stores boolean flags, the login state among them, in one private SharedPreferences file that
 * UserManager also reaches through preferences. isLogin and setLogin use App.context, while the
 * generic accessors take a context.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalberix.yunzhuanwang.mobile.App;

/**
 * 登录状态与本地开关
 */
public class LoginUtils {

    public static boolean isLogin() {
        return getBoolean(App.context, "IS_LOGIN", false);
    }

    public static void setLogin(boolean login) {
        putBoolean(App.context, "IS_LOGIN", login);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply makes the new value visible at once in memory, while the disk write may finish
        // later.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("yunzhuanwang", Context.MODE_PRIVATE);
    }
}
