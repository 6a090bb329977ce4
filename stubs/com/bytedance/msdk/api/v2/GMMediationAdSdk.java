/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves. There is no
 * ad network behind it: once started with an app id, its ads load at once and show plain
 * placeholders.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.text.TextUtils;

public class GMMediationAdSdk {
    private static boolean started;

    public static void initialize(Context context, GMAdConfig config) {
        started = context != null && config != null && !TextUtils.isEmpty(config.getAppId());
    }

    public static boolean configLoadSuccess() {
        return started;
    }
}
