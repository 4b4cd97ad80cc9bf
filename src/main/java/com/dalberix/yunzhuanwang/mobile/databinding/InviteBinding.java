/*
 * Invite-page views; setViewModel routes their taps to an InviteFragment.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.modle.invite.InviteFragment;

public class InviteBinding extends BaseBinding {
    public FrameLayout flContent;
    public TextView tvFirstTab, tvSecondTab, tvShareFriend, tvShareCircle, tvQrCode, tvShare;

    public void setViewModel(InviteFragment fragment) {
        // The two tabs pass 1 and 2 to switchTab; the four share-related views each call a
        // separate fragment method.
        tvFirstTab.setOnClickListener(v -> fragment.switchTab(1));
        tvSecondTab.setOnClickListener(v -> fragment.switchTab(2));
        tvShareFriend.setOnClickListener(v -> fragment.shareWebPageToWeixin());
        tvShareCircle.setOnClickListener(v -> fragment.shareWebPageToCircle());
        tvQrCode.setOnClickListener(v -> fragment.showApprenticeCode());
        tvShare.setOnClickListener(v -> fragment.refreshShareDialog());
    }
}
