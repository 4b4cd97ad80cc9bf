/*
 * Loads one category of the logged-in user's income records into a list. initView reads the TYPE
 * extra, which is 0 when absent, and builds an IncomeInfoTypedAdapter for that type. It sets up
 * the EasyRecyclerView with an empty layout and a progress state, then posts the same type with
 * the stored uid and token. On success the records unwrapped from BaseResult are appended to the
 * adapter; on error only a toast appears.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.support.v7.widget.LinearLayoutManager;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.IncomeInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityIncomeDetailsBinding;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.IncomeInfoTypedAdapter;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

import java.util.List;

/**
 * 收入明细: 用户TYPE类的收入记录
 */
public class IncomeDetailsPresenter extends BaseFragment<ActivityIncomeDetailsBinding> {

    @Override
    public void initView() {
        // The one type value drives both the adapter's row look and the request parameter, so the
        // two always agree.
        int type = activity.getIntent().getIntExtra("TYPE", 0);
        IncomeInfoTypedAdapter adapter = new IncomeInfoTypedAdapter(activity, type);
        binding.recyclerView.setEmptyView(R.layout.view_empty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapterWithProgress(adapter);
        EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/incomeRecords")
                .params("type", String.valueOf(type))
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token))
                .execute(new CallBackProxy<BaseResult<List<IncomeInfoPojo>>, List<IncomeInfoPojo>>(new SimpleCallBack<List<IncomeInfoPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<IncomeInfoPojo> records) {
                        // An empty list adds nothing, and the recycler view then shows view_empty
                        // in place of the progress state.
                        adapter.addAll(records);
                        adapter.notifyDataSetChanged();
                    }
                }) {
                });
    }
}
