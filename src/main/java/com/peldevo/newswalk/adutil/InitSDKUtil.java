/*
 * Small entry points around the ad SDK and the saved device id: whether a splash ad may show,
 * making sure the SDK is initialized with the saved privacy value, and reading the id stored by
 * OaidUtil.
 */
package com.peldevo.newswalk.adutil;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.peldevo.newswalk.util.NetWorkUtil;
import com.peldevo.newswalk.util.OaidUtil;
import com.peldevo.newswalk.util.PreferencesUtils;

public class InitSDKUtil {

    /**
     * 广告SDK已初始化并且有网络时才显示开屏广告
     */
    public static boolean showSplashAd(Activity activity) {
        // Both must hold, so with no network or an SDK that has not loaded its config, the splash
        // ad is skipped.
        return GMMediationAdSdk.configLoadSuccess() && NetWorkUtil.isNetworkConnected(activity);
    }

    /**
     * 确保广告SDK已初始化，后面的广告才能加载
     */
    public static void preLoadGromoreAd(Activity activity) {
        GMAdManagerHolder.init(activity.getApplicationContext(), PreferencesUtils.getSaveIntSp(activity, "sp_ysfw"));
    }

    /**
     * OaidUtil保存的设备标识
     */
    public static String getUid(Context context) {
        // Null when OaidUtil.initOaid has never stored an id.
        return PreferencesUtils.getSaveStringSp(context, OaidUtil.uidKey);
    }
}
