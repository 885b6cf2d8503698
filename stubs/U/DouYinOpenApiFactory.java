// Stand-in for the Douyin OpenSDK's factory: b registers the config, a makes the API for an
// activity.
package U;

import android.app.Activity;

import V.DouYinAPI;

public class DouYinOpenApiFactory {
    private static DouYinConfig sConfig;

    public static boolean b(DouYinConfig config) {
        sConfig = config;
        return true;
    }

    public static DouYinAPI a(Activity activity) {
        return new DouYinAPI(activity, sConfig == null ? null : sConfig.clientKey);
    }
}
