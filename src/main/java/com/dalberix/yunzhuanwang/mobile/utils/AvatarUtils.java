/*
 * Image display helpers built on Glide and RoundedBitmapDrawable. displayRoundAvatar shows a URL
 * as a circle, or shows the bundled avatar when the URL is empty. Both paths end in circle, which
 * wraps a bitmap in a circular drawable. onDisplayImage is a plain Glide load with no cropping.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dalberix.yunzhuanwang.mobile.R;

public class AvatarUtils {

    /**
     * 圆形头像, 没有时显示默认头像
     */
    public static void displayRoundAvatar(Context context, ImageView imageView, String url) {
        // A null or empty URL skips the network and decodes the default avatar directly, so the
        // view does not wait on a request.
        if (TextUtils.isEmpty(url)) {
            displayRound(context, imageView, R.mipmap.avatar);
            return;
        }
        Glide.with(context).load(url).asBitmap().placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(round(imageView));
    }

    public static void displayRound(Context context, ImageView imageView, Integer resId) {
        imageView.setImageDrawable(circle(imageView, BitmapFactory.decodeResource(context.getResources(), resId)));
    }

    public static void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    private static BitmapImageViewTarget round(final ImageView imageView) {
        // Overriding setResource rounds each loaded bitmap before it is shown, instead of letting
        // the target set it square.
        return new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                imageView.setImageDrawable(circle(imageView, resource));
            }
        };
    }

    private static RoundedBitmapDrawable circle(ImageView imageView, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
        drawable.setCircular(true);
        return drawable;
    }
}
