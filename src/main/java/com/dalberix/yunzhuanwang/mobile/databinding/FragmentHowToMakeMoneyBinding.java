/*
 * Text views only, each bound from the snake_case form of its name, such as first_ratio_text.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.TextView;

public class FragmentHowToMakeMoneyBinding extends BaseBinding {
    public TextView profitText, firstRatioText, secondRatioText, firstLabel, firstFormula, secondFormula;
    public TextView firstMonthProfit, firstMonthIncome, secondMonthIncome, totalText;
}
