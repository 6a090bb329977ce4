/*
 * Shows one channel's web news list in a WebView hosted by a fragment. onCreateView reads the
 * position, channel id, name and url from the arguments. It inflates the layout only once and
 * reuses it when the view is created again, and it runs initViewAndEvent only on the first call.
 * initViewAndEvent configures the WebView, ties the progress bar to load progress and loads the
 * url. MyWebViewClient keeps home-site http/https links in this WebView and opens every other
 * http/https link in NewsH5DetailAct. A load error swaps the WebView for an error layout, and
 * tapping that layout reloads the page.
 */
package com.peldevo.newswalk.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ObservableWebView;

/**
 * 用h5的新闻列表
 */
public class H5FragNews extends Fragment {

    private Context mContext;
    private View view;
    /**
     * Guards initViewAndEvent so the WebView is set up and loaded once per fragment instance, even
     * when onCreateView runs again for a reused view.
     */
    private boolean init = false;

    private int position = -1; //该Frag的在Viewpager的索引 ，主要是用于切换时分辨使用
    private int channelId; //栏目ID
    private String channelName = "";
    private String h5Url = "";

    private ProgressBar progressBar;
    private ObservableWebView webview;

    private View ll_error_page_layout; //错误视图


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // getArguments() must be non-null, so the fragment has to be created with a Bundle as both
        // tab fragments do; a missing "position" yields -1.
        position = getArguments().getInt("position", -1);
        channelName = getArguments().getString("channelName");
        channelId = getArguments().getInt("channelId");
        h5Url = getArguments().getString("url");
        LogUtil.e("channelIdonCreateView=position=" + position + "   channelId=" + channelId);
        // The inflated view is kept in a field, so returning to this page reuses the same WebView
        // and its loaded page instead of starting over.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_h5, container, false);
        }
        // A reused view may still sit in its previous container, and a View with a parent cannot
        // be attached again, so the old parent's children are cleared first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        if (!init) {
            LogUtil.e("开始初始化");
            init = true;
            initViewAndEvent();
        } else {
            LogUtil.e("已经初始化");
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initViewAndEvent() {
        // Any exception during setup, such as a missing view id, is only printed, which leaves the
        // page blank rather than crashing.
        try {
            ll_error_page_layout = view.findViewById(R.id.ll_error_page_layout);
            webview = view.findViewById(R.id.webview_x5);
            progressBar = view.findViewById(R.id.pb_progress_x5);
            progressBar.setMax(100);

            WebSettings websetting = webview.getSettings();
            websetting.setJavaScriptEnabled(true);//支持js
            websetting.setJavaScriptCanOpenWindowsAutomatically(true);
            websetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            websetting.setUseWideViewPort(true);//任意比缩放
            websetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            websetting.setSavePassword(true);
            websetting.setSaveFormData(true);// 保存表单数据
            websetting.setGeolocationEnabled(true); //启用地理定位
            websetting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
            websetting.setDefaultTextEncodingName("UTF-8"); //设置默认编码
            websetting.setAllowContentAccess(true);
            websetting.setAllowFileAccess(true);
            websetting.setAllowFileAccessFromFileURLs(false);
            websetting.setAllowUniversalAccessFromFileURLs(false);
            websetting.setBuiltInZoomControls(false); //关闭缩放控件
            websetting.setSupportZoom(false);// 不支持缩放
            websetting.setDisplayZoomControls(false);// 不显示缩放控件

            //显示加载进度
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // Progress runs from 0 to 100; the bar hides at 100 and reappears for any
                    // lower value, so each new navigation shows it again.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            webview.setWebViewClient(new MyWebViewClient());
            // Both tab fragments build the url as "" + getH5Url(), so a null url arrives as the
            // text "null"; whether it loads depends on stringAvalable.
            if (StringUtilMy.stringAvalable(h5Url)){
                webview.loadUrl(h5Url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拦截H5跳转链接：本站地址在本webView打开，其他地址打开详情页，不跳转到其他app
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true for every url, so the WebView never navigates by itself. Each link is
            // loaded explicitly, handed to NewsH5DetailAct, or dropped if it is empty or not
            // http/https.
            LogUtil.e("shouldOverrideUrlLoading 。。 url: " + url);
            if (StringUtilMy.stringAvalable(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Home-site detection compares the link with this fragment's own h5Url through
                    // isHomeWeb; a fixed feed address is also kept in place.
                    if (url.startsWith("https://cpu.baidu.com/1022/fb614c35?scid=99833") || StringUtilMy.isHomeWeb(url,h5Url)){ //是本站地址加载
                        view.loadUrl(url);
                    }else {
                        // For example, an https link that isHomeWeb rejects starts NewsH5DetailAct
                        // with the link in the "url" extra, and this list page stays where it was.
                        Intent intent = new Intent(getActivity(), NewsH5DetailAct.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }
                }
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
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any load error reported through this callback replaces the page with the error
            // layout.
            super.onReceivedError(view, errorCode, description, failingUrl);
            //错误，显示 页面内错误分布视图。
            showErrorPage();
        }
    }
    /**
     * 显示网络请求错误的界面
     */
    private void showErrorPage() {
        // The click listener is set again on each error, replacing the previous one.
        ll_error_page_layout.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        ll_error_page_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideErrorPage();
            }
        });
    }
    /**
     * 隐藏网络请求错误的界面，并重新加载界面
     */
    private void hideErrorPage() {
        ll_error_page_layout.setVisibility(View.GONE);
        // reload() reloads the current url. If that load fails again, onReceivedError shows the
        // error layout once more.
        webview.reload();
        webview.setVisibility(View.VISIBLE);
    }

    public void refreshData() {
    }

    @Override
    public void onDestroy() {
        // webview stays null if the view was never created or setup threw before the lookup.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

}
