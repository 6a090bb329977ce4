/*
 * Adapter from the 1.x names of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no
 * registry serves, to the served 2.0.5 (com.scwang.smart.refresh.layout) that does the work.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(refreshLayout -> listener.onRefresh(SmartRefreshLayout.this));
        return this;
    }
}
