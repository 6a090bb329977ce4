/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: a rewarded
 * video that shows, plays through, grants its reward on the app's side and closes.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMAdSlotRewardVideo adSlot;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        this.adSlot = adSlot;
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        show(() -> playFullScreen(listener::onRewardedAdShow, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(clientReward(adSlot.getCustomData()));
            listener.onRewardedAdClosed();
        }));
    }
}
