/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: a full-screen
 * interstitial that shows, plays through and closes.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * Unlike the real SDK, showAd ignores its activity argument and plays in the constructor's
 * activity, and the slot is read only for its custom data.
 */
public class GMInterstitialFullAd extends GMBaseAd {
    private GMAdSlotInterstitialFull adSlot;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        this.adSlot = adSlot;
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(() -> playFullScreen(listener::onInterstitialFullShow, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(clientReward(adSlot.getCustomData()));
            listener.onInterstitialFullClosed();
        }));
    }
}
