// Stand-in for the ad mediation SDK's manager of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
