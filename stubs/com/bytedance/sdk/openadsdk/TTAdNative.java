// Stand-in for the ad mediation SDK's ad loader: before the SDK has started a load answers
// onError; after, the ad loads and is cached at once.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static final int ERROR_NOT_STARTED = 40000;

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (!TTAdSdk.sStarted) {
            listener.onError(ERROR_NOT_STARTED, "ad sdk not started");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }
}
