/*
 * In onActivityCreated, subclasses get initView, initListener and initData in that order. By then
 * onCreateView has either inflated B's layout or, when BaseAct set binding beforehand, returned no
 * view. typeArgument resolves the generic parameters that both base classes rely on.
 */
package com.dalberix.yunzhuanwang.mobile.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalberix.yunzhuanwang.mobile.databinding.BaseBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment基类: 显示B对应的布局(FragmentMineBinding -> fragment_mine), 或者在BaseAct给的绑定上工作
 */
public class BaseFragment<B extends BaseBinding> extends Fragment {
    public B binding;
    protected FragmentActivity activity;
    protected Fragment fragment = this;
    /**
     * True once this fragment has inflated its own binding, so a later onCreateView inflates again
     * instead of taking binding for one supplied by BaseAct.
     */
    private boolean ownView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // openActivity builds its Intent from this, so it needs the fragment attached.
        activity = getActivity();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding != null && !ownView) {
            return null;
        }
        ownView = true;
        binding = BaseBinding.inflate((Class<B>) typeArgument(getClass(), 0), inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    static Class<?> typeArgument(Class<?> type, int index) {
        // Reads the direct superclass's type arguments; a parameterized argument yields its raw
        // class, e.g. BaseFragment<ActivityMainBinding> gives BaseFragment. A class whose
        // superclass is not parameterized fails the cast.
        Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[index];
        return (Class<?>) (argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument);
    }
}
