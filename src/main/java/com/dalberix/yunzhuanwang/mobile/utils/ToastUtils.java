/*
 * Shows a short toast with the application context, so callers need no activity at hand.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.widget.Toast;

import com.dalberix.yunzhuanwang.mobile.App;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
    }
}
