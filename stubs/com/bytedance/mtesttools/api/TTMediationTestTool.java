package com.bytedance.mtesttools.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK's mediation test tool (packaged only in debug builds): logs that it opened.
 */
public class TTMediationTestTool {
    public static void launchTestTools(Activity activity, Object config) {
        Log.i("TTAdSdk", "test tools opened");
    }
}
