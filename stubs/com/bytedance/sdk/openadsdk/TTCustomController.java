// Stand-in for the ad mediation SDK's privacy controller, which the app fills in.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseWriteExternal();

    public abstract MediationPrivacyConfig getMediationPrivacyConfig();
}
