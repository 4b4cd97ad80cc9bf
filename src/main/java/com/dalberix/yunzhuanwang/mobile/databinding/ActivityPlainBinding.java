/*
 * Holds only a title view; several simple activities share this binding.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.TextView;

public class ActivityPlainBinding extends BaseBinding {
    public TextView tvTitle;
}
