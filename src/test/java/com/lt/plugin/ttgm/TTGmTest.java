/*
 * Drives the plug-in's calls through TTGm by reflection, invoking each by method name as the host
 * does, and checks both the answer given to the callback and the events the plug-in sends. Each
 * test starts with a freshly initialized plug-in and a Robolectric activity. Events collect in one
 * list that actions() turns into a "channel/action" string and then clears, so each check sees
 * only what came since the last one. SDK start-up and load answers are posted to the main looper,
 * so call() idles the looper before it returns.
 */
package com.lt.plugin.ttgm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a3.BannerHolder;
import a3.ResultCallback;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lt.plugin.ActivityBase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each plug-in call through TTGm as the host calls it, with the stand-ins of the host and the ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class TTGmTest {
    /**
     * Holds the "event" object of each callback result in arrival order; a test that reads it by
     * index, as events.get(4) does, must do so before actions() clears it.
     */
    private final List<JSONObject> events = new ArrayList<>();
    private TTGm plugin;
    private ActivityBase activity;

    @Before
    public void setUp() {
        plugin = startPlugin();
        activity = Robolectric.buildActivity(ActivityBase.class).setup().get();
    }

    /**
     * Nothing here runs the main looper, so an SDK start posted there has not answered yet when
     * this returns, and the not-initialized test relies on that.
     */
    private TTGm startPlugin() {
        TTGm started = new TTGm();
        started.eventCallback = result -> events.add(result.optJSONObject("event"));
        started.initSdk(RuntimeEnvironment.getApplication());
        return started;
    }

    /** Calls the method by name, as the host does, then runs the main looper; gives the answer. */
    private JSONObject call(String method, String params) throws Exception {
        // Lets the lambda store the answer; it stays null if the plug-in never calls back, and the
        // caller's getString or getBoolean then throws.
        JSONObject[] answer = new JSONObject[1];
        TTGm.class.getMethod(method, JSONObject.class, ActivityBase.class, ResultCallback.class)
                .invoke(plugin, new JSONObject(params), activity, (ResultCallback) result -> answer[0] = result);
        runLooper();
        return answer[0];
    }

    private static void runLooper() {
        // Ten seconds covers the splash ad's three-second countdown, so a shown splash has closed
        // by the time this returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * Example: after a banner load this gives "banner/onAdLoaded banner/onAdShow".
     */
    private String actions() {
        StringBuilder actions = new StringBuilder();
        for (JSONObject event : events) {
            actions.append(event.optString("channel")).append('/').append(event.optString("action")).append(' ');
        }
        events.clear();
        return actions.toString().trim();
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TTAdSdk");
        // Throws IndexOutOfBoundsException when nothing has been logged under this tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startUpHandsTheSavedPrivacySettingsToTheSdk() throws Exception {
        assertTrue(TTAdSdk.isSdkReady());
        // After setUp the start has logged the saved defaults: location and phone state off, Wi-Fi
        // state on.
        assertTrue(lastLog().contains("location=false phoneState=false wifiState=true"));
        call("setCustomController", "{\"useLocation\":true}");
        plugin = startPlugin();
        // Lets the second start-up's posted start run, so it logs again.
        runLooper();
        // Sending only useLocation also turned Wi-Fi state off.
        assertTrue(lastLog().contains("location=true phoneState=false wifiState=false"));
    }

    @Test
    public void adCallsAnswerNotInitializedUntilTheSdkHasStarted() throws Exception {
        for (String method : new String[] {"banner", "interstitialFull", "reward", "preload", "splash"}) {
            plugin = startPlugin();
            // Each call comes from a fresh plug-in whose start has not run yet.
            assertEquals(method, "未成功初始化null", call(method, "{\"codeId\":\"1\"}").getString("message"));
        }
    }

    @Test
    public void privacySettingsAreSavedAndSentBack() throws Exception {
        JSONObject saved = call("getCustomController", "{}").getJSONObject("data");
        assertTrue(saved.getBoolean("useWifiState") && !saved.getBoolean("useLocation"));
        assertTrue(call("setCustomController", "{\"useLocation\":true,\"useOaid\":true}").getBoolean("success"));
        // A non-boolean value still answers success, and the flags set by the call before it
        // survive in the JSON below.
        assertTrue(call("setCustomController", "{\"useMessage\":[1]}").getBoolean("success"));
        saved = call("getCustomController", "{}").getJSONObject("data");
        assertEquals("{\"useLocation\":true,\"usePhoneState\":false,\"useWifiState\":false,\"useAppList\":false,"
                + "\"useWriteExternal\":false,\"useAndroidId\":false,\"useRecordAudio\":false,\"useMessage\":false,"
                + "\"useOaid\":true}", saved.toString());
    }

    @Test
    public void bannerShowsIsReusedRemovedAndClosedByDislike() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Width 320 and height 50 are both positive, so BannerHolder sizes the container to them.
        assertTrue(call("banner", "{\"codeId\":\"102030407\",\"bottom\":false,\"width\":320,\"height\":50}").getBoolean("success"));
        assertEquals("banner/onAdLoaded banner/onAdShow", actions());
        BannerHolder.BannerContainer container = (BannerHolder.BannerContainer) content.getChildAt(0);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM, layout.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(320, layout.width);
        call("banner", "{\"codeId\":\"102030407\"}");
        // The repeat call is expected to reuse the shown container, leaving a single child.
        assertSame(container, content.getChildAt(0));
        assertEquals(1, content.getChildCount());
        call("banner", "{\"remove\":true}");
        // actions() was last called before the second banner call, so this holds that call's load
        // and show, then the close from remove.
        assertEquals("banner/onAdLoaded banner/onAdShow banner/onAdClosed", actions());
        assertEquals(0, content.getChildCount());

        call("banner", "{\"codeId\":\"102030407\"}");
        BannerHolder.BannerContainer next = (BannerHolder.BannerContainer) content.getChildAt(0);
        assertNotSame(container, next);
        ((ViewGroup) next.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("banner/onAdLoaded banner/onAdShow banner/onAdClosed", actions());
        assertEquals(0, content.getChildCount());
        assertEquals("invalid params", call("banner", "{\"codeId\":\"\"}").getString("message"));
    }

    @Test
    public void interstitialFullShowsAfterItLoads() throws Exception {
        assertTrue(call("interstitialFull", "{\"codeId\":\"102030406\"}").getBoolean("success"));
        assertEquals("interstitialFull/onInterstitialFullAdLoad interstitialFull/onInterstitialFullCached "
                + "interstitialFull/onInterstitialFullShow interstitialFull/onVideoComplete "
                + "interstitialFull/onInterstitialFullClosed", actions());
    }

    @Test
    public void rewardIsVerifiedOnceWithItsBundleAndEcpm() throws Exception {
        call("reward", "{\"codeId\":\"102030405\",\"rewardName\":\"coin\",\"rewardAmount\":5,\"customData\":\"u1\"}");
        // Taken before actions() clears the list; index 4 is onRewardVerify, the fifth of the six
        // events below.
        JSONObject verify = events.get(4);
        assertEquals("reward/onRewardVideoAdLoad reward/onRewardVideoCached reward/onRewardedAdShow "
                + "reward/onVideoComplete reward/onRewardVerify reward/onRewardedAdClosed", actions());
        JSONObject reward = verify.getJSONObject("data");
        assertTrue(reward.getBoolean("isRewardValid"));
        assertEquals("coin", reward.getString("rewardName"));
        assertEquals(5, reward.getInt("rewardAmount"));
        assertEquals("102030405", reward.getJSONObject("ecpm").getString("slotId"));
        assertEquals("u1", reward.getJSONObject("ecpm").getString("customData"));
    }

    @Test
    public void loadErrorsAndMissingCodeIdsAreReported() throws Exception {
        call("reward", "{\"codeId\":\"abc\"}");
        // "abc" is not all digits, so the load fails with code 40006, which is passed on as "code
        // <code>: <message>".
        assertEquals("code 40006: no ad for code id abc", events.get(0).getString("data"));
        assertEquals("reward/onRewardVideoLoadFail", actions());
        assertEquals("invalid params", call("reward", "{}").getString("message"));
        assertEquals("invalid params", call("interstitialFull", "{}").getString("message"));
    }

    @Test
    public void preloadKeepsItsPaceInRange() throws Exception {
        assertTrue(call("preload", "{\"reward\":{\"codeIdList\":[\"1\",\"2\"]},\"parallelCount\":0,\"requestInterval\":11}").getBoolean("success"));
        // parallelCount 0 and requestInterval 11 are logged as 2, and parallelCount 25 in the next
        // call also as 2, while 3 and 1 stay as given.
        assertEquals("preload [adType 7 [1, 2]] parallelCount=2 requestInterval=2", lastLog());
        call("preload", "{\"interstitialFull\":{\"codeIdList\":[\"3\"]},\"parallelCount\":25,\"requestInterval\":3}");
        assertEquals("preload [adType 8 [3]] parallelCount=2 requestInterval=3", lastLog());
        call("preload", "{\"reward\":{\"codeIdList\":[\"1\"]},\"parallelCount\":3,\"requestInterval\":1}");
        assertEquals("preload [adType 7 [1]] parallelCount=3 requestInterval=1", lastLog());
        assertEquals("invalid params", call("preload", "{\"reward\":{\"codeIdList\":[]}}").getString("message"));
    }

    @Test
    public void splashOpensSplashActivityThatReportsTheAd() throws Exception {
        call("splash", "{\"codeId\":\"102030408\",\"timeout\":1500}");
        // Robolectric records a started activity without creating it, so the test builds
        // SplashActivity from the intent itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102030408", intent.getStringExtra("codeId"));
        // The 1500 ms asked for is expected to arrive raised to 5000.
        assertEquals(5000, intent.getIntExtra("timeout", 0));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        runLooper();
        // No click is needed: the ten-second looper run outlasts the countdown, so the ad closes
        // by itself.
        assertEquals("splash/onAdLoaded splash/onAdShow splash/onAdClosed", actions());
        assertTrue(splash.get().isFinishing());

        // "bad" is not all digits, so the load fails and the activity finishes.
        call("splash", "{\"codeId\":\"bad\"}");
        splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        runLooper();
        assertEquals("splash/onAdFailedToLoad", actions());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void startUpSplashOpensOnlyAfterInitSdk() {
        // A plug-in that was never initialized declines the start-up splash.
        assertFalse(new TTGm().showSplash(activity));
        assertTrue(plugin.showSplash(activity));
        // The start-up splash uses a code id of its own, not one from call params.
        assertEquals("887000001", shadowOf(activity).getNextStartedActivity().getStringExtra("codeId"));
    }

    @Test
    public void testToolsAndPermissionsAnswerSuccess() throws Exception {
        assertTrue(call("launchTestTools", "{}").getBoolean("success"));
        assertTrue(call("requestPermissionIfNecessary", "{}").getBoolean("success"));
    }
}
