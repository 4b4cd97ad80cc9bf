/*
 * Views of the apprentice-earnings layout, each bound by field name.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.modle.invite.ApprenticeEarningsFragment;

public class FragmentApprenticeEarningsBinding extends BaseBinding {
    public TextView unpaidMoney, paidMoney, apprenticePrice, tvDisciples, tvInvite;
    public View withdrawButton, userListContainer, userListHeader, emptyView;
    public RecyclerView userRecyclerView;

    /**
     * Call only after bind has filled the views; the two text views then forward taps to the
     * fragment's openDisciples and showShareDialog.
     */
    public void setFragment(ApprenticeEarningsFragment fragment) {
        tvDisciples.setOnClickListener(v -> fragment.openDisciples());
        tvInvite.setOnClickListener(v -> fragment.showShareDialog());
    }
}
