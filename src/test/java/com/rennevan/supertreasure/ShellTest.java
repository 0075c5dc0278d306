/*
 * Exercises the app's shell under Robolectric: push token reporting, notifications built from push
 * messages, deep links and launcher extras handled by MainActivity, and the jump table behind
 * ActivityJumpUtils. It also covers the in-app web view and its bridge, and the agreement and
 * rules pages bundled as assets. Most tests call a jump helper or start MainActivity, then pop
 * intents from the shadow's started-activity stack. That stack returns the most recent intent
 * first, so the assertions pop it in that order. Each jump type number maps to one target, such as
 * 7 to commodity detail, and the intents carry their data in a bundle that
 * ActivityJumpUtils.getData reads back.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.rennevan.supertreasure.receiver.MyFirebaseMessagingService;
import com.rennevan.supertreasure.ui.activity.AboutUsActivity;
import com.rennevan.supertreasure.ui.activity.AccountHistoryActivity;
import com.rennevan.supertreasure.ui.activity.AddressListActivity;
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
import com.rennevan.supertreasure.ui.activity.SetPasswordActivity;
import com.rennevan.supertreasure.ui.activity.SettingActivity;
import com.rennevan.supertreasure.ui.activity.SignUpAccountActivity;
import com.rennevan.supertreasure.ui.activity.StartActivity;
import com.rennevan.supertreasure.ui.activity.WebViewActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShellTest extends AppTestBase {

    @Test
    public void pushTokenIsReportedAndATappedNotificationOpensItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The token comes from FirebaseInstanceId, and the test waits until the app has reported
        // it to the server.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        waitFor(() -> server.deviceTokens().contains(token));

        Bundle message = new Bundle();
        message.putString(RemoteMessage.KEY_FROM, "draws");
        message.putString(RemoteMessage.KEY_BODY, "Your round is drawn");
        // Push data arrives as strings: click type 7 is commodity detail, and 101 is the round id
        // it should open.
        message.putString("clickType", "7");
        message.putString("clickTypeInt", "101");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your round is drawn", shadowOf(notification).getContentText());
        // A later message (another second, so another id) with its own target and text.
        Thread.sleep(1000);
        Bundle later = new Bundle(message);
        later.putString(RemoteMessage.KEY_BODY, "Another round is drawn");
        later.putString("clickTypeInt", "102");
        service.onMessageReceived(new RemoteMessage(later));
        assertEquals(2, shadowOf(notifications).size());
        // The channel with the empty id is expected to be named after the app.
        assertEquals(app.getString(R.string.app_name), notifications.getNotificationChannel("").getName().toString());

        // Tapping the older one opens its own target and clears only it.
        notification.contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, shadowOf(notifications).size());
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ActivityJumpUtils.getData(detail).getInt("id"));
    }

    @Test
    public void deepLinksOpenSetPasswordOnFirstStartAndWhileRunning() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("supertreasure://resetpwd?email=player%40example.com&code=123456"))
                .setPackage(context.getPackageName());
        // The custom supertreasure scheme resolves to MainActivity, so links enter through the
        // main screen.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        mScreens.add(controller);
        MainActivity main = controller.get();
        // The most recent first: the splash after the screen the link opens.
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent reset = shadowOf(main).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The address arrives percent-encoded, with %40 for the at sign, and must reach the extra
        // decoded.
        assertEquals("player@example.com", reset.getStringExtra(SetPasswordActivity.ACTION_EMAIL));
        assertEquals("123456", reset.getStringExtra(SetPasswordActivity.ACTION_CODE));
        // The link's host becomes the action type, here resetpwd; the later email link gives
        // "email".
        assertEquals("resetpwd", reset.getStringExtra(SetPasswordActivity.ACTION_TYPE));
        // The password screen accepts these extras and stays open.
        assertFalse(Robolectric.buildActivity(SetPasswordActivity.class, reset).setup().get().isFinishing());
        // After a reset link the main screen shows the My tab.
        assertTrue(tab(main, MainActivity.FRAGMENT_TYPE_MY).isVisible());

        // A link delivered to the running screen through onNewIntent starts the bind flow without
        // the splash.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("supertreasure://email?email=new%40example.com&code=654321")));
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals("new@example.com", bind.getStringExtra(SetPasswordActivity.ACTION_EMAIL));
        assertEquals("654321", bind.getStringExtra(SetPasswordActivity.ACTION_CODE));
        assertEquals("email", bind.getStringExtra(SetPasswordActivity.ACTION_TYPE));
    }

    @Test
    public void launcherExtrasJumpAndPickTheTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As a tapped push arrives: text extras.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra("clickType", "7").putExtra("clickTypeInt", "101").putExtra("clickTypeStr", "")
                .putExtra(MainActivity.ACTION_SELECTOR_TAG, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS);
        MainActivity main = start(MainActivity.class, launcher);
        assertEquals(StartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ActivityJumpUtils.getData(detail).getInt("id"));
        assertTrue(tab(main, MainActivity.FRAGMENT_TYPE_EARN_COINS).isVisible());

        // Numbers work too; a clickType that is no number only skips the jump.
        Intent web = new Intent(context, MainActivity.class).putExtra("clickType", 1).putExtra("clickTypeStr", server.url() + "/news.html");
        MainActivity second = start(MainActivity.class, web);
        // Pops the splash, so the next call returns the web page opened by click type 1.
        shadowOf(second).getNextStartedActivity();
        assertEquals(server.url() + "/news.html", shadowOf(second).getNextStartedActivity().getStringExtra(WebViewActivity.URL_ACTION));
        Intent broken = new Intent(context, MainActivity.class).putExtra("clickType", "news");
        MainActivity third = start(MainActivity.class, broken);
        assertEquals(StartActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        // Only the splash was started: "news" is no number, so no jump happens and the home tab
        // stays.
        assertEquals(null, shadowOf(third).getNextStartedActivity());
        assertTrue(tab(third, MainActivity.FRAGMENT_TYPE_HOME).isVisible());
    }

    @Test
    public void everyJumpTypeOpensItsScreenOrTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without a main screen a tab type starts it on that tab.
        ActivityJumpUtils.jumpOther(app, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY, 0, "", false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY, started.getIntExtra(MainActivity.ACTION_SELECTOR_TAG, 0));
        // The main screen is started without the splash, since this is an in-app jump and not a
        // cold launch.
        assertFalse(started.getBooleanExtra(MainActivity.ACTION_SHOW_SPLASH, true));

        MainActivity main = start(MainActivity.class, started);
        // Indexed by type minus 1, for types 1 to 31. The null entries are the tab types 3 to 6
        // and the two types that start no screen of the app: the system browser and the share
        // sheet.
        Class<?>[] screens = {WebViewActivity.class, null, null, null, null, null, CommodityDetailActivity.class,
                MyPrizesActivity.class, PartakeRecordActivity.class, FeedBackActivity.class, InvitationRecordActivity.class,
                AddressListActivity.class, EditReceivingInformationActivity.class, ProtocolActivity.class, ProtocolActivity.class,
                SettingActivity.class, AboutUsActivity.class, SignUpAccountActivity.class, ProductDetailActivity.class, null,
                RecommendAppsActivity.class, ProtocolActivity.class, LoginActivity.class, PlayIntroductionActivity.class,
                AccountHistoryActivity.class, MessageActivity.class, PersonalInformationActivity.class,
                PreviousLotteryActivity.class, PayStatusActivity.class, BindEmailActivity.class, PhoneLoginActivity.class};
        String url = server.url() + "/news.html";
        for (int type = 1; type <= screens.length; type++) {
            // Each jump gets id 5 and the news URL, so the web, browser and share types all have a
            // URL to use.
            ActivityJumpUtils.jumpOther(main, type, 5, url, false);
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (screens[type - 1] != null) {
                assertEquals("type " + type, screens[type - 1].getName(), intent.getComponent().getClassName());
            } else if (type == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(url, intent.getDataString());
            } else if (type == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_SHARE) {
                assertEquals(Intent.ACTION_SEND, intent.getAction());
                assertEquals(url, intent.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                // 3 to 6: a tab of the main screen, through "main_type".
                assertEquals("type " + type, null, intent);
                String[] tabs = {MainActivity.FRAGMENT_TYPE_HOME, MainActivity.FRAGMENT_TYPE_COMMODITY,
                        MainActivity.FRAGMENT_TYPE_EARN_COINS, MainActivity.FRAGMENT_TYPE_MY};
                String tab = tabs[type - 3];
                waitFor(() -> tab(main, tab) != null && tab(main, tab).isVisible());
            }
        }
    }

    @Test
    public void aWebJumpWithoutItsUrlOpensNothing() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The web view type with a null URL, and the browser type with an empty bundle, must each
        // start nothing.
        ActivityJumpUtils.jumpOther(from, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_VIEW, 0, null, false);
        ActivityJumpUtils.jump(from, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_SYSTEM, new Bundle());
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void aNewTaskJumpOpensTheMainScreenUnderItsTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The last argument asks for a new task, so the main screen is started first and the
        // detail screen on top of it.
        ActivityJumpUtils.jumpOther(app, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, 101, "", true);
        // The last started comes first.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ActivityJumpUtils.getData(detail).getInt("id"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webViewLoadsItsPageJumpsOnGotoViewLinksAndClosesOnBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url() + "/news.html";
        ActivityJumpUtils.jumpOther(app, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_WEB_VIEW, 0, url, false);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The page loads the URL given by the jump.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The loading sign stays until the page has loaded.
        WebViewClient client = shadowOf(web).getWebViewClient();
        View loading = page.findViewById(R.id.include_progress_loading);
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, loading.getVisibility());
        // Ordinary links return false and stay in the web view.
        assertFalse(client.shouldOverrideUrlLoading(web, server.url() + "/more.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "app://gotoView?clickType=7&clickValue=%7B%22id%22%3A101%7D"));
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ActivityJumpUtils.getData(detail).getInt("id"));

        ((WebViewActivity) shadowOf(web).getJavascriptInterface("callApp")).back();
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementAndRulesPagesShipWithTheAppAndShowTheirTitles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Three jump types share ProtocolActivity and differ only in title and bundled page.
        int[] types = {ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_PRIVACY, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PROTOCOL_SERVICE,
                ActivityJumpUtils.ACTIVITY_JUMP_TYPE_INVITE_RULES};
        int[] titles = {R.string.protocol_privacy_title, R.string.protocol_service_title, R.string.invite_rule_title};
        String[] pages = {"privacy.html", "service.html", "invite_rules.html"};
        for (int i = 0; i < types.length; i++) {
            ActivityJumpUtils.jump(app, types[i], null);
            ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            String title = app.getString(titles[i]);
            assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
            // Pages load from the app's assets through the android_asset file URL.
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            try (InputStream in = app.getAssets().open(pages[i])) {
                // The bundled HTML contains the same title text the screen shows.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(title));
            }
        }
    }
}
