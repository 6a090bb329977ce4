/*
 * Plays a rewarded video ad. showVideoAd creates a fresh GromoreAdUtil, registers a listener that
 * forwards each ad event to the VideoAdListener, and then starts loading with the rewarded video
 * unit id. The listener field is read when each event fires, not when loading starts, so it may be
 * set at any time before an event; while it is null, events are dropped.
 */
package com.peldevo.newswalk.adutil;

import android.app.Activity;

import com.peldevo.newswalk.constants.ConstantParam;
import com.peldevo.newswalk.listener.OnAdLoadListenerMy;
import com.peldevo.newswalk.listener.VideoAdListener;

/**
 * 激励视频：通过GromoreAdUtil加载并播放，回调交给VideoAdListener
 */
public class ShowVideoUtil {
    private Activity activity;
    private VideoAdListener videoAdListener;

    public ShowVideoUtil(Activity activity) {
        this.activity = activity;
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public void showVideoAd() {
        GromoreAdUtil gromoreAdUtil = new GromoreAdUtil(activity);
        // Registered before loadVideoAd so that no early load event is missed.
        gromoreAdUtil.setLisner(new OnAdLoadListenerMy() {
            @Override
            public void loadSuccess() {
                if (videoAdListener != null) {
                    videoAdListener.loadSuccess();
                }
            }

            @Override
            public void loadFail() {
                if (videoAdListener != null) {
                    videoAdListener.loadFail();
                }
            }

            @Override
            public void onAdShow() {
                if (videoAdListener != null) {
                    videoAdListener.onAdShow();
                }
            }

            // The ad's close event is reported as videoClose, the only forwarded callback whose
            // name differs from the incoming one.
            @Override
            public void onAdClose() {
                if (videoAdListener != null) {
                    videoAdListener.videoClose();
                }
            }

            @Override
            public void onAdClick() {
                if (videoAdListener != null) {
                    videoAdListener.onAdClick();
                }
            }

            @Override
            public void videoComplete() {
                if (videoAdListener != null) {
                    videoAdListener.videoComplete();
                }
            }

            @Override
            public void videoReward() {
                if (videoAdListener != null) {
                    videoAdListener.videoReward();
                }
            }
        });
        gromoreAdUtil.loadVideoAd(ConstantParam.GROMORE_VIDEO_ID);
    }
}
