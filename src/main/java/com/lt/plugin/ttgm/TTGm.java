/*
 * Routes plugin calls from the host framework to the ad SDK with mediation. initSdk builds the SDK
 * config once, taking the privacy settings from preferences or a bundled resource, then
 * initializes and starts the SDK. Each ad method first checks TTAdSdk.isSdkReady and parses its
 * JSON params into a typed object. It then builds an AdSlot and loads, reporting load and
 * lifecycle outcomes asynchronously through fireEvent or fireDataEvent under a per-ad key. banner,
 * interstitialFull, reward and preload answer their ResultCallback as soon as the request is
 * issued. The static notifySplash sends splash events through the last constructed instance.
 */
package com.lt.plugin.ttgm;

import a3.BannerHolder;
import a3.PluginInitHook;
import a3.ResultCallback;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.CallbackUtils;
import com.lt.plugin.IPluginApplicationInit;
import com.lt.plugin.JsonUtils;
import com.lt.plugin.PluginBase;
import com.lt.plugin.SplashActivityBase;

import i3.AdParams;
import i3.BannerParams;
import i3.CustomControllerConfig;
import i3.PreloadParams;
import i3.RewardBundle;
import i3.SplashParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TTGm extends PluginBase implements IPluginApplicationInit, PluginInitHook {
    /**
     * Set by the constructor and read by notifySplash. It is null until one instance exists, and a
     * later construction replaces it.
     */
    static TTGm instance;
    /**
     * Set at the end of initSdk. It keeps a second initSdk call from configuring the SDK again and
     * gates showSplash.
     */
    private boolean initialized = false;
    /**
     * -1 until the first banner container is obtained. Afterwards it holds that container's id,
     * which is passed back to BannerHolder.obtain on the next banner call.
     */
    private int bannerId = -1;
    private final String rewardKey = "reward";
    private final String interstitialFullKey = "interstitialFull";
    private final String bannerKey = "banner";

    public TTGm() {
        instance = this;
    }

    /**
     * Same base fields as buildAdSlot, plus a MediationAdSlot when customData is non-empty. That
     * slot carries the same customData string under six extra keys, so customData "abc" puts "abc"
     * under each key. Used for reward loads and the reward group of preload.
     */
    private AdSlot.Builder buildMediationSlot(AdParams params) {
        // orientation: 2 = horizontal, 1 = vertical
        AdSlot.Builder builder = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(params.codeId)
                .setUserID(params.userId)
                .setUserData(params.customData)
                .setRewardName(params.rewardName)
                .setRewardAmount(params.rewardAmount)
                .setOrientation("HORIZONTAL".equals(params.orientation) ? 2 : 1);
        // TextUtils.isEmpty is true for both null and "", so either leaves the builder without a
        // mediation slot.
        if (!TextUtils.isEmpty(params.customData)) {
            builder.setMediationAdSlot(new MediationAdSlot.Builder()
                    .setExtraObject("pangle", params.customData)
                    .setExtraObject("gdt", params.customData)
                    .setExtraObject("baidu", params.customData)
                    .setExtraObject("ks", params.customData)
                    .setExtraObject("sigmob", params.customData)
                    .setExtraObject("gromoreExtra", params.customData)
                    .build());
        }
        return builder;
    }

    /**
     * Builds a slot without mediation extras, used for full-screen video. Only the exact string
     * "HORIZONTAL" yields 2; null, "horizontal" or "VERTICAL" all yield 1.
     */
    private AdSlot.Builder buildAdSlot(AdParams params) {
        return new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(params.codeId)
                .setUserID(params.userId)
                .setUserData(params.customData)
                .setRewardName(params.rewardName)
                .setRewardAmount(params.rewardAmount)
                .setOrientation("HORIZONTAL".equals(params.orientation) ? 2 : 1);
    }

    static void notifySplash(String action, String info) {
        // Copying the static into a local means the null check and the call use the same
        // reference. When no instance exists, the event is dropped silently.
        PluginBase plugin = instance;
        if (plugin != null) {
            plugin.fireEvent("splash", action, info);
        }
    }

    /**
     * A non-empty JSON saved by setCustomController wins. A missing or empty entry falls back to
     * the bundled resource string. The result is whatever JsonUtils.fromJson returns for that
     * text.
     */
    private CustomControllerConfig loadCustomConfig(Context context) {
        SharedPreferences preferences = getPreferences(context);
        String json = preferences.getString("p_ttgm_custom_controller", null);
        if (TextUtils.isEmpty(json)) {
            json = context.getString(R.string.ttgm_custom_controller);
        }
        return JsonUtils.fromJson(json, CustomControllerConfig.class);
    }

    /**
     * Written only by the start fail callback, as code and message joined by a colon. Appended to
     * the not-ready error reported by each ad method.
     */
    private String initError;

    public void banner(JSONObject params, final ActivityBase activity, final ResultCallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("未成功初始化" + initError, callback);
            return;
        }
        BannerParams bannerParams = JsonUtils.fromJson(params.toString(), BannerParams.class);
        if (bannerParams == null) {
            callbackInvalidParams(callback);
            return;
        }
        // Any "bottom" key, whatever its value, forces top to -1 before the container is obtained.
        if (params.has("bottom")) {
            bannerParams.top = -1;
        }
        // Obtained before the remove check, so a remove request also passes its params through
        // BannerHolder.obtain with the last known bannerId.
        final BannerHolder.BannerContainer bannerContainer = BannerHolder.obtain(activity, bannerId, bannerParams);
        // Removal returns here, before the codeId check, so a remove call needs no codeId.
        if (bannerParams.remove) {
            fireEvent("banner", "onAdClosed", null);
            return;
        }
        if (TextUtils.isEmpty(bannerParams.codeId)) {
            callbackInvalidParams(callback);
            return;
        }
        // With no container there is nowhere to place the ad, so no load is requested.
        if (bannerContainer == null) {
            return;
        }
        // Remembered so the next call addresses the same container.
        bannerId = bannerContainer.getId();

        AdSlot.Builder builder = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(bannerParams.codeId)
                .setUserID(bannerParams.userId);
        // A size is set only when both sides are positive. For example, 600 by 0 leaves the SDK's
        // default size.
        if (bannerParams.width > 0 && bannerParams.height > 0) {
            builder.setImageAcceptedSize(bannerParams.width, bannerParams.height);
        }
        // The listener runs after this method returns. The callbackSuccess below therefore means
        // the load was requested, not that an ad arrived.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                fireEvent("banner", "onAdFailedToLoad", "code " + code + ": " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result is reported as a load failure, not as success.
                if (list == null || list.isEmpty()) {
                    fireEvent("banner", "onAdFailedToLoad", "banner load success, but list has no item");
                    return;
                }
                // Only the first ad is used; any others in the list are ignored.
                TTNativeExpressAd ttNativeExpressAd = list.get(0);
                ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        fireEvent("banner", "onAdShow", null);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        fireEvent("banner", "onAdShowFail", "code " + code + ": " + message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {

                    }
                });
                // Choosing a dislike option closes the container and reports onAdClosed. Showing
                // or cancelling the dialog does nothing.
                ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        bannerContainer.close();
                        fireEvent("banner", "onAdClosed", null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The view is attached before onAdLoaded fires, so listeners see the banner
                // already placed.
                bannerContainer.setAdView(ttNativeExpressAd.getExpressAdView());
                fireEvent("banner", "onAdLoaded", null);
            }
        });
        callbackSuccess(callback);
    }

    /**
     * Reports the effective stored config. The SDK keeps the AdCustomController built at init, and
     * a repeated initSdk returns early, so a value saved later appears here without reaching the
     * running SDK.
     */
    public void getCustomController(final JSONObject params, final ActivityBase activity, final ResultCallback callback) {
        CustomControllerConfig config = loadCustomConfig(activity);
        CallbackUtils.sendObject(config, callback);
    }

    public void interstitialFull(final JSONObject params, final ActivityBase activity, final ResultCallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("未成功初始化" + initError, callback);
            return;
        }
        AdParams adParams = JsonUtils.fromJson(params.toString(), AdParams.class);
        if (adParams == null || TextUtils.isEmpty(adParams.codeId)) {
            callbackInvalidParams(callback);
            return;
        }
        // Uses the plain slot, so customData is not spread into mediation extras here, unlike
        // reward.
        AdSlot.Builder builder = buildAdSlot(adParams);
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(builder.build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fireEvent("interstitialFull", "onInterstitialFullLoadFail", "code " + code + ": " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The load event fires first. Then the interaction listener is attached and the ad
                // is shown at once, without waiting for the cached callback.
                fireEvent("interstitialFull", "onInterstitialFullAdLoad", null);
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        fireEvent("interstitialFull", "onInterstitialFullShow", null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        fireEvent("interstitialFull", "onInterstitialFullClick", null);
                    }

                    @Override
                    public void onAdClose() {
                        fireEvent("interstitialFull", "onInterstitialFullClosed", null);
                    }

                    @Override
                    public void onVideoComplete() {
                        fireEvent("interstitialFull", "onVideoComplete", null);
                    }

                    @Override
                    public void onSkippedVideo() {
                        fireEvent("interstitialFull", "onSkippedVideo", null);
                    }
                });
                ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                fireEvent("interstitialFull", "onInterstitialFullCached", null);
            }
        });
        callbackSuccess(callback);
    }

    public void launchTestTools(JSONObject params, ActivityBase activity, ResultCallback callback) {
        // Reflection lets this compile and run whether or not the test-tool class is packaged. The
        // first public method named launchTestTools is invoked as static with (activity, null).
        try {
            Class<?> testToolClass = Class.forName("com.bytedance.mtesttools.api.TTMediationTestTool");
            for (Method method : testToolClass.getMethods()) {
                if ("launchTestTools".equals(method.getName())) {
                    method.invoke(null, activity, null);
                    callbackSuccess(callback);
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when the class is absent, no method matches, or anything inside throws.
        callbackError("请进入设置 - 安卓打包设置 - 开启调试模式后重新生成新版安装", callback);
    }

    public void preload(JSONObject params, ActivityBase activity, ResultCallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("未成功初始化" + initError, callback);
            return;
        }
        PreloadParams preloadParams = JsonUtils.fromJson(params.toString(), PreloadParams.class);
        if (preloadParams == null) {
            callbackInvalidParams(callback);
            return;
        }
        // Collects one request per ad kind whose code id list is non-empty. If neither kind
        // qualifies, the call is rejected below.
        List<IMediationPreloadRequestInfo> list = new ArrayList<>();

        // 7: reward video, 8: full screen video
        if (preloadParams.reward != null && preloadParams.reward.codeIdList != null && !preloadParams.reward.codeIdList.isEmpty()) {
            // Reward preloads get the mediation extras through buildMediationSlot; full-screen
            // preloads use the plain slot.
            AdSlot.Builder builder = buildMediationSlot(preloadParams.reward);
            // The single code id is cleared because the ids travel in the codeIdList argument of
            // the request.
            builder.setCodeId(null);
            list.add(new MediationPreloadRequestInfo(7, builder.build(), preloadParams.reward.codeIdList));
        }
        if (preloadParams.interstitialFull != null && preloadParams.interstitialFull.codeIdList != null && !preloadParams.interstitialFull.codeIdList.isEmpty()) {
            AdSlot.Builder builder = buildAdSlot(preloadParams.interstitialFull);
            builder.setCodeId(null);
            list.add(new MediationPreloadRequestInfo(8, builder.build(), preloadParams.interstitialFull.codeIdList));
        }
        if (list.isEmpty()) {
            callbackInvalidParams(callback);
            return;
        }
        // Out-of-range values fall back to 2. For example, 0 or 25 becomes 2, while 20 is kept.
        if (preloadParams.parallelCount < 1 || preloadParams.parallelCount > 20) {
            preloadParams.parallelCount = 2;
        }
        // The accepted range is 1 to 10. For example, 15 becomes 2.
        if (preloadParams.requestInterval < 1 || preloadParams.requestInterval > 10) {
            preloadParams.requestInterval = 2;
        }
        TTAdSdk.getMediationManager().preload(activity, list, preloadParams.parallelCount, preloadParams.requestInterval);
        callbackSuccess(callback);
    }

    /**
     * No permission is requested here; the callback always receives success.
     */
    public void requestPermissionIfNecessary(JSONObject params, ActivityBase activity, ResultCallback callback) {
        callbackSuccess(callback);
    }

    public void reward(final JSONObject params, final ActivityBase activity, final ResultCallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("未成功初始化" + initError, callback);
            return;
        }
        AdParams adParams = JsonUtils.fromJson(params.toString(), AdParams.class);
        if (adParams == null || TextUtils.isEmpty(adParams.codeId)) {
            callbackInvalidParams(callback);
            return;
        }
        // The only ad path that spreads customData into mediation extras.
        AdSlot.Builder builder = buildMediationSlot(adParams);
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(builder.build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fireEvent("reward", "onRewardVideoLoadFail", "code " + code + ": " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                fireEvent("reward", "onRewardVideoAdLoad", null);
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        fireEvent("reward", "onRewardedAdShow", null);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        fireEvent("reward", "onRewardedAdClosed", null);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                        // Capacity 14 matches the fourteen ecpm keys. If the mediation manager or
                        // its show ecpm is null, the map stays empty and "ecpm" in the result is
                        // an empty map.
                        JsonUtils.MapBuilder ecpmBuilder = JsonUtils.mapBuilder(14);
                        MediationBaseManager mediationManager = ttRewardVideoAd.getMediationManager();
                        if (mediationManager != null){
                            final MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                            if (showEcpm != null) {
                                ecpmBuilder.put("sdkName", showEcpm.getSdkName())
                                        .put("customSdkName", showEcpm.getCustomSdkName())
                                        .put("slotId", showEcpm.getSlotId())
                                        .put("ecpm", showEcpm.getEcpm())
                                        .put("reqBiddingType", showEcpm.getReqBiddingType())
                                        .put("errorMsg", showEcpm.getErrorMsg())
                                        .put("requestId", showEcpm.getRequestId())
                                        .put("ritType", showEcpm.getRitType())
                                        .put("abTestId", showEcpm.getAbTestId())
                                        .put("scenarioId", showEcpm.getScenarioId())
                                        .put("segmentId", showEcpm.getSegmentId())
                                        .put("channel", showEcpm.getChannel())
                                        .put("subChannel", showEcpm.getSubChannel())
                                        .put("customData", showEcpm.getCustomData());
                            }
                        }
                        // Reward name, amount, propose and server error fields come from the SDK's
                        // bundle through this wrapper.
                        final RewardBundle rewardBundle = new RewardBundle(bundle);
                        // Eight keys, matching the capacity. The validity flag and the reward type
                        // come from the callback; the rest from the bundle.
                        JsonUtils.MapBuilder result = JsonUtils.mapBuilder(8)
                                .put("isRewardValid", isRewardValid)
                                .put("rewardType", rewardType)
                                .put("rewardName", rewardBundle.getRewardName())
                                .put("rewardAmount", rewardBundle.getRewardAmount())
                                .put("rewardPropose", rewardBundle.getRewardPropose())
                                .put("serverErrorMsg", rewardBundle.getServerErrorMsg())
                                .put("serverErrorCode", rewardBundle.getServerErrorCode())
                                .put("ecpm", ecpmBuilder.build());
                        // Sent as a data event, so the listener receives the map rather than a
                        // string.
                        fireDataEvent("reward", "onRewardVerify", result.build());
                    }

                    // Reward results are reported only from onRewardArrived; this callback adds
                    // nothing.
                    @Override
                    public void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int code, String message) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        fireEvent("reward", "onSkippedVideo", null);
                    }

                    @Override
                    public void onVideoComplete() {
                        fireEvent("reward", "onVideoComplete", null);
                    }

                    @Override
                    public void onVideoError() {
                        fireEvent("reward", "onVideoError", null);
                    }
                });
                ttRewardVideoAd.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                fireEvent("reward", "onRewardVideoCached", null);
            }
        });
        callbackSuccess(callback);
    }

    public void setCustomController(JSONObject params, ActivityBase activity, ResultCallback callback) {
        // Unparseable params are skipped, yet success is still returned. What gets stored is the
        // re-serialized parsed object, not the raw params. SharedPreferences.apply writes
        // asynchronously.
        CustomControllerConfig config = JsonUtils.fromJson(params.toString(), CustomControllerConfig.class);
        if (config != null) {
            SharedPreferences preferences = getPreferences(activity);
            preferences.edit().putString("p_ttgm_custom_controller", JsonUtils.toJson(config)).apply();
        }
        callbackSuccess(callback);
    }

    public void splash(final JSONObject params, final ActivityBase activity, final ResultCallback callback) {
        if (!TTAdSdk.isSdkReady()) {
            callbackError("未成功初始化" + initError, callback);
            return;
        }

        SplashParams splashParams = JsonUtils.fromJson(params.toString(), SplashParams.class);

        if (splashParams == null || TextUtils.isEmpty(splashParams.codeId)) {
            callbackInvalidParams(callback);
            return;
        }
        // Timeouts under 2000 become 5000. For example, 1500 becomes 5000, while 3000 is kept.
        if (splashParams.timeout < 2000) {
            splashParams.timeout = 5000;
        }
        // The boolean resource is passed as the splash option flag along with the timeout and code
        // id.
        SplashActivityBase.start(activity, SplashActivity.class, activity.getResources().getBoolean(R.bool.ttgm_splash_option), splashParams.timeout, splashParams.codeId);
    }

    @Override
    public boolean showSplash(final ActivityBase activity) {
        if (!initialized) {
            return false;
        }
        String splashId = activity.getString(R.string.ttgm_splash_code_id);
        if (TextUtils.isEmpty(splashId)) {
            return false;
        }
        SplashActivityBase.start(activity, SplashActivity.class,
                activity.getResources().getBoolean(R.bool.ttgm_splash_option), 5000, splashId);
        return true;
    }

    @Override
    public void initSdk(Application application) {
        // Repeated calls return here, so the SDK is configured at most once per instance.
        if (initialized) {
            return;
        }

        // Loaded first because AdCustomController needs it inside the config builder.
        CustomControllerConfig customConfig = loadCustomConfig(application);
        TTAdConfig ttConfig = new TTAdConfig.Builder()
                .appId(application.getString(R.string.ttgm_app_id))
                .appName(application.getString(R.string.ttgm_app_name))
                .useMediation(true)
                .supportMultiProcess(false)
                .customController(new AdCustomController(customConfig))
                .debug(false)
                .build();
        Log.i("YM-TTGM", "init start " + ttConfig.getAppId() + " " + ttConfig.getAppName());
        // init must run before start. start reports through callbacks that can arrive later;
        // success only logs.
        TTAdSdk.init(application, ttConfig);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("YM-TTGM", "init success: " + TTAdSdk.isInitSuccess());
            }

            @Override
            public void fail(int code, String message) {
                initError = code + ":" + message;
                Log.i("YM-TTGM", "init fail: " + initError);
            }
        });
        // Set right after start is requested, before either callback runs. Readiness for ad calls
        // is checked separately through isSdkReady.
        initialized = true;
    }
}
