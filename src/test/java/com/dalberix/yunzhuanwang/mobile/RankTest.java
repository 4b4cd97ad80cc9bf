/*
 * Covers the article tab of MainActivity and DetailsWebViewActivity: the two article lists,
 * opening an article, the JavaScript-facing share and reward dialogs, link handling in the
 * WebView, back navigation and the four article adapters. Shares are checked both in the server
 * store's shares list and in UMShare log entries. Two helpers reach into the fragments for a list
 * and start the details screen with a fixed article (id 1, type 1).
 */
package com.dalberix.yunzhuanwang.mobile;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.bean.ContentInfoPojo;
import com.dalberix.yunzhuanwang.mobile.modle.activity.DetailsWebViewActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.ContentInfoAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.ContentInfoGroupAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.ContentInfoRecycleAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.ContentInfoSimpleAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.fragment.RankListFragment;
import com.dalberix.yunzhuanwang.mobile.modle.invite.RankTabFragment;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RankTest extends AppTestCase {

    private static RecyclerView articles(MainActivity activity, int tab) {
        // Takes the first RankTabFragment among the activity's fragments; get() throws if none is
        // attached. The child at index tab is taken as that tab's list, so child order must match
        // tab order.
        Fragment rankTab = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RankTabFragment).findFirst().get();
        RankListFragment list = (RankListFragment) rankTab.getChildFragmentManager().getFragments().get(tab);
        return list.binding.recyclerView.getRecyclerView();
    }

    private static DetailsWebViewActivity details() {
        // Starts the details screen for a fixed article; its id 1 and type 1 become the id and
        // type of any share the screen records.
        return start(DetailsWebViewActivity.class, new Intent().putExtra(DetailsWebViewActivity.WEBVIEW_TITLE, "回家攻略").putExtra("dataTitle", "回家攻略")
                .putExtra(DetailsWebViewActivity.WEBVIEW_URL, "http://127.0.0.1/article/1.html").putExtra("id", 1).putExtra("type", 1));
    }

    @Test
    public void bothTabsListTheirArticlesAndATapOpensTheDetails() {
        MainActivity activity = main(0);
        for (int tab = 0; tab < 2; tab++) {
            // Tab 0 shows articles of type 1 and tab 1 shows type 2. The server's article/list
            // filters by the type parameter and keeps store order.
            int type = tab + 1;
            assertEquals(server.store.articles.stream().filter(a -> a.type == type).map(a -> a.title).collect(Collectors.toList()),
                    titles((RecyclerArrayAdapter<?>) articles(activity, tab).getAdapter()));
        }
        RecyclerView list = articles(activity, 0);
        // Measuring and laying out at 480×800 makes the RecyclerView create child views, so the
        // first row can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ContentInfoPojo article = (ContentInfoPojo) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0);
        assertEquals(article.url, intent.getStringExtra(DetailsWebViewActivity.WEBVIEW_URL));
        assertEquals(article.id, intent.getIntExtra("id", 0));
        // Starting the details screen from the captured intent checks that the title and URL reach
        // the title view and the WebView.
        DetailsWebViewActivity details = start(DetailsWebViewActivity.class, intent);
        assertEquals(article.title, ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(article.url, shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void javascriptSharesAreRecordedWhenLoggedIn() {
        DetailsWebViewActivity activity = details();
        activity.showDialogFriend();
        // Logged out, sharing opens login instead.
        assertEquals(LoginActivity.class.getName(), next(activity));
        login(2);
        // Counted after login, so only the two shares below are expected to be added.
        int shares = server.store.shares.size();
        activity.showDialogFriend();
        activity.showDialogGroup();
        idle();
        // The second new share is the group one: user 2, article id 1, channel 2, and type 1 from
        // the details extras.
        AppServer.Share group = server.store.shares.get(shares + 1);
        assertEquals(shares + 2, server.store.shares.size());
        assertEquals(Arrays.asList(2, 1, 2, 1), Arrays.asList(group.userId, group.id, group.channel, group.type));
        assertTrue(ShadowLog.getLogsForTag("UMShare").get(0).msg.startsWith("WEIXIN: 回家攻略 |"));
    }

    /** The page calls the bridge on a thread of its own. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // join waits for the bridge call to finish on its own thread; idle then runs any work it
        // posted to the main looper.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        idle();
    }

    @Test
    public void javascriptDialogs() throws Exception {
        DetailsWebViewActivity activity = details();
        fromPage(activity::showReardDialog);
        // The reward dialog closes through its commit button without needing a login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login(1);
        int shares = server.store.shares.size();
        // Logged in as user 1 and counted first, so the moments button records exactly the next
        // share, with channel 2 as for a group share.
        fromPage(activity::showReardShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_pyq).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, server.store.shares.get(shares).channel);
    }

    @Test
    public void backWalksThePageHistoryThenCloses() {
        DetailsWebViewActivity activity = details();
        WebView web = activity.findViewById(R.id.web_view);
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/article/1.html");
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/article/2.html");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/article/3.html");
        assertEquals("http://127.0.0.1/article/3.html", shadowOf(web).getLastLoadedUrl());
        // The first back press goes back in the page history instead of closing; the second is
        // expected to finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFourArticleAdaptersBindTwoItems() {
        Context context = RuntimeEnvironment.getApplication();
        ContentInfoPojo first = new ContentInfoPojo();
        first.title = "一";
        ContentInfoPojo second = new ContentInfoPojo();
        second.title = "二";
        // Each adapter gets the same two items and must report their titles in insertion order.
        for (RecyclerArrayAdapter<ContentInfoPojo> adapter : Arrays.asList(new ContentInfoAdapter(context),
                new ContentInfoGroupAdapter(context), new ContentInfoRecycleAdapter(context), new ContentInfoSimpleAdapter(context))) {
            adapter.addAll(Arrays.asList(first, second));
            assertEquals(Arrays.asList("一", "二"), titles(adapter));
        }
    }
}
