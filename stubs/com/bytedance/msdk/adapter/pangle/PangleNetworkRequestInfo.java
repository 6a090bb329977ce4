/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: the Pangle app
 * and ad unit a splash load falls back to.
 */
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String adNetworkSlotId;

    public PangleNetworkRequestInfo(String appId, String adNetworkSlotId) {
        this.appId = appId;
        this.adNetworkSlotId = adNetworkSlotId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdNetworkSlotId() {
        return adNetworkSlotId;
    }
}
