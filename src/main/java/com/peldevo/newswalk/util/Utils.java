/*
 * Opens the web detail page for a URL, passing the address and the title-bar choice as extras
 * named url and showHeader.
 */
package com.peldevo.newswalk.util;

import android.app.Activity;
import android.content.Intent;

import com.peldevo.newswalk.activity.NewsH5DetailAct;

public class Utils {

    /**
     * 打开网页详情页，showHeader为false时不显示标题栏
     */
    public static void gotoNoHeaderWebActivity(Activity activity, String url, boolean showHeader) {
        Intent intent = new Intent(activity, NewsH5DetailAct.class);
        intent.putExtra("url", url);
        intent.putExtra("showHeader", showHeader);
        activity.startActivity(intent);
    }
}
