/*
 * Drives the invite screen. initView binds this fragment as the layout's view model, puts the
 * first of two child tab fragments into the content frame and, on the first launch recorded in
 * LoginUtils preferences, opens the share dialog. The layout-bound actions are switching tabs,
 * sharing a link to WeChat chat or Moments, and fetching a per-user link to draw as a QR code.
 * Except for showing the first tab, each of them checks LoginUtils.isLogin() when it runs and
 * opens LoginActivity if no one is signed in. The share and QR dialogs are created on first use
 * and kept in fields so later opens reuse them, and every shared link carries the current user's
 * id as masterId.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.H5Pojo;
import com.dalberix.yunzhuanwang.mobile.bean.ShareContent;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.InviteBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.codeActivity;
import com.dalberix.yunzhuanwang.mobile.utils.DialogUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LogUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.QrCodeUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ShareUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ShareUtils2;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

/**
 * Description:邀请好友
 */
public class InviteFragment extends BaseFragment<InviteBinding> {

    /**
     * Both tab fragments are created once in initView and reused, so switching back to a tab puts
     * the same instance into the frame again instead of a fresh one.
     */
    public HowToMakeMoneyFragment firstTabFragment;

    public ApprenticeEarningsFragment secondTabFragment;

    //分享的dialog
    private Dialog shareDialog;

    //显示二维码的dialog
    private Dialog codeDialog;

    //二维码图片
    private Bitmap codeBitmap;

    /**
     * Set from the IS_FIRST_RUN preference in initView and never changed afterwards, so it keeps
     * that value for the life of this fragment even after the preference is written as false; it
     * controls whether the share dialog's image view is visible.
     */
    private boolean isFirstRun = true;

    /**
     * Must run before the other methods here, because switchTab and the dialogs rely on the
     * binding and tab fragments set up in it.
     */
    @Override
    public void initView() {
        binding.setViewModel(this);
        firstTabFragment = new HowToMakeMoneyFragment();
        secondTabFragment = new ApprenticeEarningsFragment();
        // Uses the child fragment manager, so the tab fragment lives inside this fragment's
        // lifecycle; flContent starts on the first tab.
        fragment.getChildFragmentManager().beginTransaction().replace(binding.flContent.getId(),firstTabFragment).commit();

        // The default of true means a missing key counts as a first run; the key is set to false
        // before the dialog shows, so only the first launch that reaches this point opens the
        // dialog by itself.
        isFirstRun =  LoginUtils.getBoolean(activity,"IS_FIRST_RUN",true);

        if(isFirstRun){
            //如果第一次启动App
            LoginUtils.putBoolean(activity,"IS_FIRST_RUN",false);
            //显示分享的dialog
            showShareDialog();
        }

    }

    /**
     *
     * 获取banner url
     */
    private void loadBannerUrl() {
        // The CallBackProxy type arguments make the response parse as a BaseResult wrapping
        // H5Pojo, and the inner callback receives that H5Pojo; failures show the exception message
        // as a toast.
        com.zhouyou.http.EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/apprentice/getBannerUrl")
                .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<H5Pojo>,H5Pojo>(new com.zhouyou.http.callback.SimpleCallBack<H5Pojo>() {
                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException exception) {
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(H5Pojo result) {

                    }
                }){

                });
    }

    @Override
    public void initListener() {

    }

    /**
     * 显示分享的dialog
     */
    public void refreshShareDialog(){
        // Public entry for reopening the share dialog; it reuses the existing dialog instance if
        // there is one.
        showShareDialog();
    }

    /**
     * The dialog is built only on the first call. Its listeners are assigned again on every call,
     * and setOnClickListener replaces the previous listener, so handlers do not pile up on a
     * reused dialog.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = DialogUtils.createShareDialog(R.layout.dialog_share_item, getActivity());

        }

        TextView tvFriend = shareDialog.findViewById(R.id.tv_friend);
        TextView tvCode = shareDialog.findViewById(R.id.tv_code);
        TextView tvGroup = shareDialog.findViewById(R.id.tv_group);

        // The image is shown only while isFirstRun is true, and tapping it just dismisses the
        // dialog.
        ImageView imageView = shareDialog.findViewById(R.id.iv_share_tubiao);
        if(isFirstRun){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        // Login is checked at tap time, not when the dialog opens, so a user who signs in while
        // the dialog is kept still reaches the share path.
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享给微信好友
                if(LoginUtils.isLogin()){
                    ShareContent shareContent = new ShareContent();
                    shareContent.title = "恭喜你：收到9.88元新人红包！点击领取>>";
                    shareContent.desc = "是真现金，可秒提现，即将过期！";
                    // The user's id is appended as masterId, so id 42 gives a link ending in
                    // masterId=42; reading getUserInfo() at tap time picks up the account that is
                    // logged in now.
                    shareContent.shareUrl = "http://www.invite.example/index2/apprentice.html?masterId="+UserManager.getUserInfo().id;
                    shareContent.thumbUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563620684170&di=597e4847c03a2db07e0eae9df25addc5&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F00%2F80%2F30%2F58c7c786803ad_610.jpg";
                    // Result is only logged, error and cancel each show a toast, and onStart does
                    // nothing; the Moments button below is identical except for the platform.
                    ShareUtils2.share(activity, SHARE_MEDIA.WEIXIN, shareContent, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            LogUtils.log((Object) ("platform"+platform));
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.show("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.show("分享取消了");
                        }
                    });
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });

        // This button opens codeActivity directly rather than the QR dialog that
        // showApprenticeCode builds.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginUtils.isLogin()){
                    openActivity(codeActivity.class);
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });

        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到微信朋友圈
                if(LoginUtils.isLogin()){
                    ShareContent shareContent = new ShareContent();
                    shareContent.title = "恭喜你：收到9.88元新人红包！点击领取>>";
                    shareContent.desc = "是真现金，可秒提现，即将过期！";
                    shareContent.shareUrl = "http://www.invite.example/index2/apprentice.html?masterId="+UserManager.getUserInfo().id;
                    shareContent.thumbUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563620684170&di=597e4847c03a2db07e0eae9df25addc5&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F00%2F80%2F30%2F58c7c786803ad_610.jpg";
                    // WEIXIN_CIRCLE is the only difference from the friend button's WEIXIN share.
                    ShareUtils2.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            LogUtils.log((Object) ("platform"+platform));
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.show("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.show("分享取消了");
                        }
                    });
                }else{
                    openActivity(LoginActivity.class);
                }
            }
        });

        // Shown only after the image visibility and all three listeners are in place.
        shareDialog.show();
    }


    /**
     * 切换tab
     * @param type 1表示切换到第一个tab，其他值表示切换到第二个tab（需要登录）
     */
    public void switchTab(int type){
        // Any value other than 1, e.g. 0 or 2, selects the second tab. A logged-out user is sent
        // to LoginActivity instead, and the tab colours and the frame stay on the current tab.
        if(type == 1){
            // The selected tab gets colorPrimary text on red23 and the other gets gray_333 on
            // gray_eee; the else branch applies the mirror image.
            binding.tvFirstTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            binding.tvFirstTab.setBackgroundResource(R.color.red23);
            binding.tvSecondTab.setTextColor(activity.getResources().getColor(R.color.gray_333));
            binding.tvSecondTab.setBackgroundResource(R.color.gray_eee);

            fragment.getChildFragmentManager().beginTransaction().replace(binding.flContent.getId(),firstTabFragment).commit();
        }else{
            if(LoginUtils.isLogin()){
                binding.tvSecondTab.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                binding.tvSecondTab.setBackgroundResource(R.color.red23);
                binding.tvFirstTab.setTextColor(activity.getResources().getColor(R.color.gray_333));
                binding.tvFirstTab.setBackgroundResource(R.color.gray_eee);

                fragment.getChildFragmentManager().beginTransaction().replace(binding.flContent.getId(),secondTabFragment).commit();
            }else{
                openActivity(LoginActivity.class);
            }
        }
    }

    /**
     * 分享网页给微信好友
     */
    public void shareWebPageToWeixin() {
        // Sends the same link, title and text as the dialog's friend button, but through
        // ShareUtils.shareWebPage; the true flag is the only difference from shareWebPageToCircle,
        // which passes false.
        if (LoginUtils.isLogin()) {
            String url = "http://www.invite.example/index2/apprentice.html?masterId=" + UserManager.getUserInfo().id;
            String title = "恭喜你：收到9.88元新人红包！点击领取>>";
            String description = "是真现金，可秒提现，即将过期！";
            String iconUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563620684170&di=597e4847c03a2db07e0eae9df25addc5&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F00%2F80%2F30%2F58c7c786803ad_610.jpg";
            ShareUtils.shareWebPage(activity, true, url, title, description, iconUrl);
        }else{
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 显示二维码
     */
    public void showApprenticeCode(){
        if(LoginUtils.isLogin()) {
            // The user's id is sent twice, as userId and as uid, along with the stored token.
            com.zhouyou.http.EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/apprentice/getApprentUrl")
                    .params("userId", String.valueOf(UserManager.getUserInfo().id))
                    .params("uid", String.valueOf(UserManager.getUserInfo().id))
                    .params("token", String.valueOf(UserManager.getUserInfo().token))
                    .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<H5Pojo>, H5Pojo>(new com.zhouyou.http.callback.SimpleCallBack<H5Pojo>() {
                        @Override
                        public void onError(com.zhouyou.http.exception.ApiException exception) {
                            ToastUtils.show(exception.getMessage());
                            // Code 800 is handled as a lost session: the login flag is cleared,
                            // the user info is replaced by an empty UserInfoPojo and
                            // LoginStateEvent(false) is posted so subscribers can update. Other
                            // codes only show the toast.
                            if(exception.getCode() == 800){
                                //错误码800时清除登录状态
                                LoginUtils.setLogin(false);
                                UserManager.setUserInfo(new UserInfoPojo());
                                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
                            }
                        }

                        @Override
                        public void onSuccess(H5Pojo bean) {
                            // Created on the first success only; later successes show the same
                            // dialog and redraw its image.
                            if(codeDialog == null){
                                codeDialog = DialogUtils.createCenterDialog(R.layout.dialog_code_selecter,activity);
                            }

                            codeDialog.show();

                            TextView tv_commit = codeDialog.findViewById(R.id.tv_commit);
                            ImageView iv_code = codeDialog.findViewById(R.id.iv_code);

                            // The QR content is the server's url followed by ?masterId= and the
                            // user id, so a url ending in /a.html with id 42 encodes
                            // /a.html?masterId=42.
                            codeBitmap = QrCodeUtils.createQrCode(bean.url + "?masterId=" + UserManager.getUserInfo().id, null);

                            // If the bitmap is null, the image view keeps whatever it showed
                            // before.
                            if(codeBitmap!=null){
                                iv_code.setImageBitmap(codeBitmap);
                            }
                            // The confirm button opens codeActivity and leaves the dialog open.
                            tv_commit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    openActivity(codeActivity.class);
                                }
                            });
                        }
                    }) {

                    });
        }else{
            openActivity(LoginActivity.class);
        }


    }


    /**
     * 分享网页到微信朋友圈
     */
    public void shareWebPageToCircle() {
        // Same content as shareWebPageToWeixin, with false passed as the ShareUtils flag.
        if (LoginUtils.isLogin()) {
            String url = "http://www.invite.example/index2/apprentice.html?masterId=" + UserManager.getUserInfo().id;
            String title = "恭喜你：收到9.88元新人红包！点击领取>>";
            String description = "是真现金，可秒提现，即将过期！";
            String iconUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563620684170&di=597e4847c03a2db07e0eae9df25addc5&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F00%2F80%2F30%2F58c7c786803ad_610.jpg";
            ShareUtils.shareWebPage(activity, false, url, title, description, iconUrl);
        }else{
            openActivity(LoginActivity.class);
        }
    }

}
