/* Stand-in for the Facebook Audience Network SDK's InterstitialAd: loadAd() reports loaded on the
   main looper; show() reports displayed, then dismissed. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbstractAdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener adListener) {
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

    /**
     * Always false, unlike the Audience Network SDK, where a loaded ad becomes invalid once it
     * expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void show() {
        mLoaded = false;
        mHandler.post(() -> {
            if (mAdListener != null) {
                mAdListener.onInterstitialDisplayed(this);
                mAdListener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
