/*
 * Base activity that binds B to its layout first, then adds a P with no view under the tag
 * presenter, sharing that binding, and calls the subclass initView last.
 */
package com.dalberix.yunzhuanwang.mobile.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalberix.yunzhuanwang.mobile.databinding.BaseBinding;

/**
 * Activity基类: 绑定getLayoutId()的布局, 并让P(一个BaseFragment)在这个绑定上工作
 */
public abstract class BaseAct<B extends BaseBinding, P extends BaseFragment<B>> extends AppCompatActivity {
    protected B tbb;

    protected abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type arguments are read from the subclass declaration, so each subclass must extend
        // BaseAct directly with concrete B and P.
        tbb = BaseBinding.bind((Class<B>) BaseFragment.typeArgument(getClass(), 0), getLayoutInflater().inflate(getLayoutId(), null));
        setContentView(tbb.getRoot());
        try {
            P presenter = (P) BaseFragment.typeArgument(getClass(), 1).newInstance();
            // Set before the fragment is added, so BaseFragment.onCreateView returns null and the
            // presenter reuses this binding instead of inflating its own.
            presenter.binding = tbb;
            getSupportFragmentManager().beginTransaction().add(presenter, "presenter").commitNow();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
    }

    public void initView() {
    }
}
