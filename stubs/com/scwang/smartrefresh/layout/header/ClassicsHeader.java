/*
 * Adapter from the 1.x names of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no
 * registry serves, to the served 2.0.5 classic header.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
