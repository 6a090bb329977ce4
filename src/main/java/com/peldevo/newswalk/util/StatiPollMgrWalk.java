/*
 * Adds simulated walking steps on the main thread. start schedules a task that, after every
 * interval, adds a step count through StoreStepNumUtil, sends it to the caller's handler and
 * reschedules itself. stop cancels the pending run, and start calls stop first so that only one
 * chain ever runs.
 */
package com.peldevo.newswalk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 计步轮询：每个间隔按每4分钟10-15步的速度加步数，保存后发给handler（what = 1，obj为增加的步数）
 */
public class StatiPollMgrWalk {
    private final Activity activity;
    private final Handler handler;
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private Runnable pollTask;

    public StatiPollMgrWalk(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void start(final long interval) {
        stop();
        pollTask = new Runnable() {
            @Override
            public void run() {
                // Scales the random rate to the interval: if random_my returns 12 and the interval
                // is 60000 ms, then 12 * 60000 / 240000 = 3 steps.
                int num = Math.round(StringUtilMy.random_my(10, 15) * interval / (4 * 60 * 1000f));
                StoreStepNumUtil.addStep(activity, num);
                handler.sendMessage(handler.obtainMessage(1, num));
                pollHandler.postDelayed(this, interval);
            }
        };
        // The first run comes one interval after start, not immediately.
        pollHandler.postDelayed(pollTask, interval);
    }

    public void stop() {
        if (pollTask != null) {
            pollHandler.removeCallbacks(pollTask);
            pollTask = null;
        }
    }
}
