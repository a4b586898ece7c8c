package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): init keeps the config; start answers through the
 * main looper, ready when the config has an app id.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        ready = false;
    }

    /** Reads the privacy controller's answers, as the SDK does, and logs them. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null || TextUtils.isEmpty(config.getAppId())) {
                callback.fail(4000, "app id is empty");
                return;
            }
            TTCustomController c = config.getCustomController();
            IMediationPrivacyConfig m = c.getMediationPrivacyConfig();
            Log.i("TTAdSdk", "privacy location=" + c.isCanUseLocation() + " phoneState=" + c.isCanUsePhoneState()
                    + " wifiState=" + c.isCanUseWifiState() + " appList=" + c.alist() + " writeExternal="
                    + c.isCanUseWriteExternal() + " androidId=" + c.isCanUseAndroidId() + " recordAudio="
                    + c.isCanUsePermissionRecordAudio() + " message=" + c.isCanUseMessage() + " oaid=" + m.isCanUseOaid()
                    + " limitPersonalAds=" + m.isLimitPersonalAds() + " user=" + c.userPrivacyConfig());
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static boolean isInitSuccess() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** The mediation manager is the same object here. */
    public static TTAdManager getMediationManager() {
        return MANAGER;
    }
}
