/*
 * Shows one splash ad full screen. onCreate asks the ad SDK to load an ad for the code id and
 * timeout inherited from the base activity, and the SDK's load, render and ad listeners then
 * report back here. Each outcome goes on as a splash event through TTGm.notifySplash, and a failed
 * load, a failed render or a close ends the activity.
 */
package com.lt.plugin.ttgm;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lt.plugin.SplashActivityBase;

/**
 * Loads and shows the splash ad for the code id and timeout it was started with. Outcomes go out
 * on the "splash" channel through TTGm.notifySplash; the screen ends when the ad closes or fails.
 */
public class SplashActivity extends SplashActivityBase implements TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(codeId)
                .build();
        // This activity receives both the load result and the render result, and nothing is shown
        // until onSplashRenderSuccess.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, this, timeout);
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        TTGm.notifySplash("onAdLoaded", null);
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        TTGm.notifySplash("onAdFailedToLoad", "code " + error.getCode() + ": " + error.getMsg());
        finish();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        // The listener is set before the view is added, so the show and close events that follow
        // the view reach this activity.
        ad.setSplashAdListener(this);
        container.addView(ad.getSplashView());
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        TTGm.notifySplash("onAdShowFail", "code " + error.getCode() + ": " + error.getMsg());
        finish();
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        TTGm.notifySplash("onAdShow", null);
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        TTGm.notifySplash("onAdClosed", null);
        finish();
    }
}
