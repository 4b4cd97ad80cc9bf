/*
 * Moves a view's content below the status bar by adding the system status bar height to its top
 * padding.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.app.Activity;
import android.view.View;

public class ViewUtils {

    /**
     * 顶部留出状态栏的高度
     */
    public static void setStatusBarPadding(View view, Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Without that dimen the id is 0 and the padding stays unchanged; each call adds the
        // height again.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
