/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: the reward a
 * full-screen ad hands over when it has played through.
 */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    Map<String, Object> getCustomData();
}
