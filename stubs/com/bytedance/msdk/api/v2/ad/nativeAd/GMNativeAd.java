/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: an express ad
 * whose render makes a plain placeholder view of the slot's size.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMNativeAd {
    private final Activity activity;
    private final GMAdSlotNative adSlot;
    private GMNativeExpressAdListener listener;
    private View expressView;

    GMNativeAd(Activity activity, GMAdSlotNative adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
    }

    /** The placeholder has no dislike menu. */
    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder is no video, so it has no video events. */
    public void setVideoListener(GMVideoListener listener) {
    }

    public View getExpressView() {
        return expressView;
    }

    public void render() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#5C6BC0"));
        int width = adSlot.getImageWidth() > 0 ? UIUtils.dip2px(activity, adSlot.getImageWidth()) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = UIUtils.dip2px(activity, adSlot.getImageHeight() > 0 ? adSlot.getImageHeight() : 60);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        expressView = view;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(adSlot.getImageWidth(), adSlot.getImageHeight());
                listener.onAdShow();
            }
        });
    }
}
