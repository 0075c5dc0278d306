/*
 * String tags for each sign-in method; the Google value, google_android, is not the same as its
 * field name.
 */
package com.rennevan.supertreasure.constants;

/**
 * <p>
 * 登录方式类型
 */

public interface LoginType {
    /**
     * 邮箱登录
     */
    String EMAIL = "email";

    String WHATSAPP = "whatsapp";

    /**
     * 三方登录
     */
    String GOOGLE = "google_android";
    String FACEBOOK = "facebook";
}
