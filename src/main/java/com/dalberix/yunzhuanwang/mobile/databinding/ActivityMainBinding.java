/*
 * Pager and tab bar that MainActivity connects, bound from vp_main and tab_main.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

public class ActivityMainBinding extends BaseBinding {
    public ViewPager vpMain;
    public TabLayout tabMain;
}
