/*
 * Event carrying today's updated step count, fixed at construction.
 */
package com.peldevo.newswalk.listener;

/**
 * 今天的步数更新了
 */
public class EventProgressInfo {
    private int progress;

    public EventProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
