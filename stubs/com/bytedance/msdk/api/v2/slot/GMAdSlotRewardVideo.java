/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: a rewarded
 * slot carries the app's custom data back in its reward.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotRewardVideo extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotRewardVideo> {
        public Builder() {
            super(new GMAdSlotRewardVideo());
        }

        public Builder setCustomData(Map<String, Object> customData) {
            return customData(customData);
        }

        /** The reward handed over is the slot's custom data; name and amount are the server's. */
        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        /** The placeholder plays no video, so there is no surface to choose. */
        public Builder setUseSurfaceView(boolean useSurfaceView) {
            return this;
        }
    }
}
