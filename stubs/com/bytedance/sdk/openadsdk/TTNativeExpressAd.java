package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): an express banner whose view is a placeholder
 * with a close control that makes the dislike choice.
 */
public class TTNativeExpressAd {
    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public View getExpressAdView() {
        // A placeholder with no render step, unlike the real SDK's ad view.
        return TTAdNative.placeholder(context, Color.rgb(144, 202, 249), "Close",
                v -> dislike.onSelected(0, "Close", false), v -> listener.onAdShow(v, 1));
    }
}
