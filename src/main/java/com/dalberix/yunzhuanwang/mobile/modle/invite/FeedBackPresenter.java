/*
 * Feedback screen logic as a fragment over ActivityFeedbackBinding. initListener wires the submit
 * button to submit, which reads the trimmed text and rejects it locally when empty. Otherwise it
 * posts the text with the stored user's uid and token. CallBackProxy unwraps the reply from
 * BaseResult: an error only shows its message, while success shows a toast and closes the host
 * activity.
 */
package com.dalberix.yunzhuanwang.mobile.modle.invite;

import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.dalberix.yunzhuanwang.mobile.base.BaseFragment;
import com.dalberix.yunzhuanwang.mobile.bean.BaseResult;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityFeedbackBinding;
import com.dalberix.yunzhuanwang.mobile.utils.ToastUtils;
import com.dalberix.yunzhuanwang.mobile.utils.UserManager;

/**
 * 提交意见反馈
 */
public class FeedBackPresenter extends BaseFragment<ActivityFeedbackBinding> {

    @Override
    public void initListener() {
        binding.tvSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Trimming first means input made only of spaces counts as empty, so no request is sent and
     * the user stays on the screen.
     */
    private void submit() {
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        EasyHttp.post("http://203.0.113.10:8080/wzhuanApp/user/feedback")
                .params("content", content)
                .params("uid", String.valueOf(UserManager.getUserInfo().id))
                .params("token", String.valueOf(UserManager.getUserInfo().token))
                .execute(new CallBackProxy<BaseResult<Object>, Object>(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("提交成功");
                        // Finishing only on success leaves the typed text on screen after an
                        // error, so it can be sent again.
                        activity.finish();
                    }
                }) {
                });
    }
}
