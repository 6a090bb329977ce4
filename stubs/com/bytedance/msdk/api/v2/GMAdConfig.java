/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: what the app
 * starts the SDK with.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        /** The placeholder ads show no app name. */
        public Builder setAppName(String appName) {
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
