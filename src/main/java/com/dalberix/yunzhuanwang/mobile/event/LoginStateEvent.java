/*
 * Carries the new login state as a single public flag.
 */
package com.dalberix.yunzhuanwang.mobile.event;

/**
 * 登录状态改变的事件
 */
public class LoginStateEvent {
    public boolean isLogin;

    public LoginStateEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
