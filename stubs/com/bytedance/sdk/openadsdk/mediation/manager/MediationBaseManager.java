package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): an ad's mediation details.
 */
public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
