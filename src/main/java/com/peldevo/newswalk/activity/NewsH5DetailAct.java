/*
 * Opens the web address passed in the "url" extra in an in-app web view and closes at once if that
 * extra is not usable. initViewAndEvent must run before the load, since it finds the web view and
 * sets up its settings, progress bar and client; the title bar, shown or hidden by the
 * "showHeader" extra, adds a back icon that walks the page history and a close icon that exits.
 * Load errors swap the web view for a tappable error view that hides itself and reloads, and the
 * hardware back key follows the same history-first rule.
 */
package com.peldevo.newswalk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ObservableWebView;

public class NewsH5DetailAct extends BaseActivity {
    private ObservableWebView webview;
    private ProgressBar progressBar;
    /**
     * Tracks the address last finished loading, updated in onPageFinished; starts as the address
     * from the intent.
     */
    private String h5Url = "";
    private View ll_error_page_layout;
    /**
     * Defaults to true, matching the intent default, so the title bar shows unless the caller
     * passes false.
     */
    boolean isShowHeader = true;
    private TextView tv_activity_title, tv_activity_right;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_h5_num_nofloat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        isShowHeader = intent.getBooleanExtra("showHeader", true);
        setStatusBarFullTransparent();
        initViewAndEvent();
        initViewTitleBar();
        // When stringAvalable rejects the extra, the screen finishes without loading anything.
        if (StringUtilMy.stringAvalable(url)) {
            h5Url = url;
            webview.loadUrl(url);
        } else {
            finish();
        }
    }

    public void initViewTitleBar() {
        View statusView = getViewById(R.id.statusbar_view);// 状态栏
        ViewGroup rl_bg = getViewById(R.id.rl_bg);
        rl_bg.setBackgroundColor(getResources().getColor(R.color.light_orange));
        tv_activity_title = getViewById(R.id.tv_activity_title);
        tv_activity_title.setTextColor(getResources().getColor(R.color.white));
        tv_activity_title.setVisibility(View.VISIBLE);
        tv_activity_title.setText("详情");
        tv_activity_right = getViewById(R.id.tv_activity_right);
        tv_activity_right.setText("");

        if (isShowHeader) {
            statusView.setVisibility(View.VISIBLE);
            rl_bg.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
            rl_bg.setVisibility(View.GONE);
        }

        View close = findViewById(R.id.iv_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> finish());
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            try {
                // Back steps through the web view's history first and closes the screen only when
                // there is none left.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void initViewAndEvent() {
        try {
            ll_error_page_layout = findViewById(R.id.ll_error_page_layout);
            webview = findViewById(R.id.webview_x5);
            progressBar = findViewById(R.id.pb_progress_x5);
            // Matches the 0 to 100 range of the progress values the chrome client reports.
            progressBar.setMax(100);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // 支持通过JS打开新窗口
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // support viewPort html 默认this meta，适应手机屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSavePassword(true);
            webSettings.setSaveFormData(true);
            // support location api
            webSettings.setGeolocationEnabled(true);
            // support storage api
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // 允许访问文件类型数据
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(true);

            // File URLs may be opened, but their scripts cannot read other file or web origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // 不支持缩放
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            // 隐藏原生的缩放控件
            webSettings.setDisplayZoomControls(false);


            webview.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // At 100 the bar is hidden; any lower value shows it again, so each new page
                    // load brings the bar back.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                        LogUtil.e("on progress:" + view.getUrl());
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });

            webview.setWebViewClient(new MyWebViewClient());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class MyWebViewClient extends WebViewClient {
        // 防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both http and https links stay in this web view; any other scheme is dropped, as the
            // true return tells the web view not to handle it either.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
            }
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load overwrites h5Url, so after a link or redirect it holds the latest
            // page rather than the intent's address.
            h5Url = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any reported load error swaps in the error view, which stays until tapped.
            showErrorPage();
        }
    }

    private void showErrorPage() {
        ll_error_page_layout.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        ll_error_page_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideErrorPage();
            }
        });
    }

    private void hideErrorPage() {
        ll_error_page_layout.setVisibility(View.GONE);
        // The reload starts before the web view is shown again, and a new failure calls
        // showErrorPage once more.
        webview.reload();
        webview.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true for the back key in both cases stops the default handling from also
            // finishing the activity.
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // The web view is destroyed before super.onDestroy, while the activity is still alive;
            // it must not be used afterwards.
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }
}
