/*
 * A pager and a tab bar, bound from view_pager and tab_layout.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

public class RankTabBinding extends BaseBinding {
    public ViewPager viewPager;
    public TabLayout tabLayout;
}
