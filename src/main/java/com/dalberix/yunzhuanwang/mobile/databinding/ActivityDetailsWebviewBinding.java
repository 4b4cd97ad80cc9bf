/*
 * View holder that BaseBinding.bind fills from the ids web_view and tv_title.
 */
package com.dalberix.yunzhuanwang.mobile.databinding;

import android.webkit.WebView;
import android.widget.TextView;

public class ActivityDetailsWebviewBinding extends BaseBinding {
    public WebView webView;
    public TextView tvTitle;
}
