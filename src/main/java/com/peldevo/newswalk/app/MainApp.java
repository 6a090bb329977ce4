/*
 * Application entry that keeps a static instance for code without a Context. When a nonzero
 * consent value is saved under sp_ysfw, it initializes Umeng statistics and the ad SDK at startup.
 */
package com.peldevo.newswalk.app;

import android.app.Application;

import com.peldevo.newswalk.adutil.GMAdManagerHolder;
import com.peldevo.newswalk.util.PreferencesUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * 应用入口。SplashActivity只在首次同意隐私协议时初始化统计和广告，之后的启动在这里初始化
 */
public class MainApp extends Application {

    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code calling getInstance during startup, such as AdConfigUtil, gets
        // this object.
        instance = this;
        int isOpened = PreferencesUtils.getSaveIntSp(this, "sp_ysfw");
        // PreferencesUtils returns 0 for a missing key, so a fresh install skips both SDKs.
        if (isOpened != 0) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "toutiao", UMConfigure.DEVICE_TYPE_PHONE, null);
            GMAdManagerHolder.init(this, isOpened);
        }
    }
}
