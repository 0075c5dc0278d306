/* Stand-in for the Unity Ads SDK's UnityAds: initialize() makes the ad ready on the main looper;
   show() reports start, then finish with COMPLETED. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    /**
     * The placement show(Activity) plays; the app asks isReady for it.
     */
    public static final String DEFAULT_PLACEMENT = "rewardedVideo";

    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    /**
     * Only the type of onUnityAdsError; the stand-in never fails.
     */
    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            sReady = true;
            if (sListener != null) {
                sListener.onUnityAdsReady(DEFAULT_PLACEMENT);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return sReady;
    }

    public static void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sListener != null) {
                sListener.onUnityAdsStart(DEFAULT_PLACEMENT);
                sListener.onUnityAdsFinish(DEFAULT_PLACEMENT, FinishState.COMPLETED);
            }
        });
    }
}
