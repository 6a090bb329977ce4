/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: what every ad
 * slot is asked for. The placeholders play no sound and have no other ad networks, users or
 * orientations, so those options are taken and left unused.
 */
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.Map;

public class GMAdSlotBase {
    Map<String, Object> customData;
    int imageWidth;
    int imageHeight;
    int adCount = 1;

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return (B) this;
        }

        public B setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return (B) this;
        }

        public B setMuted(boolean muted) {
            return (B) this;
        }

        public B setVolume(float volume) {
            return (B) this;
        }

        public B setUserID(String userID) {
            return (B) this;
        }

        public B setOrientation(int orientation) {
            return (B) this;
        }

        protected B customData(Map<String, Object> customData) {
            slot.customData = customData;
            return (B) this;
        }

        protected B adCount(int adCount) {
            slot.adCount = adCount;
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
