/*
 * A TextView used as a row with an icon on its right: setIVgo places the drawable through compound
 * drawables, and setButtonListener sets a plain click listener.
 */
package com.dalberix.yunzhuanwang.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 我的页面的一行: 文字, 右侧图标, 点击
 */
public class ItemView extends TextView {

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIVgo(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setButtonListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
