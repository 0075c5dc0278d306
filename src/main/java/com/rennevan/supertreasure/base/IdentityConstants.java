/*
 * Holds the app identifier and login bit values; getIdentity returns the normal identifier even if
 * APP_IDENTIFIER is reassigned. The values 1 and 2 use separate bits.
 */
package com.rennevan.supertreasure.base;

public class IdentityConstants {
    public static String APP_IDENTIFIER_NORMAL = "com.rennevan.supertreasure";
    public static String APP_IDENTIFIER = APP_IDENTIFIER_NORMAL;

    public static String  getIdentity() {
        return APP_IDENTIFIER_NORMAL;
    }

    public final static class LOGIN_BIT {
        public final static int LOGIN_BIT_HIDE_IS_VERIFY = 1;
        public final static int LOGIN_BIT_HIDE_IS_PRAISE = 2;
    }
}
