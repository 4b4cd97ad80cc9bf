/*
 * Shares web pages to WeChat chat or moments and reports shares to the server. share builds an
 * article link from the id, the type and the stored user's id. shareWebPage fills a ShareContent
 * and hands it to ShareUtils2 together with the one shared listener. recordShare stands apart: it
 * posts the share to the server and does nothing with the reply beyond logging errors.
 */
package com.dalberix.yunzhuanwang.mobile.utils;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.ShareContent;

/**
 * 分享到微信好友或朋友圈
 */
public class ShareUtils {

    /**
     * One listener serves every share: failures and cancels show a toast, results are only logged,
     * and start does nothing.
     */
    private static final UMShareListener LISTENER = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.log((Object) ("platform" + platform));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消了");
        }
    };

    /**
     * 分享文章
     */
    public static void share(Activity activity, boolean toFriend, int id, String title, String desc, String imgUrl, int type) {
        // masterId is filled from the stored user's id, read at the moment of sharing.
        String url = "http://www.share.example/index2/article.html?id=" + id + "&type=" + type + "&masterId=" + UserManager.getUserInfo().id;
        shareWebPage(activity, toFriend, url, title, desc, imgUrl);
    }

    public static void shareWebPage(Activity activity, boolean toFriend, String url, String title, String desc, String iconUrl) {
        ShareContent content = new ShareContent();
        content.title = title;
        content.desc = desc;
        content.shareUrl = url;
        content.thumbUrl = iconUrl;
        // toFriend true selects WEIXIN, and false selects WEIXIN_CIRCLE.
        ShareUtils2.share(activity, toFriend ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, content, LISTENER);
    }

    /**
     * 告诉服务器这次分享, channel 1好友 2朋友圈
     */
    public static void recordShare(int id, int channel, int type) {
        // Errors are only logged and success does nothing, so a failed record is never shown to
        // the user.
        EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/article/recordShare")
                .params("id", String.valueOf(id))
                .params("channel", String.valueOf(channel))
                .params("type", String.valueOf(type))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token))
                .execute(new CallBackProxy<BaseResult<Object>, Object>(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                    }
                }) {
                });
    }
}
