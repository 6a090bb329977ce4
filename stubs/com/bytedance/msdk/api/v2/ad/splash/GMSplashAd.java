/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: a splash that
 * puts a plain placeholder with a countdown into the container and dismisses itself at zero.
 * The placeholder's tag is the network request it was loaded with (null when none).
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Unlike the real SDK, the placeholder has no skip button and takes no clicks, so onAdSkip and
 * onAdClicked never fire; every shown splash ends in onAdDismiss.
 */
public class GMSplashAd extends GMBaseAd {
    private static final int COUNTDOWN_SECONDS = 3;
    private GMSplashAdListener listener;
    private PangleNetworkRequestInfo networkRequestInfo;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        loadAd(adSlot, null, callback);
    }

    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo networkRequestInfo, final GMSplashAdLoadCallback callback) {
        this.networkRequestInfo = networkRequestInfo;
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(final ViewGroup container) {
        show(() -> {
            if (container == null) {
                listener.onAdShowFail(new AdError(AdError.ERROR_CODE_NO_CONTAINER, "no splash container"));
                return;
            }
            final TextView view = new TextView(activity);
            view.setTag(networkRequestInfo);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setTextSize(24);
            view.setBackgroundColor(Color.parseColor("#FF8A3D"));
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdShow();
            countdown(container, view, COUNTDOWN_SECONDS);
        });
    }

    /**
     * Shows 3, 2 and 1 a second apart, then removes the view at 0, so a splash stays about three
     * seconds.
     */
    private void countdown(final ViewGroup container, final TextView view, final int seconds) {
        if (seconds == 0) {
            container.removeView(view);
            listener.onAdDismiss();
            return;
        }
        view.setText("广告  " + seconds);
        handler.postDelayed(() -> countdown(container, view, seconds - 1), 1000);
    }
}
