/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: options for an
 * ad network the stand-in does not have.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

public class GMAdSlotGDTOption {

    public static class Builder {
        private final GMAdSlotGDTOption option = new GMAdSlotGDTOption();

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public GMAdSlotGDTOption build() {
            return option;
        }
    }
}
