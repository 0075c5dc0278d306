package com.rennevan.supertreasure.utils.ScreenShotr;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size used to scale a screenshot card: the full display height.
 */
public class ScreenShotManager {

    /**
     * The display's full height in pixels, the virtual key bar included.
     */
    public static int getRealScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
