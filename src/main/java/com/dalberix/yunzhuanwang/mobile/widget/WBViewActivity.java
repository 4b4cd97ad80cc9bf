/*
 * Opens DetailsWebViewActivity for a plain page. The two-argument start passes an empty
 * description, and both forms pass the title twice along with fixed values for the remaining
 * arguments.
 */
package com.dalberix.yunzhuanwang.mobile.widget;

import android.content.Context;

import com.dalberix.yunzhuanwang.mobile.modle.activity.DetailsWebViewActivity;

/**
 * 普通网页: 用标题和地址打开DetailsWebViewActivity
 */
public class WBViewActivity {

    public static void start(Context context, String title, String url) {
        start(context, title, url, "");
    }

    public static void start(Context context, String title, String url, String descs) {
        DetailsWebViewActivity.start(context, title, title, url, descs, "", 0, 0, 1);
    }
}
