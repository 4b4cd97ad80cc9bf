/*
 * Four text views for one earnings row, bound by name.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.TextView;

public class ItemEarnBinding extends BaseBinding {
    public TextView idText, phoneText, apprenticeCountText, incomeText;
}
