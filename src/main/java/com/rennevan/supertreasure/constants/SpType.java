/*
 * Key strings for values saved on the device: the sound and music switches, the first launch,
 * login state, the last login method and its credentials, cached user and main-page data, and
 * update-check data. A saved value is looked up by its key string, so changing a value here means
 * data saved under the old key is no longer read.
 */
package com.rennevan.supertreasure.constants;

public class SpType {
    public static final String SOUND = "SOUND";
    public static final String MUSIC = "MUSIC";
    /**
     * Unlike the other fields, this one and IS_LOGIN below are not final, so any code can reassign
     * them and change the key that every later reader uses.
     */
    public static String FIRST_ACTIVE_APP = "FIRST_ACTIVE_APP";
    public static String IS_LOGIN = "is_login";
    public static final String CODE = "CODE";
    public static final String COUNTRY = "COUNTRY";

    // login type
    public static final String SAVE_LAST_LOGIN_TYPE = "SAVE_LAST_LOGIN_TYPE";
    public static final String SAVE_LAST_LOGIN_EMAIL = "SAVE_LAST_LOGIN_EMAIL";
    public static final String SAVE_LAST_LOGIN_PASSWORD = "SAVE_LAST_LOGIN_PASSWORD";

    /**
     * These values differ from the field names, so renaming a field does not change the key under
     * which data is stored.
     */
    public static final String LOGIN_INFO_KEY = "GOALON_LOGIN_INFO_KEY";
    public static final String USER_INFO_KEY = "GOALON_USER_INFO_KEY";

    public static final String MAIN_INFO_DATA = "MAIN_INFO_DATA";

    public static final String SAVE_LAST_HINT_UPDATE_DAY = "SAVE_LAST_HINT_UPDATE_DAY";
    public static final String UPDATE_PACKET_VERSION_KEY = "UPDATE_PACKET_VERSION_KEY";
    public static final String UPDATE_PACKET_MD5_KEY = "UPDATE_PACKET_MD5_KEY";
    public static final String FRAME_URL = "FRAME_URL";
}
