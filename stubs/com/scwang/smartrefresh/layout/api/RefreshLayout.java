/*
 * Adapter from the 1.x names of SmartRefreshLayout (com.scwang.smartrefresh.layout), which no
 * registry serves, to the served 2.0.5.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
