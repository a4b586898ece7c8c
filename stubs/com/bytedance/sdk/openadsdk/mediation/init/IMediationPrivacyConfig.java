package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): the mediation's privacy questions.
 */
public interface IMediationPrivacyConfig {
    List<String> getCustomAppList();

    boolean isCanUseOaid();

    List<String> getCustomDevImeis();

    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
