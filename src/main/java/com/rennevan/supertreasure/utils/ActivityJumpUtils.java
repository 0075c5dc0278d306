/*
 * Turns an integer jump type plus data into an Intent and starts it. Every entry point ends in
 * jump(Context, int, Bundle): the key/value overload wraps one string in a bundle, the int/String
 * jumpOther writes its values as JSON, and the String jumpOther parses that JSON back into a
 * bundle. jump picks the target for the type, attaches the whole bundle under DATA, may first
 * start MainActivity in a new task, and handles the four main-screen types after its switch,
 * either by posting to the event bus or by starting MainActivity with a tab extra. Target screens
 * read the bundle back through getData.
 */
package com.rennevan.supertreasure.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.ui.activity.AboutUsActivity;
import com.rennevan.supertreasure.ui.activity.AccountHistoryActivity;
import com.rennevan.supertreasure.ui.activity.AddressListActivity;
import com.rennevan.supertreasure.ui.activity.BaseParentActivity;
import com.rennevan.supertreasure.ui.activity.BindEmailActivity;
import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.EditReceivingInformationActivity;
import com.rennevan.supertreasure.ui.activity.FeedBackActivity;
import com.rennevan.supertreasure.ui.activity.InvitationRecordActivity;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.MessageActivity;
import com.rennevan.supertreasure.ui.activity.MyPrizesActivity;
import com.rennevan.supertreasure.ui.activity.PartakeRecordActivity;
import com.rennevan.supertreasure.ui.activity.PayStatusActivity;
import com.rennevan.supertreasure.ui.activity.PersonalInformationActivity;
import com.rennevan.supertreasure.ui.activity.PhoneLoginActivity;
import com.rennevan.supertreasure.ui.activity.PlayIntroductionActivity;
import com.rennevan.supertreasure.ui.activity.PreviousLotteryActivity;
import com.rennevan.supertreasure.ui.activity.ProductDetailActivity;
import com.rennevan.supertreasure.ui.activity.ProtocolActivity;
import com.rennevan.supertreasure.ui.activity.RecommendAppsActivity;
import com.rennevan.supertreasure.ui.activity.SettingActivity;
import com.rennevan.supertreasure.ui.activity.SignUpAccountActivity;
import com.rennevan.supertreasure.ui.activity.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityJumpUtils {

    /**
     * Bundle key holding the URL for the web view and browser types and the shared text for the
     * share type.
     */
    public static final String STR = "str";
    /**
     * Intent extra under which jump attaches the whole bundle; getData reads it back.
     */
    public static final String DATA = "data";

    /**
     * Bundle flag read by jump; when true, MainActivity is started in a new task before the
     * target.
     */
    public static final String IS_NEW_TASK = "is_new_task";

    /**
     * Types 3 to 6 have no case in jump's switch and are handled after it through MainActivity; a
     * value outside 1 to 31 builds no Intent and starts nothing unless IS_NEW_TASK is set.
     */
    public static final int ACTIVITY_JUMP_TYPE_WEB_VIEW = 1;                   //打开WebView
    public static final int ACTIVITY_JUMP_TYPE_WEB_SYSTEM = 2;                 //跳转到浏览器
    public static final int ACTIVITY_JUMP_TYPE_MAIN = 3;                       //跳转到 主页
    public static final int ACTIVITY_JUMP_TYPE_COMMODITY_LIST = 4;             //跳转到 商品列表
    public static final int ACTIVITY_JUMP_TYPE_GET_COINS = 5;                  //跳转到 赚金币
    public static final int ACTIVITY_JUMP_TYPE_MY = 6;                         //跳转到 我的
    public static final int ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL = 7;           //跳转到 商品详情
    public static final int ACTIVITY_JUMP_TYPE_MY_PRIZES = 8;                  //跳转到 我的奖品
    public static final int ACTIVITY_JUMP_TYPE_PARTAKE_RECORD = 9;             //跳转到 参与记录
    public static final int ACTIVITY_JUMP_TYPE_FEED_BACK = 10;                 //跳转到 意见反馈
    public static final int ACTIVITY_JUMP_TYPE_INVITATION_RECORD = 11;         //跳转到 邀请记录
    public static final int ACTIVITY_JUMP_TYPE_ADDRESS_LIST = 12;              //跳转到 收货地址
    public static final int ACTIVITY_JUMP_TYPE_EDIT_RECEIVING_INFORMATION = 13;//跳转到 编辑收货信息
    public static final int ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY = 14;          //跳转到 隐私协议
    public static final int ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE = 15;          //跳转到 服务协议
    public static final int ACTIVITY_JUMP_TYPE_SETTING = 16;                   //跳转到 设置
    public static final int ACTIVITY_JUMP_TYPE_ABOUT_US = 17;                   //跳转到 关于我们
    public static final int ACTIVITY_JUMP_TYPE_SIGN_UP = 18;                   //跳转到 注册帐号
    public static final int ACTIVITY_JUMP_TYPE_PRODUCT_DETAIL = 19;            //跳转到 商品详情
    public static final int ACTIVITY_JUMP_TYPE_SHARE = 20;                     //弹出分享商店框
    public static final int ACTIVITY_JUMP_TYPE_APPS_RECOMMEND = 21;            //跳转至应用推荐
    public static final int ACTIVITY_JUMP_TYPE_INVITE_RULES = 22;              //跳转到 邀请规则
    public static final int ACTIVITY_JUMP_TYPE_LOGIN = 23;                     //跳转到 登录
    public static final int ACTIVITY_JUMP_TYPE_PLAY_INTRODUCTION = 24;         //跳转到 玩法介绍
    public static final int ACTIVITY_JUMP_TYPE_ACCOUNT_HISTORY = 25;           //跳转到 帐户明细
    public static final int ACTIVITY_JUMP_TYPE_MESSAGE = 26;                   //跳转到 消息
    public static final int ACTIVITY_JUMP_TYPE_PERSONAL_INFORMATION = 27;      //跳转到 个人信息
    public static final int ACTIVITY_JUMP_TYPE_PREVIOUS_LOTTERY = 28;          //跳转到 往期中奖
    public static final int ACTIVITY_JUMP_TYPE_PAY_STATUS = 29;                //跳转到 支付状态
    public static final int ACTIVITY_JUMP_TYPE_BIND_EMAIL = 30;                //跳转到 绑定邮箱
    public static final int ACTIVITY_JUMP_TYPE_LOGIN_PHONE = 31;                //跳转到 手机登录

    /**
     * 跳转到其它Activity
     *
     * @param activityJumpType 跳转到Activity的类型,{@link #ACTIVITY_JUMP_TYPE_WEB_VIEW} ...
     * @param key              传递的数据key
     * @param value            传递的数据值
     */
    public static void jump(Context context, int activityJumpType, String key, String value) {
        // IS_NEW_TASK is not set here, so jump reads it as false; for example, key STR with a URL
        // and the web view type opens WebViewActivity on that URL.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        jump(context, activityJumpType, bundle);
    }

    /**
     * str is a JSON object. Web, share and browser types read "url" into STR, and jump nowhere
     * without it. The other listed types replace the bundle; IS_NEW_TASK is put back before the
     * jump.
     */
    public static void jumpOther(Context context, int activityJumpType, String str, boolean isNewTask) {
        Bundle bundle = new Bundle();
        // Types not listed in the switch keep this bundle holding only IS_NEW_TASK; str is never
        // parsed for them.
        bundle.putBoolean(IS_NEW_TASK, isNewTask);
        switch (activityJumpType) {
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_VIEW:
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SHARE:
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM:
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString throws when "url" is absent as well as when str is not valid JSON,
                    // so both cases end in the catch.
                    String url = jsonObject.getString("url");
                    bundle.putString(ActivityJumpUtils.STR, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning also skips the MainActivity launch that jump would make for
                    // IS_NEW_TASK.
                    return;
                }
                break;
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL:
                bundle = new Bundle();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    bundle.putInt("id", jsonObject.getInt("id"));
                } catch (JSONException e) {
                    // A parse failure or missing "id" is only logged; the jump still happens with
                    // a bundle that lacks the id.
                    e.printStackTrace();
                }
                break;
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY_PRIZES:
                bundle = new Bundle();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Each id type stores the id under its own key: "id" for commodity detail, the
                    // MyPrizesActivity constant here, and "scroll_goods_id" for the partake
                    // record.
                    bundle.putInt(MyPrizesActivity.ACTION_SCROLL_GOODS_ID, jsonObject.getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD:
                bundle = new Bundle();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    bundle.putInt("scroll_goods_id", jsonObject.getInt("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        bundle.putBoolean(IS_NEW_TASK, isNewTask);
        jump(context, activityJumpType, bundle);
    }

    /**
     * Builds the JSON that the String overload expects: str becomes "url", and intValue becomes
     * "id". Other types pass "{}". The IS_NEW_TASK value in the JSON is not read; the String
     * overload uses its isNewTask argument.
     */
    public static void jumpOther(Context context, int activityJumpType, int intValue, String str, boolean isTask) {
        Log.i("mytest", "jumpOther ， type = " + activityJumpType + " ， int = " + intValue + " , vale = " + str + " , isTask = " + isTask);
        JSONObject jsonObject = new JSONObject();

        switch (activityJumpType) {
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_VIEW:
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SHARE:
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM:
                try {
                    // Android's JSONObject.put removes the mapping for a null value, so a null str
                    // leaves "url" out and the String overload then returns without jumping.
                    jsonObject.put("url", str);
                    jsonObject.put(ActivityJumpUtils.IS_NEW_TASK, isTask);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL:
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY_PRIZES:
            case ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PARTAKE_RECORD:

                try {
                    // Worked example: commodity detail with intValue 42 becomes {"id":42,...},
                    // which the String overload turns into a bundle with int "id" set to 42.
                    jsonObject.put("id", intValue);
                    jsonObject.put(ActivityJumpUtils.IS_NEW_TASK, isTask);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        jumpOther(context, activityJumpType, jsonObject.toString(), isTask);
    }

    public static void jump(Context context, int activityJumpType, Bundle bundle) {
        // Stays null for types 3 to 6, for unknown types and for a browser jump with no URL; then
        // only the new-task and main-screen handling below run.
        Intent intent = null;
        switch (activityJumpType) {
            case ACTIVITY_JUMP_TYPE_WEB_VIEW:
                intent = new Intent(context, WebViewActivity.class);
                // The URL goes in both as the "URL_ACTION" extra and, through DATA, inside the
                // attached bundle.
                intent.putExtra("URL_ACTION", bundle.getString(STR));
                break;
            case ACTIVITY_JUMP_TYPE_WEB_SYSTEM:
                // No target class; the system picks an app that handles the URI. Without a URL
                // nothing is opened.
                if (bundle.getString(STR) != null) {
                    Uri uri = Uri.parse(bundle.getString(STR));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                break;
            case ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL:
                intent = new Intent(context, CommodityDetailActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_MY_PRIZES:
                intent = new Intent(context, MyPrizesActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PARTAKE_RECORD:
                intent = new Intent(context, PartakeRecordActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_FEED_BACK:
                intent = new Intent(context, FeedBackActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_INVITATION_RECORD:
                intent = new Intent(context, InvitationRecordActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_ADDRESS_LIST:
                intent = new Intent(context, AddressListActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_EDIT_RECEIVING_INFORMATION:
                intent = new Intent(context, EditReceivingInformationActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY:
                // The two protocol types open the same screen and differ only in the fixed page
                // URL passed as "url".
                intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("url", "http://203.0.113.10:7790/static/html/privacy.html");
                break;
            case ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE:
                intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("url", "http://203.0.113.10:7790/static/html/service.html");
                break;
            case ACTIVITY_JUMP_TYPE_SETTING:
                intent = new Intent(context, SettingActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_ABOUT_US:
                intent = new Intent(context, AboutUsActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_SIGN_UP:
                intent = new Intent(context, SignUpAccountActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PRODUCT_DETAIL:
                intent = new Intent(context, ProductDetailActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_SHARE:
                // Implicit ACTION_SEND with plain text; the system resolves which app receives it.
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, bundle.getString(STR));
                intent.setType("text/plain");
                break;
            case ACTIVITY_JUMP_TYPE_APPS_RECOMMEND:
                intent = new Intent(context, RecommendAppsActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_INVITE_RULES:
                intent = new Intent(context, ProtocolActivity.class);
                // Invite rules reuse ProtocolActivity with that screen's own URL constant.
                intent.putExtra("url", ProtocolActivity.EARN_COINS_INVITE_RULES);
                break;
            case ACTIVITY_JUMP_TYPE_LOGIN:
                intent = new Intent(context, LoginActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PLAY_INTRODUCTION:
                intent = new Intent(context, PlayIntroductionActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_ACCOUNT_HISTORY:
                intent = new Intent(context, AccountHistoryActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_MESSAGE:
                intent = new Intent(context, MessageActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PERSONAL_INFORMATION:
                intent = new Intent(context, PersonalInformationActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PREVIOUS_LOTTERY:
                intent = new Intent(context, PreviousLotteryActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_PAY_STATUS:
                intent = new Intent(context, PayStatusActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_BIND_EMAIL:
                intent = new Intent(context, BindEmailActivity.class);
                break;
            case ACTIVITY_JUMP_TYPE_LOGIN_PHONE:
                intent = new Intent(context, PhoneLoginActivity.class);
                break;
            default:
                break;
        }
        boolean isTask = false;
        // A null bundle is treated as IS_NEW_TASK being false.
        if (bundle != null) {
            isTask = bundle.getBoolean(IS_NEW_TASK, false);

            if (isTask) {
                // This start is issued before the target Intent's, so MainActivity is launched
                // first.
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);

            }
        }
        // The bundle itself is printed under the "int" label.
        Log.i("mytest", "jump ， type = " + activityJumpType + " ， int = " + bundle + " , isTask = " + isTask);
        if (intent != null) {
            // The target gets the full bundle, including IS_NEW_TASK and any parsed id or URL,
            // under DATA.
            intent.putExtra(DATA, bundle);
            // A receiver's context (a tapped notification) has no task to open the screen in.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }
        // These main-screen types have no screen of their own and act on MainActivity instead.
        if (activityJumpType == ACTIVITY_JUMP_TYPE_MAIN ||
                activityJumpType == ACTIVITY_JUMP_TYPE_COMMODITY_LIST ||
                activityJumpType == ACTIVITY_JUMP_TYPE_MY ||
                activityJumpType == ACTIVITY_JUMP_TYPE_GET_COINS) {

            // When BaseParentActivity reports MainActivity as created and no new task was asked
            // for, closeAllActivitiesExcept is called for MainActivity and the type is posted on
            // the "main_type" channel. Otherwise MainActivity is started with the type as
            // ACTION_SELECTOR_TAG and the splash turned off; with IS_NEW_TASK set this is a second
            // start after the one above.
            if (!isTask && BaseParentActivity.activityIsCreate(MainActivity.class)) {
                BaseParentActivity.closeAllActivitiesExcept(MainActivity.class);
                LiveEventBus.get("main_type").post(activityJumpType);
            } else {
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("ACTION_SELECTOR_TAG", activityJumpType);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("ACTION_SHOW_SPLASH", false);
                context.startActivity(intent2);
            }
        }

    }

    /**
     * Returns null for a null intent and, as getBundleExtra does, when no DATA extra was attached.
     */
    public static Bundle getData(Intent intent) {
        return intent != null ? intent.getBundleExtra(DATA) : null;
    }
}
