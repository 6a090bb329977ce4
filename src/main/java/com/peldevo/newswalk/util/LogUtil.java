/*
 * Writes error-level logs under one app tag; the string concatenation turns a null message into
 * "null".
 */
package com.peldevo.newswalk.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "newswalk";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
