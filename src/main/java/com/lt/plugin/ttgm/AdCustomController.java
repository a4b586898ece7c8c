/*
 * Answers the ad SDK's privacy questions from a CustomControllerConfig held for the object's
 * lifetime. Each device-capability getter, including alist, returns the matching flag of that
 * config. The extra privacy map is fixed at one entry. A nested mediation privacy object reads
 * OAID permission from the same config, returns empty custom lists, and reports false for its two
 * remaining switches.
 */
package com.lt.plugin.ttgm;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import i3.CustomControllerConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AdCustomController extends TTCustomController {
    /**
     * Read on every call rather than copied into fields, so answers follow the config object's
     * current values. The inner MediationPrivacy reads it through its implicit outer reference.
     */
    private final CustomControllerConfig config;

    /**
     * A null config is accepted here, but every getter that reads it would then throw
     * NullPointerException.
     */
    AdCustomController(CustomControllerConfig config) {
        this.config = config;
        // Being final, the map must be assigned in the constructor. It starts with the single
        // entry "mcod" mapped to the string "0".
        userPrivacyMap = new HashMap<>();
        userPrivacyMap.put("mcod", "0");
    }

    @Override
    public boolean isCanUseLocation() {
        return config.useLocation;
    }

    @Override
    public boolean isCanUsePhoneState() {
        return config.usePhoneState;
    }

    @Override
    public boolean isCanUseWifiState() {
        return config.useWifiState;
    }

    @Override
    public boolean alist() {
        return config.useAppList;
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return config.useWriteExternal;
    }

    @Override
    public boolean isCanUseAndroidId() {
        return config.useAndroidId;
    }

    @Override
    public boolean isCanUsePermissionRecordAudio() {
        return config.useRecordAudio;
    }

    @Override
    public boolean isCanUseMessage() {
        return config.useMessage;
    }

    // Extra privacy settings handed to the SDK
    private final Map<String, Object> userPrivacyMap;

    @Override
    public Map<String, Object> userPrivacyConfig() {
        // Returns the same mutable map on every call, so anything put into it by the caller stays
        // for later calls.
        return userPrivacyMap;
    }

    @Nullable
    @Override
    public IMediationPrivacyConfig getMediationPrivacyConfig() {
        // A fresh instance per call; it keeps no state besides the outer config, so any two
        // instances give the same answers.
        return new MediationPrivacy();
    }

    /**
     * Declared as an inner (non-static) class so it can reach the outer config.
     */
    class MediationPrivacy implements IMediationPrivacyConfig {
        @Nullable
        @Override
        public List<String> getCustomAppList() {
            return Collections.emptyList();
        }

        @Override
        public boolean isCanUseOaid() {
            return config.useOaid;
        }

        @Nullable
        @Override
        public List<String> getCustomDevImeis() {
            return Collections.emptyList();
        }

        @Override
        public boolean isLimitPersonalAds() {
            return false;
        }

        @Override
        public boolean isProgrammaticRecommend() {
            return false;
        }
    }
}
