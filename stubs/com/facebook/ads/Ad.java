/* Stand-in for the Facebook Audience Network SDK's Ad: the type the ad callbacks name; the app
   calls nothing on it. */
package com.facebook.ads;

public interface Ad {
}
