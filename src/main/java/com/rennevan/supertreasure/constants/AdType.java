/*
 * Two ad unit identifier strings, one named for Google video ads and one for Facebook video ads.
 */
package com.rennevan.supertreasure.constants;

public interface AdType {
    String GOOGLE_VIDEO_ID = "ca-app-pub-0000000000000000/0000000000";
    String FACEBOOK_VIDEO_ID = "ca-app-pub-0000000000000000/0000000000";
}
