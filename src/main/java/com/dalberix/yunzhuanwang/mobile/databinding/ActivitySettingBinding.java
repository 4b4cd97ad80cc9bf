/*
 * Single view bound from tv_feedback, which SettingActivity uses to open the feedback screen.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.TextView;

public class ActivitySettingBinding extends BaseBinding {
    public TextView tvFeedback;
}
