/*
 * String tags that name events sent on the app's event bus, such as language switches, login and
 * logout, address, prize and payment updates, and coin refreshes. A receiver tells events apart
 * only by these values, and all 27 here are distinct. Each value is its own field name, written in
 * upper case for some fields and in lower case for others.
 */
package com.rennevan.supertreasure.constants;

public interface EventBusType {
    // event bus
    // 语言切换回调刷新
    String TYPE_SWITCH_LAGUAGE = "TYPE_SWITCH_LAGUAGE";
    String COUNTRY_CODE_SELECTOR = "COUNTRY_CODE_SELECTOR";

    String REFRESH_USER_COINS_UI = "REFRESH_USER_COINS_UI";
    // login success event
    String LOGIN_SUCCESS = "login_success";
    String MAIN_TYPE = "main_type";

    // update address list
    String UPDATE_ADDRESS_LIST = "update_address_list";
    String UPDATE_ADDRESS_MSG = "update_address_msg";

    // update commodity detail info
    String UPDATE_COMMODITY_DETAIL = "update_commodity_detail";

    String FEEDBACK_COMMIT_SUCCESS = "feedback_commit_success";

    String BIND_EMAIL_SUCCESS = "bind_email_success";

    String DELETE_ADDRESS = "delete_address";

    String MY_PRIZE_ID = "my_prize_id";

    String MY_PRIZE_SHARE = "my_prize_share";

    /**
     * The value is upper case, unlike LOGIN_SUCCESS whose value is login_success, so any match
     * must use the exact value string and not the field name's case.
     */
    String LOGIN_OUT = "LOGIN_OUT";

    String MORE = "more";

    String COMMODITY_KIND = "commodity_kind";

    String COMMODITY_SORT = "commodity_sort";

    String APP_STATES_UPDATE = "APP_STATES_UPDATE";

    String UPDATE_COMMODITY_KIND = "update_commodity_kind";

    String NOTICE_AWARD_EVENT = "NOTICE_AWARD_EVENT";

    String GET_COINS = "get_coins";

    String UPDATE_USER_INFO = "UPDATE_USER_INFO";

    String UPDATE_USER_JOIN_LIST = "update_user_join_list";

    String UPDATE_PAY_MSG = "update_pay_msg";

    String UPDATE_MY_PRIZE_LIST = "update_my_prize_list";

    String SEARCH_LOTTERY_NUMBER = "search_lottery_number";

    String INSTALL_APP = "INSTALL_APP";
}
