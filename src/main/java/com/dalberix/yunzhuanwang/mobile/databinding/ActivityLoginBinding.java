/*
 * Login form views, each bound by name from ids such as et_phone and tv_forget.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.EditText;
import android.widget.TextView;

public class ActivityLoginBinding extends BaseBinding {
    public EditText etPhone, etPassword;
    public TextView tvLogin, tvRegister, tvForget;
}
