/*
 * Reads and writes ints and strings in one private preference file through the application
 * context, so any Context, including an Activity, reaches the same file.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的偏好设置
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "newswalk_sp";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存时为0
     */
    public static int getSaveIntSp(Context context, String key) {
        // A stored 0 and a missing key both read as 0.
        return sp(context).getInt(key, 0);
    }

    public static void putSaveIntSp(Context context, String key, int value) {
        // commit writes synchronously on the calling thread; putSaveStringSp below does the same.
        sp(context).edit().putInt(key, value).commit();
    }

    /**
     * 没有保存时为null
     */
    public static String getSaveStringSp(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void putSaveStringSp(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }
}
