/* Stand-in for the AppsFlyer SDK's AppsFlyerLib: tracks nothing, only logs the events. */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static AppsFlyerLib sInstance;

    public static AppsFlyerLib getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerLib();
        }
        return sInstance;
    }

    public void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
    }

    public void startTracking(Application application) {
    }

    /**
     * Only logs the event, where the AppsFlyer SDK sends it for attribution.
     */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.e("mytest", "AppsFlyer event " + eventName + " , values = " + eventValues);
    }
}
