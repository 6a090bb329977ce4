/*
 * Stores the device's ANDROID_ID under uidKey in the app preferences, where InitSDKUtil.getUid
 * reads it.
 */
package com.peldevo.newswalk.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识。OAID来自系统的设备服务，这里用设备的ANDROID_ID作为应用的标识
 */
public class OaidUtil {
    public static final String uidKey = "sp_uid";

    public static void initOaid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When StringUtilMy.stringAvalable rejects the value, the previously stored id is left
        // unchanged.
        if (StringUtilMy.stringAvalable(androidId)) {
            PreferencesUtils.putSaveStringSp(context, uidKey, androidId);
        }
    }
}
