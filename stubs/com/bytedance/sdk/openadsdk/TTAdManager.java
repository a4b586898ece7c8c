package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;

import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): makes loaders, and takes the mediation preload.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** Logs what the preload was given. */
    public void preload(Context context, List<IMediationPreloadRequestInfo> list, int parallelCount, int requestInterval) {
        Log.i("TTAdSdk", "preload " + list + " parallelCount=" + parallelCount + " requestInterval=" + requestInterval);
    }
}
