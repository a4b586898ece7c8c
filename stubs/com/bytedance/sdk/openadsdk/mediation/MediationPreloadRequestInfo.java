package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): an ad type, its slot and its code ids.
 */
public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    private final int adType;
    private final List<String> codeIds;

    /**
     * Drops the slot, which the real SDK uses.
     */
    public MediationPreloadRequestInfo(int adType, AdSlot slot, List<String> codeIds) {
        this.adType = adType;
        this.codeIds = codeIds;
    }

    @Override
    public String toString() {
        return "adType " + adType + " " + codeIds;
    }
}
