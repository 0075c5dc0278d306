/* Stand-in for the Google Mobile Ads SDK's RewardedAdCallback: the reward and close callbacks of
   show(). */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdClosed() {
    }
}
