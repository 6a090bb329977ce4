/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdListener {
    void onAdShowFail(AdError adError);

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdClicked();
}
