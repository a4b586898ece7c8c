package com.bytedance.sdk.openadsdk.mediation;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): one ad type's part of a preload.
 */
public interface IMediationPreloadRequestInfo {
}
