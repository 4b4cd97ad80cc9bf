/*
 * Base for a ViewPager adapter that loops. With more than one real item it reports
 * Integer.MAX_VALUE pages and maps each page to an item by remainder, while the subclass creates
 * and removes the views.
 */
package com.dalberix.yunzhuanwang.mobile.widget.loopviewpage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环的PagerAdapter: 第position页显示第position % getRealCount()项
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    public abstract int getRealCount();

    public abstract View createView(int position);

    public abstract Object getItem(int position);

    public abstract View getDefaultView();

    public abstract void removeView(View container, int position);

    @Override
    public int getCount() {
        // With two items, page 5 shows item 1; with one item or none, the count is the real count
        // and nothing loops.
        return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        removeView(container, position % getRealCount());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
