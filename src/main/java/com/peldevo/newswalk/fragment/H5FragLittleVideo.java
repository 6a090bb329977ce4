/*
 * Hosts one web channel page in an ObservableWebView. Arguments supply the channel name, id,
 * position and URL. The view and the WebView are built once and reused on later onCreateView
 * calls, and MyWebViewClient sends each link tap either back into this WebView or out to
 * NewsH5DetailAct. Load errors swap in a tap-to-retry layout, webVideoPause pauses or resumes the
 * page for one channel name, and onDestroy releases the WebView.
 */
package com.peldevo.newswalk.fragment;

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

import androidx.fragment.app.Fragment;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.activity.NewsH5DetailAct;
import com.peldevo.newswalk.listener.EventLittleVPause;
import com.peldevo.newswalk.util.LogUtil;
import com.peldevo.newswalk.util.StringUtilMy;
import com.peldevo.newswalk.widget.ObservableWebView;

public class H5FragLittleVideo extends Fragment {
    private ObservableWebView webview;
    private ProgressBar progressBar;
    private View view;
    private Context mContext;
    /**
     * Set when initViewAndEvent first runs and never cleared. This keeps WebView setup and the
     * first load to a single time even when onCreateView is called again.
     */
    private boolean init = false;
    private int position = -1;
    private String channelName = "";
    private String h5Url = "";
    private int channelId;  // 频道的下标

    private View ll_error_page_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // getArguments() is used without a null check, so the fragment needs an arguments bundle.
        // Missing keys fall back to -1 for position, 0 for channelId and null for the strings.
        position = getArguments().getInt("position", -1);
        channelName = getArguments().getString("channelName");
        channelId = getArguments().getInt("channelId");
        h5Url = getArguments().getString("url");
        LogUtil.e("channelIdonCreateView=position=" + position + "   channelId=" + channelId);


        // The inflated view is kept across onCreateView calls, so the WebView and its loaded page
        // survive when the fragment's view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_h5, container, false);
        }

        // A View can have only one parent, and the cached view may still sit in the previous
        // container. Every child of that container is removed before the view is returned again.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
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

    public void refreshData() {
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where initViewAndEvent failed before the WebView was
        // found.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    public void webVideoPause(EventLittleVPause event) {
        try {
            // The method acts only after setup and only when channelName matches the literal in
            // isLittleVideoPage. Action 0 pauses the page, 1 resumes it and calls beginRead, and
            // any other value does nothing.
            if (init) {
                if (isLittleVideoPage()) {
                    int action = event.getAction();
                    if (action == 0) {
                        webview.onPause();
                    } else if (action == 1) {
                        webview.onResume();
                        beginRead();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViewAndEvent() {
        try {
            // All lookups go through the cached view, so this method must run after the inflate in
            // onCreateView.
            ll_error_page_layout = view.findViewById(R.id.ll_error_page_layout);

            webview = view.findViewById(R.id.webview_x5);
            progressBar = view.findViewById(R.id.pb_progress_x5);
            // A maximum of 100 matches the 0 to 100 values passed to onProgressChanged.
            progressBar.setMax(100);

            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // A wide viewport with overview mode lays the page out at its own width and scales it
            // to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSavePassword(true);
            webSettings.setSaveFormData(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setAllowContentAccess(true);
            webSettings.setAllowFileAccess(true);
            // File URLs may not read other files or other origins, while file and content access
            // in general stay enabled.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setDisplayZoomControls(false);

            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // The bar hides at 100 and shows for any lower value, so each new load makes
                    // it visible again.
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                }

            });

            // The client is set before loadUrl, so link routing and error handling already cover
            // the first page.
            webview.setWebViewClient(new MyWebViewClient());
            // When stringAvalable rejects the URL, nothing is loaded and the WebView stays blank.
            if (StringUtilMy.stringAvalable(h5Url)) {
                webview.loadUrl(h5Url);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showErrorPage() {
        ll_error_page_layout.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        // Each error sets the click listener again, replacing the previous one. A tap on the error
        // layout is the only way back to the page.
        ll_error_page_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorPage();
            }
        });
    }

    private void hideErrorPage() {
        ll_error_page_layout.setVisibility(View.GONE);
        // reload repeats the current URL, and then the WebView is shown again.
        webview.reload();
        webview.setVisibility(View.VISIBLE);
    }

    private boolean isLittleVideoPage() {
        boolean isLittleV = false;
        // Calling equals on the literal means a null channelName returns false instead of
        // throwing.
        if ("小视频".equals(channelName)) {
            isLittleV = true;
        }
        return isLittleV;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("shouldOverrideUrlLoading 。。 url: " + url);
            // Returning true for every URL means the WebView never navigates on its own. Only http
            // and https links are acted on, and empty URLs and other schemes are dropped.
            if (StringUtilMy.stringAvalable(url)) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Channel home pages load in place, other links open a detail page
                    if (url.startsWith("https://cpu.baidu.com/1022/YOUR_APP_ID?scid=YOUR_SCID") || StringUtilMy.isHomeWeb(url, h5Url)) {
                        view.loadUrl(url);
                    } else {
                        // The detail page receives the link as the "url" extra, and this WebView
                        // stays on its current page.
                        Intent intent = new Intent(getActivity(), NewsH5DetailAct.class);
                        intent.putExtra("url", url);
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
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error reported through this callback hides the WebView behind the retry layout
            // until the user taps it.
            showErrorPage();
        }
    }


    public void beginRead() {
    }


}
