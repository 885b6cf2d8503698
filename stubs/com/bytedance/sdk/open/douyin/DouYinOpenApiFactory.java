// Stand-in for the Douyin OpenSDK's factory: init registers the config, create makes the API for
// an activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinAPI;

public class DouYinOpenApiFactory {
    private static DouYinConfig sConfig;

    public static boolean init(DouYinConfig config) {
        sConfig = config;
        return true;
    }

    public static DouYinAPI create(Activity activity) {
        return new DouYinAPI(activity, sConfig == null ? null : sConfig.clientKey);
    }
}
