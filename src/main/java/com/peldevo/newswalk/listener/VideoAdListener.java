/*
 * Seven no-argument void callbacks; WalkFragment implements all seven with empty bodies.
 */
package com.peldevo.newswalk.listener;

public interface VideoAdListener {
    void loadSuccess();

    void loadFail();

    void onAdShow();

    void onAdClick();

    void videoClose();

    void videoComplete();

    void videoReward();
}
