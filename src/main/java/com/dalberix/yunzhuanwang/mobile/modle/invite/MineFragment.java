/*
 * Drives the personal page: it switches between a logged-in panel and a login prompt, fills
 * balances and user details from the server, and wires menu rows to web pages and other screens.
 * initView paints from the stored login state, registers for LoginStateEvent and calls
 * initGuideToggle, which posts the extension-info and guide-list requests. onResume refetches the
 * user record and the guide list while logged in, and onLoginEvent repaints the panel whenever a
 * login change is posted. Each request sends the stored id twice plus the token, and an error code
 * of 800 clears the login and user record and posts a logged-out event that this fragment also
 * receives. The public go methods each open their screen only when logged in, and otherwise open
 * the login screen.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.databinding.ItemExtinfoBinding;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentMineBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.H5Pojo;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.modle.activity.IncomeDetailsActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.LoginActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.MainActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.SettingActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.ShituActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.SignInActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.UserInfoActivity;
import com.dalberix.yunzhuanwang.mobile.modle.activity.WithdrawalActivity;
import com.dalberix.yunzhuanwang.mobile.utils.AvatarUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;
import com.dalberix.yunzhuanwang.mobile.widget.WBViewActivity;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerAdapter;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerAdapterCallbacks;
import com.dalberix.yunzhuanwang.mobile.widget.recyclerview.RecyclerViewHolder;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    List<String> stringList = new ArrayList<>();
    /**
     * Tracks whether the guide list is expanded. It starts collapsed and only the guide row's
     * button flips it. A logout hides the list without clearing this flag, so the next
     * initGuideToggle call shows the list again if it was open.
     */
    private boolean guideVisible = false;


    /**
     * Null until the first guide-list response succeeds. After that, every successful response
     * replaces it with a new adapter.
     */
    private RecyclerAdapter guideAdapter;


    @Override
    public void initView() {
        // Hands this fragment to the layout binding as its fragment variable.
        binding.setFragment(this);

        // Selecting the banner view is what lets a TextView with marquee ellipsizing scroll. The
        // banner text itself is filled later from the extension-info response.
        binding.tvBanner.setSelected(true);

        // The isRegistered check stops a second initView call from registering twice, which
        // EventBus rejects with an exception. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        //展开收徒指导
        binding.itemGuide.setIVgo(R.mipmap.down);
        // This runs before the login check below, so both requests go out with whatever id and
        // token UserManager holds, even when logged out.
        initGuideToggle();

        // This is the first paint from stored state. Unlike onLoginEvent, it shows only the id and
        // never the nickname.
        if (LoginUtils.isLogin()) {
            binding.layoutUserInfo.setVisibility(View.VISIBLE);
            binding.layoutLogin.setVisibility(View.GONE);
            binding.tvUserId.setText("ID：" + String.valueOf(UserManager.getUserInfo().id));
            AvatarUtils.displayRoundAvatar(activity, binding.ivAvatar, UserManager.getUserInfo().avatarUrl);
        } else {
            binding.layoutUserInfo.setVisibility(View.GONE);
            binding.layoutLogin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化收徒说明
     */
    private void initGuideToggle(){

        //扩展信息
        loadExtInfo();

        //新手攻略
        loadGuideList();

        // Applies the current flag, so a repeat call from onLoginEvent keeps the previous open or
        // closed state instead of resetting it.
        if (!guideVisible) {
            binding.rvGuide.setVisibility(View.GONE);
        } else {
            binding.rvGuide.setVisibility(View.VISIBLE);
        }

        // The flag is checked and flipped at tap time. A logged-out tap opens the login screen and
        // leaves the flag unchanged.
        binding.itemGuide.setButtonListener(v -> {
            if (LoginUtils.isLogin()) {

                if (guideVisible) {
                    guideVisible = false;
                    binding.rvGuide.setVisibility(View.GONE);
                } else {
                    guideVisible = true;
                    binding.rvGuide.setVisibility(View.VISIBLE);
                }
            } else {
                openActivity(LoginActivity.class);
            }
        });
    }

    /**
     * 收徒指导列表
     **/
    private void loadGuideList(){
        PostRequest request = EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/guide")
                .params("userId", String.valueOf(UserManager.getUserInfo().id))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token));

        // CallBackProxy unwraps the BaseResult envelope and passes only the list payload to the
        // SimpleCallBack. Failures are routed to onError.
        request.execute(new CallBackProxy<BaseResult<List<H5Pojo>>, List<H5Pojo>>(new SimpleCallBack<List<H5Pojo>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
                // Code 800 ends the session: the login flag is cleared, an empty UserInfoPojo is
                // stored so later reads see default fields, and a logged-out event is posted for
                // onLoginEvent to handle on the main thread.
                if (e.getCode() == 800) {
                    LoginUtils.setLogin(false);
                    UserManager.setUserInfo(new UserInfoPojo());
                    EventBus.getDefault().post(new LoginStateEvent(false));
                }
            }

            @Override
            public void onSuccess(List<H5Pojo> ppojo) {

                // Builds a fresh adapter over the response list on every success, so a refetch
                // from onResume replaces the shown rows rather than appending to them.
                guideAdapter = new RecyclerAdapter(activity, ppojo, R.layout.item_extinfo);
                guideAdapter.setOnItemBindListener(new RecyclerAdapterCallbacks.OnItemBindListener<H5Pojo>() {
                    @Override
                    public void onItemBind(RecyclerViewHolder holder, int position, int viewType, List<H5Pojo> items) {

                        // The cast depends on the adapter inflating R.layout.item_extinfo, the
                        // layout passed to it above.
                        ItemExtinfoBinding binding1 = (ItemExtinfoBinding) holder.getBinding();
                        // Each bind captures its own row's item, so every button routes by that
                        // row's text.
                        H5Pojo item = items.get(position);
                        binding1.btnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Routing compares against the exact button text sent by the
                                // server, and any text not matched here makes the button do
                                // nothing. The share and recruit texts both start MainActivity and
                                // then finish the host activity.
                                if (item.buttonText.equals("去绑定")){ //进入绑定手机界面
                                    openActivity(UserInfoActivity.class);
                                } else if(item.buttonText.equals("去分享")){ //进入收徒页面
                                    openActivity(MainActivity.class);
                                    activity.finish();
                                } else if(item.buttonText.equals("去收徒")){ //进入收徒页面
                                    openActivity(MainActivity.class);
                                    activity.finish();
                                } else if(item.buttonText.equals("去签到")){ //进入签到界面
                                    openActivity(SignInActivity.class);
                                }
                            }
                        });

                    }
                });
                binding.rvGuide.setAdapter(guideAdapter);
                binding.rvGuide.setLayoutManager(new LinearLayoutManager(activity));





            }
        } ) {
        });

    }


    /**
     * 扩展信息
     *
     **/
    private void loadExtInfo(){
        // Sends the same id, uid and token parameters as the guide-list request.
        PostRequest request = EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/extInfo")
                .params("userId", String.valueOf(UserManager.getUserInfo().id))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token));

        request.execute(new CallBackProxy<BaseResult<H5Pojo>, H5Pojo>(new SimpleCallBack<H5Pojo>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
                // Uses the same code-800 handling as the other requests, and additionally binds
                // the three menu rows to open the login screen without checking anything.
                if (e.getCode() == 800) {
                    LoginUtils.setLogin(false);
                    UserManager.setUserInfo(new UserInfoPojo());
                    EventBus.getDefault().post(new LoginStateEvent(false));
                    binding.itemNewbieGuide.setButtonListener(v -> {
                        openActivity(LoginActivity.class);
                    });

                    binding.itemContactUs.setButtonListener(v -> {
                        openActivity(LoginActivity.class);
                    });

                    binding.itemActivity.setButtonListener(v -> {
                        openActivity(LoginActivity.class);
                    });
                }
            }

            @Override
            public void onSuccess(H5Pojo ppojo) {
                // Each listener checks login again at tap time, because the login state can change
                // after this response is bound. When logged in, the listener opens the URL taken
                // from this response.
                binding.itemNewbieGuide.setButtonListener(v -> {
                    if (LoginUtils.isLogin()) {
                        WBViewActivity.start(activity, "新手指导", ppojo.incomeGuide);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                });

                binding.itemContactUs.setButtonListener(v -> {
                    if (LoginUtils.isLogin()) {
                        WBViewActivity.start(activity, "联系我们", ppojo.contactWe, "");
                    } else {
                        openActivity(LoginActivity.class);
                    }
                });


                binding.itemActivity.setButtonListener(v -> {
                    if (LoginUtils.isLogin()) {
                        WBViewActivity.start(activity, "活动", ppojo.activi, "");
                    } else {
                        openActivity(LoginActivity.class);
                    }
                });

                // Html.fromHtml renders the banner's markup as styled text for the scrolling
                // banner view.
                binding.tvBanner.setText(Html.fromHtml(ppojo.banner));
            }
        } ) {
        });


    }

    /**
     * Left empty because all loading happens in initView, initGuideToggle and onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /***
     * 完善资料
     */
    public void goUserInfo() {
        // Like every go method here, this opens its target only when logged in and sends the user
        // to the login screen otherwise.
        if (LoginUtils.isLogin()) {
            openActivity(UserInfoActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /***
     * 提现
     */
    public void goWithdrawal() {
        if (LoginUtils.isLogin()) {
            openActivity(WithdrawalActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /***
     * 收入明细界面
     */
    public void goIncomeDetails() {
        if (LoginUtils.isLogin()) {
            openActivity(IncomeDetailsActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 设置
     */
    public void goSetting() {
        if (LoginUtils.isLogin()) {
            openActivity(SettingActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }


    public void goShitu() {
        if (LoginUtils.isLogin()) {
            openActivity(ShituActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    public void goSignIn() {
        if (LoginUtils.isLogin()) {
            openActivity(SignInActivity.class);
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Delivered on the main thread because the handler touches views. Events can come from this
     * fragment's own HTTP error handlers or from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    public void onLoginEvent(LoginStateEvent event) {
        if (event.isLogin) {
            binding.layoutUserInfo.setVisibility(View.VISIBLE);
            binding.layoutLogin.setVisibility(View.GONE);
            // Shows the nickname followed by the id when a nickname is stored, and the bare id
            // otherwise.
            if (!TextUtils.isEmpty(UserManager.getUserInfo().nickName)) {
                binding.tvUserId.setText(UserManager.getUserInfo().nickName + "(ID：" + String.valueOf(UserManager.getUserInfo().id)+")");
            } else {
                binding.tvUserId.setText("ID：" + String.valueOf(UserManager.getUserInfo().id));
            }
            // After the avatar is drawn, initGuideToggle runs and refetches extension info and the
            // guide list with the new credentials.
            AvatarUtils.displayRoundAvatar(activity, binding.ivAvatar, UserManager.getUserInfo().avatarUrl);

            //扩展信息
            initGuideToggle();

        } else {
            binding.layoutUserInfo.setVisibility(View.GONE);
            binding.layoutLogin.setVisibility(View.VISIBLE);
            // Restores the bundled default avatar in place of the user's picture.
            AvatarUtils.displayRound(activity, binding.ivAvatar, Integer.valueOf(R.mipmap.avatar));

            // Zeroes the three money fields, for example a balance of 12.5 becomes 0, so the
            // logged-out view shows no earlier amounts.
            binding.tvBalance.setText(String.valueOf(0));
            binding.tvIncome.setText(String.valueOf(0));
            binding.tvTodayIncome.setText(String.valueOf(0));
            // Hides the guide list but leaves guideVisible as it was.
            binding.rvGuide.setVisibility(View.GONE);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen refreshes the balances. Nothing
        // is fetched while logged out.
        if (LoginUtils.isLogin()) { //登录后获取用户信息
            PostRequest request = EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/getUserInfor")
                    .params("userId", String.valueOf(UserManager.getUserInfo().id))
                    .params("uid", String.valueOf(UserManager.getUserInfo().id))
                    .params("token", String.valueOf(UserManager.getUserInfo().token));

            // The user-info request and the guide-list call after it run independently. Either one
            // can report code 800, and each then posts its own logged-out event.
            request.execute(new CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(new SimpleCallBack<UserInfoPojo>() {
                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(e.getMessage());
                    if (e.getCode() == 800) {
                        LoginUtils.setLogin(false);
                        UserManager.setUserInfo(new UserInfoPojo());
                        EventBus.getDefault().post(new LoginStateEvent(false));
                    }
                }

                @Override
                public void onSuccess(UserInfoPojo ppojo) {

                    binding.tvBalance.setText(String.valueOf(ppojo.balance));//余额
                    binding.tvIncome.setText(String.valueOf(ppojo.income));//总收益
                    binding.tvTodayIncome.setText(String.valueOf(ppojo.todayIncome));//今日收益
                    // Only a non-empty openid lets the response's nickname and avatar replace the
                    // shown ones. Otherwise the text and avatar set earlier stay.
                    if (!TextUtils.isEmpty(ppojo.openid)) {
                        binding.tvUserId.setText(ppojo.nickName + "(ID:" + String.valueOf(ppojo.id) + ")");
                        AvatarUtils.displayRoundAvatar(activity, binding.ivAvatar, ppojo.avatarUrl);
                    }

                    //师傅ID
                    if (ppojo.masterid!=0) {
                        // A masterid of 0 hides this line. Any nonzero id is shown after its
                        // label.
                        binding.tvMasterId.setVisibility(View.VISIBLE);
                        binding.tvMasterId.setText("师傅ID："+ String.valueOf(ppojo.masterid));
                    } else {
                        binding.tvMasterId.setVisibility(View.GONE);
                    }

                }
            } ) {
            });

            //收徒指导
            loadGuideList();
        }

    }

    /**
     * 我的收入详情
     */
    public void goIncomeRecords() {
        if (LoginUtils.isLogin()) {
            // Opens the income screen through its own start helper with 1, whereas goIncomeDetails
            // opens the same activity with no argument.
            IncomeDetailsActivity.start(activity, 1);
        } else {
            openActivity(LoginActivity.class);
        }
    }


    /****************
     * 发起添加群流程，呼起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQqGroup(String key) {
        // The intent has no package or component set, so the system resolves it to whichever
        // installed app handles the URI scheme.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            // startActivity throws ActivityNotFoundException when no app handles the scheme. The
            // catch turns that, or any other exception, into a toast and a false return.
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.show("未安装手Q或安装的版本不支持");
            return false;
        }
    }
}
