/*
 * Shows the user's apprentices as a paged list with pull-to-refresh and load-more. The pageNo
 * field holds the shared paging state: onRefresh resets it to 1, onLoadMore increments it, and
 * both then call requestApprentices, which always asks for 10 items. A successful first page
 * replaces the adapter's rows, and any later page is appended. On error code 800 the user is
 * logged out and the host activity finishes. Any other error steps pageNo back and shows the
 * server message in the error view.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.TudiPojo;
import com.dalberix.yunzhuanwang.mobile.bean.UserInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentApprenticeListBinding;
import com.dalberix.yunzhuanwang.mobile.event.LoginStateEvent;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.DiscipleAdapter;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;
import com.dalberix.yunzhuanwang.mobile.utils.ViewUtils;

public class ApprenticeListFragment extends BaseFragment<FragmentApprenticeListBinding>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * One-based page index. It is changed before a request is sent and rolled back when the
     * request fails.
     */
    private int pageNo = 1;
    private DiscipleAdapter adapter;
    private LinearLayout errorView;
    private TextView errorText;

    @Override
    public void initView() {
        ViewUtils.setStatusBarPadding(binding.topBar, activity);
        // The error and empty layouts are set first so that getErrorView below returns the
        // inflated view that holds tv_error.
        binding.recyclerView.setErrorView(R.layout.view_error);
        binding.recyclerView.setEmptyView(R.layout.view_empty);
        errorView = (LinearLayout) binding.recyclerView.getErrorView();
        errorText = (TextView) errorView.findViewById(R.id.tv_error);
        adapter = new DiscipleAdapter(activity);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setRefreshingColorResources(R.color.red23);
        // Attaches the adapter in progress mode, so a progress view shows until data arrives.
        binding.recyclerView.setAdapterWithProgress(adapter);
        // The first page is requested before the refresh listener is attached, with pageNo still
        // 1.
        requestApprentices();
        binding.recyclerView.setRefreshListener(this);
        adapter.setNoMore(R.layout.view_nomore);
        // Registers this fragment as the load-more listener, using view_more as the footer;
        // view_nomore is the footer shown once setNoMore applies.
        adapter.setMore(R.layout.view_more, this);
    }

    /**
     * 获取徒弟列表
     */
    private void requestApprentices() {
        // The user id is sent as both id and uid; pageSize is fixed at 10.
        com.zhouyou.http.EasyHttp.post("http://203.0.113.1:8080/wzhuanApp/user/listApprentices")
                .params("pageNo", String.valueOf(pageNo))
                .params("pageSize", String.valueOf(10))
                .params("id", String.valueOf(UserManager.getUserInfo().id))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token))
                .execute(new com.zhouyou.http.callback.CallBackProxy<BaseResult<TudiPojo>, TudiPojo>(new com.zhouyou.http.callback.SimpleCallBack<TudiPojo>() {
                    @Override
                    public void onError(com.zhouyou.http.exception.ApiException e) {
                        // Besides the local logout, the host activity finishes, so the user leaves
                        // this screen.
                        if (e.getCode() == 800) {
                            LoginUtils.setLogin(false);
                            UserManager.setUserInfo(new UserInfoPojo());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStateEvent(false));
                            activity.finish();
                        } else {
                            //加载失败: 显示错误, 下次仍请求这一页
                            if (pageNo > 1) pageNo--;
                            // Example: a load-more moves pageNo from 1 to 2 and fails, so pageNo
                            // returns to 1 and the next load-more requests page 2 again.
                            errorText.setText(e.getMessage());
                            binding.recyclerView.showError();
                        }
                    }

                    @Override
                    public void onSuccess(TudiPojo pojo) {
                        // Clearing only on page 1 makes a refresh replace the old rows while later
                        // pages append to them.
                        if (pageNo == 1)
                            adapter.clear();
                        adapter.addAll(pojo.dataList);
                        adapter.notifyDataSetChanged();
                    }
                }) {
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // Resets paging so the response clears the list before adding rows.
        pageNo = 1;
        requestApprentices();
    }

    @Override
    public void onLoadMore() {
        // Advances one page before the request.
        pageNo += 1;
        requestApprentices();
    }
}
