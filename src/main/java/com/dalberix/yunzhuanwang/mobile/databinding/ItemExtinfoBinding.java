/*
 * Row binding that shows an H5Pojo's text and button label.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.bean.H5Pojo;

public class ItemExtinfoBinding extends BaseBinding {
    public TextView tvText, btnAction;

    @Override
    public void setItem(Object item) {
        // Any item that is not an H5Pojo throws ClassCastException.
        tvText.setText(((H5Pojo) item).text);
        btnAction.setText(((H5Pojo) item).buttonText);
    }
}
