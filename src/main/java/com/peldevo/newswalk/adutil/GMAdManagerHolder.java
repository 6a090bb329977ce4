/*
 * Initializes the GroMore mediation ad SDK with the app id and app name. It is called from both
 * MainApp and InitSDKUtil, and returns early once the SDK reports its config loaded, so repeated
 * calls do not initialize it again.
 */
package com.peldevo.newswalk.adutil;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.ConstantParam;

/**
 * GroMore广告SDK初始化，只初始化一次
 */
public class GMAdManagerHolder {

    /**
     * @param isOpened 调用时保存的隐私协议状态（sp_ysfw）
     */
    public static void init(Context context, int isOpened) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            return;
        }
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(ConstantParam.CSJ_App_ID)
                .setAppName(context.getString(R.string.app_name))
                .build());
    }
}
