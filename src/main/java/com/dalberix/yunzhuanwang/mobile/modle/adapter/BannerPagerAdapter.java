/*
 * Pager adapter for a looping banner: LoopPagerAdapter asks for the real item count and builds a
 * page per real position. Each page is a full-size image loaded from the item's bannerUrl.
 */
package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalberix.yunzhuanwang.mobile.bean.LoopViewPojo;
import com.dalberix.yunzhuanwang.mobile.utils.AvatarUtils;
import com.dalberix.yunzhuanwang.mobile.widget.loopviewpage.LoopPagerAdapter;

import java.util.List;

/**
 * banner適配器
 */
public class BannerPagerAdapter extends LoopPagerAdapter {
    private Context mContext;
    private List<LoopViewPojo> bannerList;

    /**
     * Leaves bannerList null, so getRealCount reports 0 and getItem returns null.
     */
    public BannerPagerAdapter() {

    }

    public BannerPagerAdapter(Context context, List<LoopViewPojo> bannerList) {
        this.mContext = context;
        this.bannerList = bannerList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getRealCount() {
        // A null list counts as empty rather than throwing.
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public View createView(int position) {
        final ImageView imageView = new ImageView(mContext);
        // Each page fills the pager, and FIT_XY stretches the image to both dimensions without
        // keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        AvatarUtils.onDisplayImage(mContext, imageView, bannerList.get(position).bannerUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return imageView;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to count minus 1 give null; for example, position 3 of a 3-item list
        // returns null.
        if (position >= 0 && position < getRealCount()) {
            return bannerList.get(position);
        }
        return null;
    }

    @Override
    public View getDefaultView() {
        return null;
    }

    @Override
    public void removeView(View container, int position) {

    }

}
