/* Stand-in for the Facebook Audience Network SDK's RewardedVideoAd: loadAd() loads on the main
   looper; show() reports the video completed (the reward), then closed. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mAdListener;
    private boolean mLoaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            mLoaded = true;
            if (mAdListener != null) {
                mAdListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * The callbacks are posted, so a listener set right after show() (as the app does) gets them.
     */
    public void show() {
        mLoaded = false;
        mHandler.post(() -> {
            if (mAdListener != null) {
                mAdListener.onRewardedVideoCompleted();
                mAdListener.onRewardedVideoClosed();
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
