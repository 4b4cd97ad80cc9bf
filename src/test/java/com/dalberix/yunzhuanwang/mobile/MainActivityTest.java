/*
 * Starts MainActivity with no login and checks that its TabLayout holds exactly three tabs in
 * order: articles (文章), apprentices (收徒) and mine (我的).
 */
package com.dalberix.yunzhuanwang.mobile;

import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsWithItsThreeTabs() {
        MainActivity activity = start(MainActivity.class, null);
        android.support.design.widget.TabLayout tabs = activity.findViewById(R.id.tab_main);
        assertEquals(3, tabs.getTabCount());
        assertEquals("文章", tabs.getTabAt(0).getText());
        assertEquals("收徒", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
    }
}
