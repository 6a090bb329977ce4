/*
 * Seven no-argument void callbacks that every implementer must provide.
 */
package com.peldevo.newswalk.listener;

public interface OnAdLoadListenerMy {
    void loadSuccess();

    void loadFail();

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void videoComplete();

    void videoReward();
}
