/*
 * WebView subclass that adds no behaviour; both constructors pass their context, and attributes
 * when given, straight to WebView.
 */
package com.peldevo.newswalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页视图
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
