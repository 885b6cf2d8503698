// Stand-in for the ad mediation SDK's personalisation settings, which the app fills in.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
    public abstract boolean isProgrammaticRecommend();

    public abstract boolean isLimitPersonalAds();
}
