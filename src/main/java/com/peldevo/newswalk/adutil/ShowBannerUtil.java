/*
 * Holds the target activity, container and ad size. Each loadBannerPar call creates a new
 * GromoreAdUtil that loads one express feed ad of that size into the container.
 */
package com.peldevo.newswalk.adutil;

import android.app.Activity;
import android.view.ViewGroup;

import com.peldevo.newswalk.constants.ConstantParam;

/**
 * 信息流（模板）广告，宽高为dp，高为0时自适应
 */
public class ShowBannerUtil {
    private Activity activity;
    private ViewGroup container;
    private int width;
    private int height;

    public ShowBannerUtil(Activity activity, ViewGroup container, int width, int height) {
        this.activity = activity;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public void loadBannerPar() {
        GromoreAdUtil gromoreAdUtil = new GromoreAdUtil(activity);
        gromoreAdUtil.loadFeedAd(ConstantParam.GROMORE_Express_ID, container, width, height);
    }
}
