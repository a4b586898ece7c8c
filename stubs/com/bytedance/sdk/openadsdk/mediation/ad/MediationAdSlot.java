package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): a slot's extras for the mediated networks.
 */
public class MediationAdSlot {
    public static class Builder {
        /**
         * Ignores both arguments, unlike the real SDK.
         */
        public Builder setExtraObject(String network, Object extra) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
