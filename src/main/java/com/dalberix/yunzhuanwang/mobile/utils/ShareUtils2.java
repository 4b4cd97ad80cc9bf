/*
 * Turns a ShareContent into a web share: the URL, title, description and thumbnail become a UMWeb,
 * which a ShareAction sends to the given platform and reports back through the listener.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalberix.yunzhuanwang.mobile.bean.ShareContent;

public class ShareUtils2 {

    /**
     * 通过友盟把网页分享到平台
     */
    public static void share(Activity activity, SHARE_MEDIA platform, ShareContent content, UMShareListener listener) {
        UMWeb web = new UMWeb(content.shareUrl);
        web.setTitle(content.title);
        web.setDescription(content.desc);
        web.setThumb(new UMImage(activity, content.thumbUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
