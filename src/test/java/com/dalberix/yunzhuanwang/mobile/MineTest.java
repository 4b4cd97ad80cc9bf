/*
 * Checks the mine tab (index 2 of MainActivity) both logged out and logged in. Logged out, every
 * entry leads to LoginActivity. Logged in, the page shows the user, its money, guide rows and H5
 * links. The expected values are read from the local server's store (users, ext, guide), whose
 * user endpoints reject a stale token.
 */
package com.dalberix.yunzhuanwang.mobile;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.ItemExtinfoBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.modle.activity.DetailsWebViewActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.SignInActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.UserInfoActivity;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {

    @Test
    public void loggedOutEveryEntryOpensLogin() {
        MainActivity activity = main(2);
        // Logged out, only the login layout shows, and the avatar still has a default drawable.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_user_info).getVisibility());
        ImageView avatar = activity.findViewById(R.id.iv_avatar);
        assertNotNull(avatar.getDrawable());
        // Each of these nine entries starts LoginActivity instead of its own screen.
        for (int id : new int[]{R.id.layout_login, R.id.tv_withdrawal, R.id.tv_income_details, R.id.tv_income_records,
                R.id.tv_setting, R.id.tv_shitu, R.id.tv_sign_in, R.id.item_guide, R.id.item_newbie_guide}) {
            click(activity, id);
            assertEquals(LoginActivity.class.getName(), next(activity));
        }
    }

    @Test
    public void showsTheUserAfterLoginAndItsMoneyOnResume() {
        // Builds the activity by hand so the test can later pause and resume it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(2);
        idle();
        login(2);
        // Logging in only stores the user; the posted LoginStateEvent tells the open page to
        // refresh and show ID 2.
        EventBus.getDefault().post(new LoginStateEvent(true));
        idle();
        assertEquals("ID：2", text(activity, R.id.tv_user_id));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_user_info).getVisibility());
        // Income and master id are checked after a pause/resume cycle; in the server data, user
        // 2's master is user 1.
        controller.pause().resume();
        idle();
        assertEquals("0.5", text(activity, R.id.tv_income));
        assertEquals("师傅ID：1", text(activity, R.id.tv_master_id));
    }

    @Test
    public void guideRowsShowTheirTextsAndOpenTheirScreens() {
        login(1);
        MainActivity activity = main(2);
        RecyclerView list = activity.findViewById(R.id.rv_guide);
        // Rows 1 and 2 stay on MainActivity; row 0 opens user info and row 3 opens sign-in.
        String[] screens = {UserInfoActivity.class.getName(), MainActivity.class.getName(), MainActivity.class.getName(), SignInActivity.class.getName()};
        for (int i = 0; i < 4; i++) {
            // The guide list is not laid out here, so each row is created with view type 0 and
            // bound to position i by hand.
            RecyclerViewHolder holder = (RecyclerViewHolder) list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            ItemExtinfoBinding row = (ItemExtinfoBinding) holder.getBinding();
            assertEquals(server.store.guide.get(i).text, row.tvText.getText().toString());
            assertEquals(server.store.guide.get(i).buttonText, row.btnAction.getText().toString());
            row.btnAction.performClick();
            assertEquals(screens[i], next(activity));
        }
    }

    @Test
    public void h5RowsAndIncomeRecordsOpenTheirScreens() {
        login(1);
        MainActivity activity = main(2);
        assertEquals(server.store.ext.banner, text(activity, R.id.tv_banner));
        int[] rows = {R.id.item_newbie_guide, R.id.item_contact_us, R.id.item_activity};
        // Each row opens DetailsWebViewActivity with its URL taken from the server's ext object,
        // in the order newbie guide, contact us, activity.
        String[] urls = {server.store.ext.incomeGuide, server.store.ext.contactWe, server.store.ext.activi};
        for (int i = 0; i < 3; i++) {
            click(activity, rows[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(DetailsWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(urls[i], intent.getStringExtra(DetailsWebViewActivity.WEBVIEW_URL));
        }
        click(activity, R.id.tv_income_records);
        // Income records passes TYPE 1 in its intent; 0 is only the default used when the extra is
        // absent.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("TYPE", 0));
    }

    @Test
    public void staleTokenLogsOut() {
        UserInfoPojo user = login(1);
        // The server does not hold this token, so its user endpoints fail with code 800. The page
        // is then expected to clear the login and show the login layout.
        user.token = "stale";
        UserManager.setUserInfo(user);
        MainActivity activity = main(2);
        assertFalse(LoginUtils.isLogin());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_login).getVisibility());
    }
}
