// Stand-in for the ad mediation SDK's reward video: showing it plays it through (shown, the reward,
// closed). The reward is valid unless a test's own call sets sRewardValid to false. No mediation
// network stands behind it, so it has no mediation manager.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    public static boolean sRewardValid = true;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return null;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onRewardArrived(sRewardValid, 0, new Bundle());
        listener.onAdClose();
    }
}
