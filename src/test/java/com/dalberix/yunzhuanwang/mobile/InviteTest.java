/*
 * Drives the invite (收徒) tab and the apprentice list through Robolectric against the local app
 * server, whose store the assertions read. Each test sets its own login state, starts the screen,
 * then checks texts, dialogs, started intents or share log entries. User 1 is the master with
 * apprentices and user 15 one without. One test points the app at an unreachable address through
 * the yunzhuanwang.server system property to reach the network error path, then restores it.
 */
package com.dalberix.yunzhuanwang.mobile;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.modle.activity.DiscipleAListctivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;
import com.dalberix.yunzhuanwang.mobile.modle.invite.ApprenticeListFragment;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;
import com.google.zxing.BinaryBitmap;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends AppTestCase {

    @Test
    public void firstStartShowsTheShareDialogOnce() {
        // Starting twice shows the share dialog only once: after it is closed through its icon,
        // the second start adds no dialog, so the shown count stays 1.
        main(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_share_tubiao).performClick();
        assertFalse(dialog.isShowing());
        main(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void firstTabComputesTheRules() {
        MainActivity activity = main(1);
        // The rule texts come from apprentice/howMakeMoney; each formula multiplies its factors,
        // e.g. 20×1元×20% = 4元 and 200×1元×10% = 20元 per day.
        assertEquals("=20人*2元=", text(activity, R.id.first_label));
        assertEquals("=20人*1元*20%=4元/天(", text(activity, R.id.first_formula));
        assertEquals("=200人*1元*10%=20元/天(", text(activity, R.id.second_formula));
        assertEquals("如何月入760", text(activity, R.id.total_text));
    }

    @Test
    public void secondTabNeedsLoginThenShowsTheMastersEarnings() {
        // Logged out, the second tab only starts LoginActivity; after login(1) the same click
        // shows the earnings.
        MainActivity activity = main(1);
        click(activity, R.id.tv_second_tab);
        assertEquals(LoginActivity.class.getName(), next(activity));
        login(1);
        click(activity, R.id.tv_second_tab);
        // Unpaid and paid money come from apprentice/moneyItems. 16.0 is the sum of the
        // apprentices' income, which the server formats with String.valueOf. The list holds all 12
        // apprentices because aprenticeProfit is not paged.
        assertEquals("3.0元", text(activity, R.id.unpaid_money));
        assertEquals("7.0元", text(activity, R.id.paid_money));
        assertEquals("16.0", text(activity, R.id.apprentice_price));
        assertEquals(12, ((RecyclerView) activity.findViewById(R.id.user_recycler_view)).getAdapter().getItemCount());
        click(activity, R.id.withdraw_button);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("徒弟首次提现成功师傅奖励3元"));
    }

    @Test
    public void masterWithoutApprenticesSeesTheEmptyView() {
        // User 15 has no apprentices in the server data, so aprenticeProfit returns an empty users
        // list and the page is expected to swap the list container for the empty view.
        login(15);
        MainActivity activity = main(1);
        click(activity, R.id.tv_second_tab);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_list_container).getVisibility());
    }

    @Test
    public void friendAndMomentsShareTheInvitePageWithTheMasterId() {
        login(1);
        MainActivity activity = main(1);
        click(activity, R.id.tv_share_friend);
        click(activity, R.id.tv_share_circle);
        // Shares are observed through log entries tagged UMShare, in click order: friend first,
        // then moments. The moments message carries the invite page with the master id appended.
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("UMShare");
        assertTrue(shares.get(0).msg.startsWith("WEIXIN: "));
        assertTrue(shares.get(1).msg.startsWith("WEIXIN_CIRCLE: "));
        assertTrue(shares.get(1).msg.contains("apprentice.html?masterId=1 |"));
    }

    @Test
    public void codeEntryShowsAQrCodeOfTheInviteUrl() throws Exception {
        login(1);
        MainActivity activity = main(1);
        click(activity, R.id.tv_qr_code);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.iv_code);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Reads the ARGB pixels into an int array, binarizes them with ZXing and decodes the QR
        // code. The text must be the store's invite URL, as returned by apprentice/getApprentUrl,
        // plus ?masterId=1.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(server.store.inviteUrl + "?masterId=1", new QRCodeReader().decode(binary).getText());
    }

    @Test
    public void apprenticeListPagesLoadsMoreAndRefreshes() throws Exception {
        login(1);
        DiscipleAListctivity activity = start(DiscipleAListctivity.class, null);
        ApprenticeListFragment list = (ApprenticeListFragment) activity.getSupportFragmentManager().findFragmentByTag("presenter");
        RecyclerView view = ((EasyRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) view.getAdapter();
        // The first page holds 10 of user 1's 12 apprentices, 10 being the server's default page
        // size.
        assertEquals(10, adapter.getCount());
        // Pointing the app at an address with nothing listening makes the next page request fail
        // and show the error text.
        System.setProperty("yunzhuanwang.server", "http://127.0.0.1:9");
        list.onLoadMore();
        idle();
        assertTrue(activity.findViewById(R.id.tv_error).isShown());
        assertEquals("网络连接失败", text(activity, R.id.tv_error));
        pointAppAtServer();
        // After restoring the server, the same page 2 is requested again and adds the remaining 2
        // items (indices 10 and 11), so the failure did not skip a page.
        list.onLoadMore();
        idle();
        assertEquals(12, adapter.getCount());
        // Page 3 is empty, so the count stays 12 and the item after the last one becomes the
        // no-more footer.
        list.onLoadMore();
        idle();
        assertEquals(12, adapter.getCount());
        BaseViewHolder footer = adapter.createViewHolder(view, adapter.getItemViewType(12));
        assertEquals("没有更多了", ((TextView) footer.itemView).getText().toString());
        // Refresh starts again from page 1 and replaces the list with its 10 items.
        list.onRefresh();
        idle();
        assertEquals(10, adapter.getCount());
    }

    @Test
    public void staleTokenLogsOutOfTheApprenticeList() {
        UserInfoPojo user = login(1);
        // The server does not hold this token, so its auth check fails with code 800. The list
        // screen is expected to finish and clear the saved login.
        user.token = "stale";
        UserManager.setUserInfo(user);
        assertTrue(start(DiscipleAListctivity.class, null).isFinishing());
        assertFalse(LoginUtils.isLogin());
    }
}
