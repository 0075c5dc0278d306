/* Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback: empty load callbacks,
   overridden by the app. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
