/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: an
 * interstitial that shows and closes.
 */
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Unlike the real SDK, loadAd ignores its slot, and showAd ignores its activity argument and plays
 * in the activity given to the constructor.
 */
public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotInterstitial adSlot, final GMInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(() -> playFullScreen(listener::onInterstitialShow, listener::onInterstitialClosed));
    }
}
