/* Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: initialize() has nothing to
   set up. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.e("mytest", "AudienceNetworkAds initialize");
    }
}
