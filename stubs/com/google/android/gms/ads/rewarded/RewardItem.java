/* Stand-in for the Google Mobile Ads SDK's RewardItem: handed to onUserEarnedReward; the app reads
   nothing from it. */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
