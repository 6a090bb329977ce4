/*
 * Helpers for reading a package's version name and checking whether an activity can still be used.
 */
package com.peldevo.newswalk.util;

import android.app.Activity;
import android.content.Context;

public class AppUtil {

    /**
     * 包的版本名，取不到时为空字符串
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            // Any failure, such as an unknown package name, falls through to the empty string.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isDestroy(Activity activity) {
        // Short-circuits, so a null activity returns true without being dereferenced.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
