/*
 * Shows the articles of one list type. newInstance stores the type in the arguments, and initView
 * builds the adapter, sets up the list and posts the type to the article list endpoint. A
 * successful response replaces the adapter's contents, while a failure only shows the error
 * message as a toast. Tapping a row opens the article detail screen with that row's fields.
 */
package com.dalberix.yunzhuanwang.mobile.modle.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.bean.ContentInfoPojo;
import com.dalberix.yunzhuanwang.mobile.databinding.FragmentRankListBinding;
import com.dalberix.yunzhuanwang.mobile.modle.activity.DetailsWebViewActivity;
import com.dalberix.yunzhuanwang.mobile.modle.adapter.ContentInfoAdapter;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;

import java.util.List;

/**
 * 一个排行榜的文章
 */
public class RankListFragment extends BaseFragment<FragmentRankListBinding> {
    private ContentInfoAdapter adapter;

    /**
     * The only shown way to set the type argument; a fragment created any other way has null
     * arguments, and initView then fails.
     */
    public static RankListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RankListFragment fragment = new RankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        adapter = new ContentInfoAdapter(activity);
        // The item is looked up at tap time, so it reflects the current list.
        adapter.setOnItemClickListener(position -> {
            ContentInfoPojo item = adapter.getItem(position);
            DetailsWebViewActivity.start(activity, item.title, item.title, item.url, item.desc, item.image, item.id, item.price, item.type);
        });
        binding.recyclerView.setEmptyView(R.layout.view_empty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapterWithProgress(adapter);
        EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/article/list")
                .params("type", String.valueOf(getArguments().getInt("type")))
                .execute(new CallBackProxy<BaseResult<List<ContentInfoPojo>>, List<ContentInfoPojo>>(new SimpleCallBack<List<ContentInfoPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<ContentInfoPojo> articles) {
                        // Clearing first keeps a repeated load from appending duplicates.
                        adapter.clear();
                        adapter.addAll(articles);
                        adapter.notifyDataSetChanged();
                    }
                }) {
                });
    }
}
