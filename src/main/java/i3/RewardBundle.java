/*
 * Wraps the extras given to onRewardArrived and reads the reward's name, amount and propose value,
 * and any server error, under the SDK's own keys.
 */
package i3;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Reads the reward from the extras that the SDK hands to onRewardArrived.
 */
public class RewardBundle {
    private final Bundle bundle;

    public RewardBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getRewardName() {
        return bundle.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_NAME);
    }

    public int getRewardAmount() {
        // Bundle.getInt gives 0 for a missing key and getString gives null, so an absent field
        // reads as 0 or null rather than failing.
        return bundle.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT);
    }

    public float getRewardPropose() {
        return bundle.getFloat(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_PROPOSE);
    }

    public String getServerErrorMsg() {
        return bundle.getString(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_MSG);
    }

    public int getServerErrorCode() {
        return bundle.getInt(TTRewardVideoAd.REWARD_EXTRA_KEY_ERROR_CODE);
    }
}
