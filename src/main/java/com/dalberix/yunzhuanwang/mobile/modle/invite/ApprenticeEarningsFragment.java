/*
 * Loads two sets of apprentice earnings for the signed-in user and offers an invite sheet for
 * sharing a referral link. initView starts two independent POST requests, each carrying the stored
 * user id and token, and fills different views from each response. The profit response either
 * builds a fresh list adapter or switches to the empty view. On error code 800, both requests
 * clear the login flag, store an empty user object and post a logged-out event. showShareDialog
 * creates its dialog once, then re-attaches three click handlers on every call: a WeChat friend
 * share, a QR code dialog and a WeChat moments share. Each handler first checks login and
 * otherwise opens the login screen.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.ApprenticeInfoPojo;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.ShareContent;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentApprenticeEarningsBinding;
import com.dalberix.yunzhuanwang.mobile.databinding.ItemEarnBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.modle.activity.DiscipleAListctivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.codeActivity;
import com.dalberix.yunzhuanwang.mobile.utils.DialogUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LogUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.QrCodeUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ShareUtils2;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerAdapter;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerAdapterCallbacks;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ApprenticeEarningsFragment extends BaseFragment<FragmentApprenticeEarningsBinding> {

    /**
     * Created on the first showShareDialog call and reused afterwards, so its view lookups and
     * listeners act on the same dialog instance each time.
     */
    private Dialog shareDialog;
    /**
     * Created on the first QR click and kept for later clicks; its image and confirm listener are
     * set again on every click.
     */
    private Dialog codeDialog;
    /**
     * Holds the code from the most recent QR click; each click regenerates it from the current
     * user id.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Replaced with a new adapter on every successful profit load, never appended to.
     */
    private RecyclerAdapter userAdapter;

    @Override
    public void initView() {
        // Hands this fragment to the binding before either request starts.
        binding.setFragment(this);
        // The two requests are not chained and their responses may arrive in either order, which
        // is harmless because each writes only its own views.
        loadProfit();
        loadMoneyItems();
        bindWithdrawButton();
    }

    /**
     * 加载用户的收益信息
     */
    private void loadMoneyItems() {
        // The id is read from UserManager when the request is built and sent twice, as userId and
        // uid, along with the token. CallBackProxy unwraps the BaseResult envelope so the callback
        // receives the ApprenticeInfoPojo directly.
        com.zhouyou.http.EasyHttp.post("http://203.0.113.1:8080/wzhuanApp/apprentice/moneyItems")
                .params("userId", String.valueOf(UserManager.getUserInfo().id))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token))
                .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<ApprenticeInfoPojo>, ApprenticeInfoPojo>(new com.zhouyou.http.callback.SimpleCallBack<ApprenticeInfoPojo>() {
                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        ToastUtils.show(e.getMessage());
                        if (e.getCode() == 800) {
                            // Logout order is: clear the flag, replace the user with an empty
                            // UserInfoPojo, then broadcast LoginStateEvent(false) so other
                            // subscribers can react.
                            LoginUtils.setLogin(false);
                            UserManager.setUserInfo(new UserInfoPojo());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
                        }
                    }

                    @Override
                    public void onSuccess(ApprenticeInfoPojo pojo) {
                        // Amounts are shown as returned, with only the currency suffix added:
                        // "12.5" becomes "12.5元".
                        binding.unpaidMoney.setText(pojo.unPaidMoney + "元");
                        binding.paidMoney.setText(pojo.paidMoney + "元");
                    }
                }) {
                });
    }

    /**
     * 绑定奖励说明按钮事件
     */
    private void bindWithdrawButton() {
        // Despite its name, the button only opens a message dialog with the reward rules: 3, 4 and
        // 5 yuan for an apprentice's first three withdrawals, and 10 yuan once they reach 100
        // yuan.
        binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showMessageDialog(getContext(), "提示", "徒弟首次提现成功师傅奖励3元，徒弟第二次提现成功师傅奖励4元，徒弟第三次提现成功师傅奖励5元，徒弟提现满100元师傅奖励10元。");
            }
        });
    }

    /**
     * 加载徒弟收益信息
     */
    private void loadProfit() {
        // Sends the same three parameters as loadMoneyItems, but to the profit endpoint.
        com.zhouyou.http.EasyHttp.post("http://203.0.113.1:8080/wzhuanApp/apprentice/aprenticeProfit")
                .params("userId", String.valueOf(UserManager.getUserInfo().id))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token))
                .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<ApprenticeInfoPojo>, ApprenticeInfoPojo>(new com.zhouyou.http.callback.SimpleCallBack<ApprenticeInfoPojo>() {
                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        ToastUtils.show(e.getMessage());
                        if (e.getCode() == 800) {
                            LoginUtils.setLogin(false);
                            UserManager.setUserInfo(new UserInfoPojo());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
                        }
                    }

                    @Override
                    public void onSuccess(ApprenticeInfoPojo pojo) {
                        // Reads the price from the nested map object, so the response is expected
                        // to include it.
                        binding.apprenticePrice.setText(pojo.map.apprenticePrice);
                        // A null or empty users list hides the list and its header and shows the
                        // empty view instead; the two branches set the same three views to
                        // opposite states.
                        if (pojo.users != null && pojo.users.size() > 0) {
                            binding.userListContainer.setVisibility(View.VISIBLE);
                            binding.userListHeader.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                            // The adapter wraps the response list directly, using item_earn rows.
                            userAdapter = new RecyclerAdapter(activity, pojo.users, R.layout.item_earn);
                            userAdapter.setOnItemBindListener(new RecyclerAdapterCallbacks.OnItemBindListener<UserInfoPojo>() {
                                @Override
                                public void onItemBind(RecyclerViewHolder holder, int position, int viewType, List<UserInfoPojo> list) {
                                    // Each row casts its holder binding to ItemEarnBinding and
                                    // turns the numeric fields id, apprenticeCount and income into
                                    // text.
                                    ItemEarnBinding itemBinding = (ItemEarnBinding) holder.getBinding();
                                    itemBinding.idText.setText(String.valueOf(list.get(position).id));
                                    itemBinding.phoneText.setText(list.get(position).phone);
                                    itemBinding.apprenticeCountText.setText(String.valueOf(list.get(position).apprenticeCount));
                                    itemBinding.incomeText.setText(String.valueOf(list.get(position).income));
                                }
                            });
                            binding.userRecyclerView.setAdapter(userAdapter);
                            // Stops the list from taking part in nested scrolling with its parent
                            // container.
                            binding.userRecyclerView.setNestedScrollingEnabled(false);
                            binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        } else {
                            binding.userListContainer.setVisibility(View.GONE);
                            binding.userListHeader.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }) {
                });
    }

    /**
     * Nothing to do here, because both requests start from initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Public, with no caller in this class; opens the disciple list screen.
     */
    public void openDisciples() {
        openActivity(DiscipleAListctivity.class);
    }

    /**
     * 显示分享弹窗
     */
    public void showShareDialog() {
        // Built only once, but the listeners below are set again on every call, replacing the
        // previous ones.
        if (shareDialog == null) {
            shareDialog = DialogUtils.createShareDialog(R.layout.dialog_share_item, getContext());
        }
        TextView friendView = (TextView) shareDialog.findViewById(R.id.tv_friend);
        TextView codeView = (TextView) shareDialog.findViewById(R.id.tv_code);
        TextView groupView = (TextView) shareDialog.findViewById(R.id.tv_group);
        friendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not when the sheet opens, so logging in
                // elsewhere takes effect without rebuilding the dialog.
                if (LoginUtils.isLogin()) {

                    ShareContent content = new ShareContent();
                    content.title = "恭喜你：收到9.88元新人红包！点击领取>>";
                    content.desc = "是真现金，可秒提现，即将过期！";

                    // The invite link puts the current user's id in the masterId query parameter;
                    // the QR code and the moments share use the same link.
                    content.shareUrl = "http://www.share.example/index2/apprentice.html?masterId=" + UserManager.getUserInfo().id;
                    content.thumbUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563620684170" +
                            "&di=597e4847c03a2db07e0eae9df25addc5&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2" +
                            "F00%2F80%2F30%2F58c7c786803ad_610.jpg";

                    // Shares to a WeChat chat. A result is only logged; an error or a cancel shows
                    // a toast, and onStart does nothing.
                    ShareUtils2.share(activity, SHARE_MEDIA.WEIXIN, content, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            LogUtils.log((Object) ("platform" + share_media));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.show("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.show("分享取消了");
                        }
                    });
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });

        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtils.isLogin()) {
                    // Show comes before the lookups, and the lookups repeat on every click, so the
                    // views are taken from the dialog that is on screen.
                    if (codeDialog == null)
                        codeDialog = DialogUtils.createCenterDialog(R.layout.dialog_code_selecter, activity);
                    codeDialog.show();
                    TextView commitView = (TextView) codeDialog.findViewById(R.id.tv_commit);
                    ImageView codeImage = (ImageView) codeDialog.findViewById(R.id.iv_code);
                    // A null result leaves the image view as it was, which may still hold a code
                    // from an earlier click.
                    qrCodeBitmap = QrCodeUtils.createQrCode("http://www.share.example/index2/apprentice.html?masterId=" + UserManager.getUserInfo().id, null);
                    if (qrCodeBitmap != null)
                        codeImage.setImageBitmap(qrCodeBitmap);
                    // The confirm button opens codeActivity; the shown code does not dismiss the
                    // QR dialog.
                    commitView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(codeActivity.class);
                        }
                    });
                } else {
                    openActivity(LoginActivity.class);
                }

            }
        });

        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same title, description, link and thumbnail as the friend share; only
                // the target changes, to WEIXIN_CIRCLE (moments).
                if (LoginUtils.isLogin()) {
                    ShareContent content = new ShareContent();
                    content.title = "恭喜你：收到9.88元新人红包！点击领取>>";
                    content.desc = "是真现金，可秒提现，即将过期！";

                    content.shareUrl = "http://www.share.example/index2/apprentice.html?masterId=" + UserManager.getUserInfo().id;
                    content.thumbUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1563620684170" +
                            "&di=597e4847c03a2db07e0eae9df25addc5&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2" +
                            "F00%2F80%2F30%2F58c7c786803ad_610.jpg";

                    ShareUtils2.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, content, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            LogUtils.log((Object) ("platform" + share_media));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.show("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.show("分享取消了");
                        }
                    });
                } else {
                    openActivity(LoginActivity.class);
                }


            }
        });

        // Shown last, after all three listeners are attached.
        shareDialog.show();
    }
}
