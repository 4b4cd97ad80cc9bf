/*
 * Keeps the Application instance in the static context from onCreate on; before that it is null.
 */
package com.dalberix.yunzhuanwang.mobile;

import android.app.Application;
import android.content.Context;

/**
 * 应用: 提供全局的Context
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
