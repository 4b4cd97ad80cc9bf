/*
 * Income details screen that supplies its layout to BaseAct and offers a launcher that passes an
 * int type.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import android.content.Context;
import android.content.Intent;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityIncomeDetailsBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.IncomeDetailsPresenter;

/**
 * 收益详情页面
 */
public class IncomeDetailsActivity extends BaseAct<ActivityIncomeDetailsBinding, IncomeDetailsPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_details;
    }

    /**
     * The type travels under the key TYPE, the only data this class sends to the screen.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, IncomeDetailsActivity.class);
        starter.putExtra("TYPE", type);
        context.startActivity(starter);
    }
}
