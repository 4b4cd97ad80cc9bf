/*
 * Views of the profile page; setFragment turns taps on some of them into calls on a MineFragment.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.modle.invite.MineFragment;
import com.dalberix.yunzhuanwang.mobile.widget.ItemView;

public class FragmentMineBinding extends BaseBinding {
    public TextView tvBanner, tvUserId, tvBalance, tvIncome, tvTodayIncome, tvMasterId;
    public ItemView itemGuide, itemNewbieGuide, itemContactUs, itemActivity;
    public View layoutUserInfo, layoutLogin;
    public ImageView ivAvatar;
    public RecyclerView rvGuide;
    public TextView tvWithdrawal, tvIncomeDetails, tvIncomeRecords, tvSetting, tvShitu, tvSignIn, tvQqGroup;

    /**
     * Needs the fields bound first, or setOnClickListener runs on null. The user-info block and
     * the login block both go to goUserInfo, and each of the seven text views below calls its own
     * method.
     */
    public void setFragment(MineFragment fragment) {
        layoutUserInfo.setOnClickListener(v -> fragment.goUserInfo());
        layoutLogin.setOnClickListener(v -> fragment.goUserInfo());
        tvWithdrawal.setOnClickListener(v -> fragment.goWithdrawal());
        tvIncomeDetails.setOnClickListener(v -> fragment.goIncomeDetails());
        tvIncomeRecords.setOnClickListener(v -> fragment.goIncomeRecords());
        tvSetting.setOnClickListener(v -> fragment.goSetting());
        tvShitu.setOnClickListener(v -> fragment.goShitu());
        tvSignIn.setOnClickListener(v -> fragment.goSignIn());
        // The view's context looks up the string resource qq_group_key at tap time, and
        // joinQqGroup receives that string.
        tvQqGroup.setOnClickListener(v -> fragment.joinQqGroup(v.getContext().getString(R.string.qq_group_key)));
    }
}
