// Stand-in for the Douyin OpenSDK's config: the app's client key.
package com.bytedance.sdk.open.douyin;

public class DouYinConfig {
    final String clientKey;

    public DouYinConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
