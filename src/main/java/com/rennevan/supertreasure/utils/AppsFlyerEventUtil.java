/*
 * Holds the analytics event names the app reports, plus two static helpers that talk to the
 * AppsFlyer SDK. initAppsFlyerSDK registers a conversion listener, initializes the library with
 * the application context and then starts tracking. eventAppsFlyer sends one named event with the
 * installation id attached under the key "uuid". Both helpers reach the SDK through
 * AppsFlyerLib.getInstance(), so that singleton is the only state they share. Each helper catches
 * and prints every exception, so a failure in analytics never reaches the caller.
 */
package com.rennevan.supertreasure.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.rennevan.supertreasure.base.Installation;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no state of its own, so callers use it without
 * creating an instance and pass these constants as the eventName argument of eventAppsFlyer.
 */
public class AppsFlyerEventUtil {

    public static final String COMMODITY_DETAIL_FIFTEEN_COINS = "commodity_detail_fifteen_coins";

    public static final String COMMODITY_DETAIL_PAY_COINS = "commodity_detail_pay_coins";


    public static final String PROFILE_LOGIN_FB = "PROFILE_LOGIN_FB";

    public static final String COMMODITY_DETAIL_ADD = "commodity_detail_add";
    public static final String COMMODITY_DETAIL_BACK = "commodity_detail_back";

    public static final String TAB_COMMODITY = "tab_commodity";
    public static final String COMMODITY_DETAIL_FIVE_COINS = "commodity_detail_five_coins";
    public static final String TAB_MY_ACCOUNT = "tab_my_account";

    public static final String MY_ACCOUNT_SETTING = "my_account_setting";
    public static final String MY_ACCOUNT_FIVE_START = "my_account_five_start";

    public static final String HOME_BANNER = "home_banner_click";
    public static final String HOME_MESSAGE = "home_message_click";

    public static final String HOME_ADD = "home_add";

    public static final String HOME_COMMODITY_JOIN = "home_commodity_join";

    public static final String HOME_PARTICIPATION_RECORD = "home_participation_record";

    public static final String TAB_EARN_COINS_ = "tab_earn_coins_";
    public static final String HOME_PAY_COINS = "home_pay_coins";

    public static final String LOGIN_Registered = "LOGIN_Registered_email";
    public static final String LOGIN_SEND_VERIFY_EMAIL = "LOGIN_SEND_VERIFY_EMAIL";
    public static final String LOGIN_FB_SUCCESS = "LOGIN_FB_SUCCESS";

    public static final String MY_ACCOUNT_LOGIN_EMAIL = "my_account_login_email";
    public static final String MY_ACCOUNT_LOGIN_FACKBOOK = "my_account_login_fackbook";
    public static final String MY_ACCOUNT_LOGIN_GOOGLE = "my_account_login_google";
    public static final String MY_ACCOUNT_LOGIN_PHONE = "my_account_login_phone";

    public static final String HOME_REDUCE = "home_reduce";

    public static final String COMMODITY_DETAIL_TEN_COINS = "commodity_detail_ten_coins";

    public static final String COMMODITY_DETAIL_TWENTY_COINS = "commodity_detail_twenty_coins";

    public static final String COMMODITY_JOIN = "commodity_join";
    public static final String COMMODITY_TYPE = "commodity_type";

    public static final String COMMODITY_DETAIL_REDUCE = "commodity_detail_reduce";
    public static final String COMMODITY_DETAIL_PAST_AWARDS = "commodity_detail_past_awards";
    public static final String COMMODITY_DETAIL_LOGIN_IMMEDIATELY = "commodity_detail_login_immediately";
    public static final String COMMODITY_DETAIL_PRODUCT_DETAIL = "commodity_detail_product_detail";
    public static final String MY_ACCOUNT_GET_COINS = "my_account_get_coins";
    public static final String MY_ACCOUNT_FEEDBACK = "my_account_feedback";
    public static final String MY_ACCOUNT_SHARE_FRIENDS = "my_account_share_friends";
    public static final String MY_ACCOUNT_ACCOUNT_HISTORY = "my_account_account_history";
    public static final String MY_ACCOUNT_MY_PRIZES_JOIN = "my_account_my_prizes_join";

    public static final String SHARE = "SHARE";
    /**
     * This value holds a %s conversion, so it is a format pattern rather than a finished event
     * name; for example, String.format(RECOMMENDED_APPS_, 3) yields "RECOMMENDED_APPS_3".
     */
    public static final String RECOMMENDED_APPS_ = "RECOMMENDED_APPS_%s";

    public static final String MY_ACCOUNT_WAIT_LOTTERY = "my_account_wait_lottery";
    public static final String MY_ACCOUNT_ALL_RECORD = "my_account_all_record";
    public static final String MY_ACCOUNT_AWARDED = "my_account_awarded";

    public static final String MY_ACCOUNT_MY_PRIZES = "my_account_my_prizes";

    public static final String MY_ACCOUNT_FEEDBACK_SUBMIT = "my_account_feedback_submit";

    public static final String COMMODITY_DETAIL_SHARE = "commodity_detail_share";


    public static final String EVENT_OPEN_APP = "OPEN_APP";

    public static final String EVENT_FIRST_START_APP = "FIRST_START_APP";

    public static final String EARN_COINS_VIDEO = "earn_coins_video";
    public static final String EARN_COINS_SIGN = "earn_coins_sign";
    public static final String HOME_INTRODUCTION_TO_PLAY = "home_introduction_to_play";

    public static final String UPDATE_POPUP_SHOW = "UPDATE_POPUP_SHOW";
    public static final String UPDATE_CANCEL = "UPDATE_CANCEL";
    public static final String UPDATE_CONFIRM = "UPDATE_CONFIRM";
    public static final String CLICK_NOTIFICATION = "CLICK_NOTIFICATION";
    /**
     * This is a format pattern like RECOMMENDED_APPS_; for example,
     * String.format(CLICK_HOME_DIALOG_AD_LOCAL, "a") yields "CLICK_HOME_DIALOG_AD_LOCAL_a".
     */
    public static final String CLICK_HOME_DIALOG_AD_LOCAL = "CLICK_HOME_DIALOG_AD_LOCAL_%s";

    public static void initAppsFlyerSDK(Activity activity) {
        try {
            // Every callback in this listener only writes the attribution data or the error text
            // to the log at error level. None of them stores or returns anything, so conversion
            // results are visible only in logcat.
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(Map<String, String> map) {
                    Log.e("AppsFlyer", "onInstallConversionDataLoaded , data = " + map);
                }

                @Override
                public void onInstallConversionFailure(String s) {
                    Log.e("AppsFlyer", "onInstallConversionFailure, err = " + s);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                    Log.e("AppsFlyer", "onAppOpenAttribution , data = " + map);
                }

                @Override
                public void onAttributionFailure(String s) {
                    Log.e("AppsFlyer", "onInstallConversionFailure, err = " + s);
                }
            };
            // The SDK receives the application context taken from the activity rather than the
            // Activity itself. init is called before startTracking because tracking is started on
            // the library that was just configured with the key and listener.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, activity.getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(activity.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh one-entry map of event values holding the value returned by
     * Installation.id(context) under "uuid", then reports eventName with that map through the SDK
     * singleton. The application context is passed on, so a short-lived Activity can serve as the
     * context argument. Any exception, including one raised by Installation.id, is printed and
     * swallowed, and the event is then not sent.
     */
    public static void eventAppsFlyer(Context context, String eventName) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("uuid", Installation.id(context));
            AppsFlyerLib.getInstance().trackEvent(context.getApplicationContext(), eventName, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
