package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): the shown ad's slot id and custom data; what
 * only the real mediation knows is null.
 */
public class MediationAdEcpmInfo {
    private final String slotId;
    private final String customData;

    public MediationAdEcpmInfo(String slotId, String customData) {
        this.slotId = slotId;
        this.customData = customData;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Fixed at 0 here; the real SDK reports how the ad was bid.
     */
    public int getReqBiddingType() {
        return 0;
    }

    public String getSdkName() {
        return null;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getEcpm() {
        return null;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getRitType() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }
}
