/*
 * Register-form views; RegisterActivity sets tvTitle, and setViewModel wires the two buttons.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.modle.invite.RegisterFragment;

public class RegisterBinding extends BaseBinding {
    public View titleBar;
    public EditText etPhone, etPassword, etCode;
    public TextView tvTitle, tvSendCode, tvSubmit;

    public void setViewModel(RegisterFragment fragment) {
        // Send-code and submit taps call the fragment's sendPhoneCode and submit.
        tvSendCode.setOnClickListener(v -> fragment.sendPhoneCode());
        tvSubmit.setOnClickListener(v -> fragment.submit());
    }
}
