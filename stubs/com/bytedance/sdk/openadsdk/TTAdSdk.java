// Stand-in for the ad mediation SDK (not served by any registry; an ad service is not rebuilt
// here). It keeps the config of init; start makes it ready, and only then do ad loads succeed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig sConfig;
    static boolean sStarted;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(Callback callback) {
        if (sConfig == null) {
            callback.fail(4000, "init first");
            return;
        }
        sStarted = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
