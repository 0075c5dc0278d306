/*
 * Integer codes in three groups: banner screen positions, ad sources from picture and video up to
 * the ad networks, and ad placement locations. Each group counts from 1, so the same number
 * appears in several groups and means something only within its own group.
 */
package com.rennevan.supertreasure.constants;

public interface BannerType {
    int POSITION_HOME = 1;
    int POSITION_PAY_SUCCESS = 2;
    int POSITION_MY = 3;

    int AD_TYPE_PIC = 1;
    int AD_TYPE_VIDEO = 2;
    int AD_TYPE_GOOGLE = 3;
    int AD_TYPE_FACEBOOK = 4;
    int AD_TYPE_VUNGLE = 5;
    int AD_TYPE_UNITY = 6;

    int LOCATION_START_UP_AD = 1;
    int LOCATION_BANNER_AD = 2;
    int LOCATION_POP_AD = 3;
}
