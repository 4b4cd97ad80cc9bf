/*
 * Fields that BaseBinding.bind fills from the ids et_content and tv_submit.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.EditText;
import android.widget.TextView;

public class ActivityFeedbackBinding extends BaseBinding {
    public EditText etContent;
    public TextView tvSubmit;
}
