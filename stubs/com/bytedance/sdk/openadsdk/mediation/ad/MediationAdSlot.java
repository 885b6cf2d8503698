// Stand-in for the ad mediation SDK's mediation options of an ad slot.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public boolean muted;

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
