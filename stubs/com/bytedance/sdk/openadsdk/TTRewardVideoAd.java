/*
 * Imitates a reward video without playing one; the mediation manager's show info stays null until
 * a show has run, and skip, error and reward-verify callbacks never fire.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt here): a reward video that plays through at once and
 * rewards the slot's reward name and amount.
 */
public class TTRewardVideoAd {
    public static final String REWARD_EXTRA_KEY_REWARD_NAME = "reward_name";
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_amount";
    public static final String REWARD_EXTRA_KEY_REWARD_PROPOSE = "reward_propose";
    public static final String REWARD_EXTRA_KEY_ERROR_CODE = "error_code";
    public static final String REWARD_EXTRA_KEY_ERROR_MSG = "error_msg";
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private MediationAdEcpmInfo showEcpm;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extras);

        void onRewardVerify(boolean isRewardValid, int rewardAmount, String rewardName, int code, String message);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return () -> showEcpm;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            showEcpm = new MediationAdEcpmInfo(slot.getCodeId(), slot.getUserData());
            listener.onAdShow();
            listener.onVideoComplete();
            Bundle extras = new Bundle();
            extras.putString(REWARD_EXTRA_KEY_REWARD_NAME, slot.getRewardName());
            extras.putInt(REWARD_EXTRA_KEY_REWARD_AMOUNT, slot.getRewardAmount());
            listener.onRewardArrived(true, 0, extras);
            listener.onAdClose();
        });
    }
}
