/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: what every ad
 * of the stand-in shares. Loads answer on the main thread; an ad shows once; a full-screen ad is
 * a plain placeholder window that plays for a few seconds, then closes.
 */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.HashMap;
import java.util.Map;

public abstract class GMBaseAd {
    protected final Activity activity;
    protected final String adUnitId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected static final long PLAY_MILLIS = 3000;
    private boolean ready;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public interface FailCallback {
        void onFail(AdError error);
    }

    /** Runs onLoad when the SDK is started and the ad unit id is set, else onFail with the reason. */
    protected void load(final Runnable onLoad, final FailCallback onFail) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    onFail.onFail(new AdError(AdError.ERROR_CODE_NOT_INIT, "ad sdk not initialized"));
                } else if (TextUtils.isEmpty(adUnitId)) {
                    onFail.onFail(new AdError(AdError.ERROR_CODE_EMPTY_ID, "empty ad unit id"));
                } else {
                    ready = true;
                    onLoad.run();
                }
            }
        });
    }

    /** Plays a loaded ad once; a second show of the same ad does nothing. */
    protected void show(final Runnable play) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    ready = false;
                    play.run();
                }
            }
        });
    }

    /** Shows the placeholder window at once, runs onShow, and after the play time closes it and runs onEnd. */
    protected void playFullScreen(final Runnable onShow, final Runnable onEnd) {
        final Dialog window = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setTextSize(28);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.parseColor("#5C6BC0"));
        window.setContentView(placeholder);
        window.setCancelable(false);
        window.show();
        onShow.run();
        handler.postDelayed(() -> {
            window.dismiss();
            onEnd.run();
        }, PLAY_MILLIS);
    }

    public boolean isReady() {
        return ready;
    }

    /** The reward of an ad that played through, granted by the app itself (no server check). */
    protected static RewardItem clientReward(Map<String, Object> slotData) {
        final Map<String, Object> customData = new HashMap<>();
        if (slotData != null) {
            customData.putAll(slotData);
        }
        customData.put("isGroMoreServerSideVerify", false);
        return new RewardItem() {
            @Override
            public boolean rewardVerify() {
                return true;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return customData;
            }
        };
    }
}
