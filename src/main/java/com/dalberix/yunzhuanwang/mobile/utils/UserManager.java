/*
 * Keeps the logged-in user as Gson JSON under USER_INFO, in the same preferences file that
 * LoginUtils uses.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.dalberix.yunzhuanwang.mobile.App;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;

/**
 * 登录的用户, 保存在本地
 */
public class UserManager {

    public static UserInfoPojo getUserInfo() {
        String json = LoginUtils.preferences(App.context).getString("USER_INFO", null);
        // When nothing is saved, a fresh empty UserInfoPojo comes back instead of null; each call
        // parses the JSON anew.
        return json == null ? new UserInfoPojo() : new Gson().fromJson(json, UserInfoPojo.class);
    }

    public static void setUserInfo(UserInfoPojo userInfo) {
        LoginUtils.preferences(App.context).edit().putString("USER_INFO", new Gson().toJson(userInfo)).apply();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.context, colorId);
    }
}
