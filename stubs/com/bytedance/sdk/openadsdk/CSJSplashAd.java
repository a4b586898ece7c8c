package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): a splash ad whose placeholder view closes after
 * a 3 s countdown, or at once on its skip control.
 */
public class CSJSplashAd {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        Runnable countdown = () -> listener.onSplashAdClose(this, 2);
        return TTAdNative.placeholder(context, Color.rgb(255, 183, 77), "Skip", v -> {
            main.removeCallbacks(countdown);
            listener.onSplashAdClose(this, 1);
        }, v -> {
            listener.onSplashAdShow(this);
            main.postDelayed(countdown, 3000);
        });
    }
}
