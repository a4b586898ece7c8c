package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): how a slot is loaded.
 */
public enum TTAdLoadType {
    LOAD
}
