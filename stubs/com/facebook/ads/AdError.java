/* Stand-in for the Facebook Audience Network SDK's AdError: the type of onError; the stand-in ads
   never fail, so none is made. */
package com.facebook.ads;

public class AdError {
}
