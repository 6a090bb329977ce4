/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: what the app
 * starts the SDK with.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private String appId;
    private String appName;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
