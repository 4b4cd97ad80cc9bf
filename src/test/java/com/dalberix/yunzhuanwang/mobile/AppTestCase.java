/*
 * Shared setup for app tests under Robolectric. Before each test it starts AppServer if the static
 * field is still empty, points the yunzhuanwang.server property at it, and hooks RxJava. With the
 * hooks, IO work runs immediately and computation timers wait on the clock TestScheduler; after
 * each test the hooks are reset. The static helpers drive screens: start builds an activity and
 * idles the main looper, click idles after clicking, and login writes a user carrying the store's
 * token into the preferences the app reads.
 */
package com.dalberix.yunzhuanwang.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server replacement on a loopback port with the app pointed at it; requests run at once, answers on idle();
 * timers (the countdown) run on the clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static AppServer server;
    /**
     * Each test instance gets a fresh clock, so timed work such as the countdown moves only when a
     * test advances this clock.
     */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void pointAppAtServer() throws Exception {
        // The server is started only while the field is null, so later tests in the same class
        // loader reuse it together with whatever its store already holds.
        if (server == null) {
            server = AppServer.start(0);
        }
        System.setProperty("yunzhuanwang.server", "http://127.0.0.1:" + server.port());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void resetHooks() {
        // Resetting after each test keeps the immediate and clock schedulers from leaking into
        // other tests.
        RxJavaHooks.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in as the store's user id with its current token. */
    protected static UserInfoPojo login(int id) {
        UserInfoPojo user = new UserInfoPojo();
        user.id = id;
        // get() throws NoSuchElementException when the store has no user with that id, so login
        // works only for ids the store already holds.
        user.token = server.store.users.stream().filter(u -> u.id == id).findFirst().get().token;
        LoginUtils.setLogin(true);
        UserManager.setUserInfo(user);
        return user;
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** MainActivity showing its tab. */
    protected static MainActivity main(int tab) {
        MainActivity activity = start(MainActivity.class, null);
        ((ViewPager) activity.findViewById(R.id.vp_main)).setCurrentItem(tab);
        idle();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Binds each row of the adapter and returns the texts of their tv_title. */
    protected static List<String> titles(RecyclerArrayAdapter<?> adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is created in a throwaway FrameLayout with its own view type, so typed
            // adapters build the right layout for every position.
            BaseViewHolder row = adapter.createViewHolder(new FrameLayout(adapter.getContext()), adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            titles.add(((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started; each call takes one started intent off the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
