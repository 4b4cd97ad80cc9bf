/*
 * Tests the income, feedback and adapter code against AppServer's store. The income test compares
 * what IncomeDetailsActivity shows for TYPE 0 and 1 with the titles stored for user 1, and checks
 * that user 2 gets the empty view. The feedback test goes from the settings screen to the feedback
 * screen, where empty text is rejected locally and real text reaches the store. The remaining
 * tests build adapters directly on the application context to check the selection look, banner
 * paging and the income row bindings.
 */
package com.dalberix.yunzhuanwang.mobile;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.bean.GroupTagsPojo;
import com.dalberix.yunzhuanwang.mobile.bean.IncomeInfoPojo;
import com.dalberix.yunzhuanwang.mobile.bean.LoopViewPojo;
import com.dalberix.yunzhuanwang.mobile.modle.activity.FeedBackActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.IncomeDetailsActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.SettingActivity;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.BannerPagerAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.GroupTagAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.IncomeInfoAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.IncomeInfoCardAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.IncomeInfoListAdapter;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.IncomeInfoTypedAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IncomeTest extends AppTestCase {

    private static List<String> records(Intent intent) {
        IncomeDetailsActivity activity = start(IncomeDetailsActivity.class, intent);
        return titles((RecyclerArrayAdapter<?>) ((EasyRecyclerView) activity.findViewById(R.id.recycler_view)).getRecyclerView().getAdapter());
    }

    private static List<String> stored(int type) {
        // Expected titles come straight from the store, filtered to user 1 and one type in store
        // order, so the screen must match both content and order.
        return server.store.incomes.stream().filter(r -> r.userId == 1 && r.type == type).map(r -> r.title).collect(Collectors.toList());
    }

    @Test
    public void incomeDetailsListTheRecordsOfTheirType() {
        login(1);
        // A null intent carries no TYPE extra, so the screen falls back to type 0.
        assertEquals(stored(0), records(null));
        assertEquals(stored(1), records(new Intent().putExtra("TYPE", 1)));
        // The two types must differ, or both checks above could pass while the type was ignored.
        assertFalse(stored(0).equals(stored(1)));
        login(2);
        EasyRecyclerView none = start(IncomeDetailsActivity.class, null).findViewById(R.id.recycler_view);
        // User 2 is expected to have no type 0 records, so after loading the empty view is the one
        // showing.
        assertEquals(android.view.View.VISIBLE, none.getEmptyView().getVisibility());
    }

    @Test
    public void feedbackFromTheSettingsReachesTheServer() {
        login(2);
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.tv_feedback);
        assertEquals(FeedBackActivity.class.getName(), next(setting));
        FeedBackActivity activity = start(FeedBackActivity.class, null);
        // Counting first lets the test see whether the empty submit added anything, and find the
        // new entry at that index afterwards.
        int count = server.store.feedback.size();
        click(activity, R.id.tv_submit);
        assertEquals("请输入反馈内容", toast());
        assertEquals(count, server.store.feedback.size());
        type(activity, R.id.et_content, "很好用");
        click(activity, R.id.tv_submit);
        assertEquals("提交成功", toast());
        // isFinishing is already true because the success callback ran during click's idle.
        assertTrue(activity.isFinishing());
        assertEquals("很好用", server.store.feedback.get(count).content);
    }

    @Test
    public void groupTagsShowTheSelectedOneInItsLook() {
        Context context = RuntimeEnvironment.getApplication();
        GroupTagsPojo plain = new GroupTagsPojo();
        plain.name = "10元";
        GroupTagsPojo selected = new GroupTagsPojo();
        selected.name = "20元";
        selected.select = true;
        GroupTagAdapter adapter = new GroupTagAdapter(context, Arrays.asList(plain, selected));
        TextView first = (TextView) adapter.getView(0, null, new FrameLayout(context));
        TextView second = (TextView) adapter.getView(1, null, new FrameLayout(context));
        assertEquals("10元", first.getText().toString());
        assertFalse(first.isSelected());
        // An unselected tag uses colorPrimaryRed text and a selected one uses colorPrimary, in
        // step with the view's selected state.
        assertEquals(context.getColor(R.color.colorPrimaryRed), first.getCurrentTextColor());
        assertTrue(second.isSelected());
        assertEquals(context.getColor(R.color.colorPrimary), second.getCurrentTextColor());
    }

    @Test
    public void bannerLoopsOverItsTwoPages() {
        Context context = RuntimeEnvironment.getApplication();
        BannerPagerAdapter adapter = new BannerPagerAdapter(context, Arrays.asList(new LoopViewPojo(), new LoopViewPojo()));
        FrameLayout container = new FrameLayout(context);
        // Two items are already enough to loop, so the count is Integer.MAX_VALUE rather than 2.
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        for (int page = 0; page < 5; page++) {
            adapter.instantiateItem(container, page);
        }
        // Five pages over two items each add their own view, so views are made per page and not
        // shared per item.
        assertEquals(5, container.getChildCount());
    }

    @Test
    public void theIncomeAdaptersBindTwoItems() {
        Context context = RuntimeEnvironment.getApplication();
        IncomeInfoPojo first = new IncomeInfoPojo();
        first.title = "阅读奖励";
        IncomeInfoPojo second = new IncomeInfoPojo();
        second.title = "收徒奖励";
        for (RecyclerArrayAdapter<IncomeInfoPojo> adapter : Arrays.asList(new IncomeInfoAdapter(context), new IncomeInfoCardAdapter(context),
                new IncomeInfoListAdapter(context), new IncomeInfoTypedAdapter(context, 0), new IncomeInfoTypedAdapter(context, 1))) {
            adapter.addAll(Arrays.asList(first, second));
            assertEquals(Arrays.asList("阅读奖励", "收徒奖励"), titles(adapter));
        }
    }
}
