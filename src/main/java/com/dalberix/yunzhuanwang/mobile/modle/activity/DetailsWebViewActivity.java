/*
 * Shows a web page in a WebView and lets the page's JavaScript call back into this activity,
 * registered as dialog, to share content or open dialogs. start packs the title, url, share text,
 * image url, id, price and type into Intent extras, and initView reads them into fields,
 * configures the WebView and loads the url. The sharing bridge methods pass the stored fields to
 * ShareUtils when LoginUtils reports a login, and open LoginActivity otherwise. The back key walks
 * the WebView history before leaving, and onResume and onPause are forwarded to the WebView.
 */
package com.dalberix.yunzhuanwang.mobile.modle.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.base.BaseAct;
import com.dalberix.yunzhuanwang.mobile.databinding.ActivityDetailsWebviewBinding;
import com.dalberix.yunzhuanwang.mobile.modle.invite.DetailsWebPresenter;
import com.dalberix.yunzhuanwang.mobile.utils.DialogUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LogUtils;
import com.dalberix.yunzhuanwang.mobile.utils.LoginUtils;
import com.dalberix.yunzhuanwang.mobile.utils.ShareUtils;

/**
 * 详情webViewActivity
 */
public class DetailsWebViewActivity extends BaseAct<ActivityDetailsWebviewBinding, DetailsWebPresenter> {
    /**
     * Extra keys for the title and url; the other extras use string literals that start and
     * initView must spell identically.
     */
    public static final String WEBVIEW_TITLE = "webview_TITLE";
    public static final String WEBVIEW_URL = "webview_url";
    private String title;
    private String webUrl;
    /**
     * Created on first use, then kept and reused on later JavaScript calls; its click listeners
     * are set again on every call.
     */
    private Dialog friendDialog;
    private Dialog shareDialog;
    private String descs;
    private String imgUrl;
    private String dataTitle;
    private int id;
    private double price;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_webview;
    }

    /**
     * Overload that passes isShare as false.
     */
    public static void start(Context context, String title, String dataTitle, String webUrl, String descs, String imgUrl, int id, double price, int type) {
        DetailsWebViewActivity.start(context, title, dataTitle, webUrl, false, descs, imgUrl, id, price, type);
    }

    public static void start(Context context, String title, String dataTitle, String webUrl, boolean isShare, String descs, String imgUrl, int id, double price, int type) {
        Intent intent = new Intent(context, DetailsWebViewActivity.class);
        intent.putExtra(WEBVIEW_TITLE, title);
        intent.putExtra(WEBVIEW_URL, webUrl);
        intent.putExtra("showShare", isShare);
        intent.putExtra("descs", descs);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("id", id);
        intent.putExtra("price", price);
        intent.putExtra("dataTitle", dataTitle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        title = getIntent().getStringExtra(WEBVIEW_TITLE);
        dataTitle = getIntent().getStringExtra("dataTitle");
        webUrl = getIntent().getStringExtra(WEBVIEW_URL);
        // A missing id reads as 0, a missing type as 1 and a missing price as 0.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 1);
        descs = getIntent().getStringExtra("descs");
        imgUrl = getIntent().getStringExtra("imgUrl");
        price = getIntent().getDoubleExtra("price", 0D);
        if (getIntent().getBooleanExtra("showShare", false)) {
        }
        WebSettings webSettings = tbb.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to reach the methods exposed through
        // addJavascriptInterface below.
        webSettings.setJavaScriptEnabled(true);
        // Every load goes to the network and ignores the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The page reaches this object as window.dialog, and only methods annotated with
        // @JavascriptInterface are callable from script.
        tbb.webView.addJavascriptInterface(this, "dialog");

        //标题为空时使用网页的标题
        if (TextUtils.isEmpty(title)) {
            title = tbb.webView.getTitle();
        }
        tbb.tvTitle.setText(title);

        //设置setWebViewClient
        tbb.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //本站链接在此打开, 电话和外站链接交给系统
                if (!url.startsWith("tel:") && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    Intent dialIntent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(dialIntent);
                }
                // Returning true tells the WebView the app handled the url, which is why the
                // same-host branch calls loadUrl itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The base handler runs only when the started page is the initial webUrl.
                if (url.equals(webUrl)) {
                    super.onPageStarted(view, url, favicon);

                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps the header in step with the page when no title was passed in.
                if (TextUtils.isEmpty(title)) tbb.tvTitle.setText(view.getTitle());
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors are only logged; nothing changes on screen.
                LogUtils.log((Object) error.toString());
            }
        });
        // The client is installed first, so the first load already goes through the overrides
        // above.
        tbb.webView.loadUrl(webUrl);

        tbb.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress is only logged.
                LogUtils.log((Object) ("newProgress : " + newProgress));
            }
        });
    }

    /**
     * Called by page script on the bridge thread. With a login it shares with flag true and
     * records channel 1; without one it opens the login screen.
     */
    @JavascriptInterface
    public void showDialogFriend() {
        if (LoginUtils.isLogin()) {
            ShareUtils.share(this, true, id, dataTitle, descs, imgUrl, type);
            ShareUtils.recordShare(id, 1, type);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Same as showDialogFriend, but shares with flag false and records channel 2.
     */
    @JavascriptInterface
    public void showDialogGroup() {
        if (LoginUtils.isLogin()) {
            ShareUtils.share(this, false, id, dataTitle, descs, imgUrl, type);
            ShareUtils.recordShare(id, 2, type);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Bridge calls arrive off the main thread, so building and showing the dialog is posted to the
     * UI thread.
     */
    @JavascriptInterface
    public void showReardDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (friendDialog == null) {
                    friendDialog = DialogUtils.createCenterDialog(R.layout.dialog_webdialog, DetailsWebViewActivity.this);
                }
                TextView tvConfirm = (TextView) friendDialog.findViewById(R.id.tv_commit);
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        friendDialog.dismiss();
                    }
                });
                friendDialog.show();
            }
        });
    }

    @JavascriptInterface
    public void showReardShareDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Login is checked when the runnable runs, not when the script calls.
                if (LoginUtils.isLogin()) {
                    if (shareDialog == null) {
                        shareDialog = DialogUtils.createShareDialog(R.layout.dialog_share, DetailsWebViewActivity.this);
                    }
                    LinearLayout wx_hy = (LinearLayout) shareDialog.findViewById(R.id.wx_hy);
                    LinearLayout wx_pyq = (LinearLayout) shareDialog.findViewById(R.id.wx_pyq);
                    RelativeLayout tv_guize = (RelativeLayout) shareDialog.findViewById(R.id.tv_guize);
                    TextView share_title = (TextView) shareDialog.findViewById(R.id.share_title);
                    TextView tv_money = (TextView) shareDialog.findViewById(R.id.tv_money);
                    // tv_guize only closes the dialog.
                    tv_guize.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    // wx_hy shares with flag true and records channel 1, like showDialogFriend,
                    // then closes the dialog.
                    wx_hy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.share(DetailsWebViewActivity.this, true, id, dataTitle, descs, imgUrl, type);
                            ShareUtils.recordShare(id, 1, type);
                            shareDialog.dismiss();
                        }
                    });
                    // wx_pyq shares with flag false and records channel 2, like showDialogGroup,
                    // then closes the dialog.
                    wx_pyq.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.share(DetailsWebViewActivity.this, false, id, dataTitle, descs, imgUrl, type);
                            ShareUtils.recordShare(id, 2, type);
                            shareDialog.dismiss();
                        }
                    });
                    shareDialog.show();
                } else {
                    startActivity(new Intent(DetailsWebViewActivity.this, LoginActivity.class));
                }
            }
        });
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the page history first and leaves the screen only when no history is
        // left; both paths consume the event. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (tbb.webView.canGoBack()) {
                tbb.webView.goBack();
                return true;
            } else {

                onBackPressed();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume to the WebView; any exception is printed and swallowed so
        // the lifecycle still completes.
        try {
            if (tbb.webView != null) {
                tbb.webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Passes the pause to the WebView, after the activity's own onPause.
            if (tbb.webView != null) {
                tbb.webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
