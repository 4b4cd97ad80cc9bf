package com.dalberix.yunzhuanwang.mobile.modle.invite;

import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityDetailsWebviewBinding;

/**
 * 详情页的presenter: 网页的工作由DetailsWebViewActivity自己完成
 */
public class DetailsWebPresenter extends BaseFragment<ActivityDetailsWebviewBinding> {
}
