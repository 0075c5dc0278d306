/*
 * Drives the records screens of the app under Robolectric against the in-process test server:
 * invitation records, feedback and its list, messages and notices, partake records, the account
 * history and the recommended apps, plus a few direct API calls. Each test seeds server-side state
 * through the backend objects, such as user records, shop rounds and coin changes. It then opens a
 * screen, waits for the expected text to be shown, and checks the views, the started intents or
 * the server state that results. The screens only see data added before they load or refresh, so
 * seeding always comes first. Tests that observe LiveEventBus or replace the RxJava error handler
 * undo that before they end, because both are process-wide.
 */
package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.impl.ApiService;
import com.rennevan.supertreasure.manager.DownloadAppManager;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.PartakeRecordModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.activity.AccountHistoryActivity;
import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.FeedBackActivity;
import com.rennevan.supertreasure.ui.activity.InvitationRecordActivity;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.MessageActivity;
import com.rennevan.supertreasure.ui.activity.PartakeRecordActivity;
import com.rennevan.supertreasure.ui.activity.RecommendAppsActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import backend.Records;
import backend.Shop;
import backend.User;

/** Invitation records, feedback, messages and notices, partake records and the account history. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends AppTestBase {

    /**
     * Pops the most recent intent the activity started and returns its target class name, so a
     * second call in the same test sees the next intent or fails on null.
     */
    private static String startedScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void invitationRecordsListTheFriendsWhoEnteredTheCodeElseTheEmptyTip() throws Exception {
        // Opens the screen with jump type 11, which ShellTest's jump table maps to
        // InvitationRecordActivity; with no invited friends yet, the empty tip is expected.
        User user = login(0);
        InvitationRecordActivity empty = open(InvitationRecordActivity.class, 11, null);
        waitFor(() -> shown(empty.getWindow().getDecorView(), empty.getString(R.string.invite_record_empty_tips)) != null);

        invite(user, "friend");
        InvitationRecordActivity records = open(InvitationRecordActivity.class, 11, null);
        waitFor(() -> shown(records.getWindow().getDecorView(), "friend") != null);
        // The 50 coins set by invite show up as the row's reward text.
        assertNotNull(shown(records.getWindow().getDecorView(), "50"));

        // Pulling reloads the list and the refresh ends.
        invite(user, "newcomer");
        SmartRefreshLayout refresh = find(records.getWindow().getDecorView(), SmartRefreshLayout.class);
        pull(refresh);
        waitFor(() -> shown(records.getWindow().getDecorView(), "newcomer") != null);
        // The vertical offset of the layout's last child returning to 0 is how the test knows the
        // pull has finished, not only that the new row arrived.
        assertEquals(0f, refresh.getChildAt(refresh.getChildCount() - 1).getTranslationY(), 0f);
    }

    /**
     * Records a friend invited by the user: a fresh server account named as given, with the user
     * as inviter, a reward of 50 coins, and the invite time in whole seconds since the epoch.
     */
    private void invite(User user, String name) {
        User friend = server.accounts().create();
        friend.setUsername(name);
        friend.getRecords().inviter = user;
        friend.getRecords().inviteCoin = 50;
        friend.getRecords().invitedAt = System.currentTimeMillis() / 1000L;
    }

    @Test
    public void feedbackIsRefusedEmptyThenSentAndTheScreenCloses() throws Exception {
        User user = login(0);
        // Set by the bus observer, so the test can see that the screen announced the successful
        // send.
        AtomicBoolean posted = new AtomicBoolean();
        Observer<String> observer = value -> posted.set(true);
        // observeForever has no lifecycle to end it, so the observer is removed by hand at the end
        // of the test.
        LiveEventBus.get("feedback_commit_success", String.class).observeForever(observer);
        FeedBackActivity screen = open(FeedBackActivity.class, 10, null);
        View submit = screen.findViewById(R.id.tv_submit_feedback);

        // The first tap comes while the text is empty, so the screen must refuse it with a toast
        // and send nothing.
        tap(submit);
        assertEquals("Please input message", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_feedback)).setText("More phones, please");
        tap(submit);
        waitFor(screen::isFinishing);
        assertTrue(posted.get());
        // Index 0 holds the text, because the user had no suggestions before this one.
        assertEquals("More phones, please", user.getRecords().suggestions.get(0).content);
        LiveEventBus.get("feedback_commit_success", String.class).removeObserver(observer);
    }

    @Test
    public void theFeedbackTabListsTheUsersFeedbackAndLoggedOutOffersLogin() throws Exception {
        FeedBackActivity loggedOut = open(FeedBackActivity.class, 10, null);
        // Switches to the feedback list tab; without a login that tab offers a login button in
        // place of the rows.
        tap(loggedOut.findViewById(R.id.layout_recordingk));
        waitFor(() -> shown(loggedOut.getWindow().getDecorView(), loggedOut.getString(R.string.login_btn)) != null);
        tap(shown(loggedOut.getWindow().getDecorView(), loggedOut.getString(R.string.login_btn)));
        assertEquals(LoginActivity.class.getName(), startedScreen(loggedOut));

        User user = login(0);
        user.getRecords().suggestions.add(new Records.Suggestion("Faster draws"));
        FeedBackActivity screen = open(FeedBackActivity.class, 10, null);
        tap(screen.findViewById(R.id.layout_recordingk));
        waitFor(() -> shown(screen.getWindow().getDecorView(), "Faster draws") != null);

        // Changed user info reloads the list in place of the rows shown.
        RecyclerView list = (RecyclerView) row(shown(screen.getWindow().getDecorView(), "Faster draws")).getParent();
        // The adapter and its row count are kept so that a reload can be seen either as a new
        // adapter or as a changed count.
        RecyclerView.Adapter<?> first = list.getAdapter();
        int rows = first.getItemCount();
        LiveEventBus.get("UPDATE_USER_INFO").post(UserInfoModel.getUserInfo());
        waitFor(() -> list.getAdapter() != first || first.getItemCount() != rows);
        // After the reload the count equals the earlier one, so the rows were replaced and not
        // appended a second time.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackAnsweredAfterItsScreenClosedIsKept() throws Exception {
        User user = login(0);
        AtomicBoolean posted = new AtomicBoolean();
        Observer<String> observer = value -> posted.set(true);
        LiveEventBus.get("feedback_commit_success", String.class).observeForever(observer);
        // What the reply's callback throws reaches RxJava's error handler, not the test.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Installed before the screen is built, so that any error during the reply is caught and
        // the test can read it afterwards.
        RxJavaPlugins.setErrorHandler(crash::set);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Jump type 10 is the feedback screen; building the activity from the intent this jump
        // started gives it the same extras a real jump would.
        ActivityJumpUtils.jump(from, 10, null);
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        ((EditText) screen.get().findViewById(R.id.et_feedback)).setText("Dark mode");
        tap(screen.get().findViewById(R.id.tv_submit_feedback));
        // The screen is torn down before the server's reply is processed, so the reply reaches a
        // destroyed activity.
        screen.pause().stop().destroy();

        waitFor(posted::get);
        // Reset before the assertions, so a failing check still leaves the default RxJava handler
        // for later tests.
        RxJavaPlugins.reset();
        assertNull(crash.get());
        assertEquals("Dark mode", user.getRecords().suggestions.get(0).content);
        LiveEventBus.get("feedback_commit_success", String.class).removeObserver(observer);
    }

    @Test
    public void theHomeMessageIconOpensMessagesAndNoticesWithUnreadDotsAndRowsJump() throws Exception {
        User user = login(0);
        // The 11 in the message is the invitation-record jump type, which is why the row's details
        // link later opens InvitationRecordActivity.
        user.getRecords().messages.add(new Records.Message("A friend joined", "friend entered your invitation code", 11, 0, ""));
        MainActivity main = launch();
        // One unread message must light the red dot on the home screen.
        waitFor(() -> main.findViewById(R.id.v_red_point).isShown());

        tap(main.findViewById(R.id.iv_message));
        MessageActivity messages = start(MessageActivity.class, shadowOf(main).getNextStartedActivity());
        View root = messages.getWindow().getDecorView();
        // The notices dot shows before the notices tab is opened, because none of the server's
        // notices has been seen yet.
        assertTrue(messages.findViewById(R.id.v_bulletin_point).isShown());
        waitFor(() -> shown(root, "friend entered your invitation code") != null);
        assertNotNull(shown(root, "A friend joined"));
        tap(messages.findViewById(R.id.tv_see_details));
        assertEquals(InvitationRecordActivity.class.getName(), startedScreen(messages));

        tap(messages.findViewById(R.id.layout_bulletin));
        waitFor(() -> shown(root, server.notices().get(0).content) != null);
        assertTrue(!messages.findViewById(R.id.v_bulletin_point).isShown());
        // Unread messages are messages.size() minus messagesSeen; showing the list must bring that
        // to 0.
        assertEquals(0, user.getRecords().messages.size() - user.getRecords().messagesSeen);
        // Opening the notices tab marks all of the server's notices as seen.
        assertEquals(server.notices().size(), user.getRecords().noticesSeen);
    }

    @Test
    public void partakeRecordsShowTheRoundsByStatusAndARowOpensItsRound() throws Exception {
        User user = login(0);
        List<Shop.Round> rounds = server.shop().rounds();
        // Round 0 gets one entry holding three numbers, which later appears as a join count of 3.
        buy(rounds.get(0), user, 1, 2, 3);
        Shop.Round won = rounds.get(1);
        buy(won, user, 7);
        // Round 1 is drawn with this user as winner, so it is the only round under the filter that
        // opens first.
        won.status = Shop.STATUS_DRAWN;
        won.winner = user;

        Bundle data = new Bundle();
        // With record_type 2 the screen is expected to list only the rounds the user won, so round
        // 0 must be absent and the won label present.
        data.putInt("record_type", 2);
        PartakeRecordActivity screen = open(PartakeRecordActivity.class, 9, data);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shown(root, won.goods.title) != null);
        assertEquals(null, shown(root, rounds.get(0).goods.title));
        assertNotNull(shown(root, screen.getString(R.string.home_won)));

        // The "all" filter adds the round still running.
        tap(screen.findViewById(R.id.tv_all));
        waitFor(() -> shown(root, rounds.get(0).goods.title) != null);
        assertNotNull(shown(root, String.format(screen.getString(R.string.j_record_join_s_count), 3)));
        tap(row(shown(root, rounds.get(0).goods.title)));
        Intent round = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), round.getComponent().getClassName());
        // The round's id travels in the "data" bundle extra, which is where the detail screen is
        // expected to read it.
        assertEquals(rounds.get(0).id, round.getBundleExtra("data").getInt("id"));
    }

    @Test
    public void theAccountHistoryHasARowPerCoinChangeAndRefreshes() throws Exception {
        User user = login(0);
        // Added before the screen opens, so the first load must already contain it.
        user.addCoins(10, "Daily sign-in, day 1");
        AccountHistoryActivity screen = open(AccountHistoryActivity.class, 25, null);
        View root = screen.getWindow().getDecorView();
        waitFor(() -> shown(root, "Daily sign-in, day 1") != null);

        user.addCoins(20, "Video reward");
        // The second coin change exists only on the server until the pull; it appears only after
        // the refresh, and the older row stays.
        pull(screen.findViewById(R.id.refresh_layout));
        waitFor(() -> shown(root, "Video reward") != null);
        assertNotNull(shown(root, "Daily sign-in, day 1"));
    }

    @Test
    public void recommendedAppsDownloadInstallOpenAndFollowPackageBroadcasts() throws Exception {
        RecommendAppsActivity screen = open(RecommendAppsActivity.class, 21, null);
        // The grant is kept across tests in one JVM.
        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(false);
        View root = screen.getWindow().getDecorView();
        // "Tile Match" is an app listed by the test server; its row button goes from download, to
        // install, to open, and back to download as packages are added and removed.
        waitFor(() -> shown(root, "Tile Match") != null);
        Supplier<TextView> button = () -> row(shown(root, "Tile Match")).findViewById(R.id.tv_app_btn);
        assertEquals(screen.getString(R.string.apprec_download), button.get().getText().toString());

        // A second tap before the reply starts no second download, so the install is asked for once.
        // The first tap leaves the looper alone, so the reply can't come between the two.
        button.get().performClick();
        tap(button.get());
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // With installs from unknown sources not allowed, the finished download sends the user to
        // the system setting for this app instead of the installer.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(screen).getNextStartedActivity().getAction());
        // Gives a possible second download time to finish; after idling the looper, no second
        // settings screen may have been started.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.apprec_install), button.get().getText().toString());
        // The downloaded file is kept in the cache under DownloadApk, named after the app id; its
        // 20 * 1024 = 20480 bytes match what the test server sends.
        assertEquals(20 * 1024, new File(screen.getCacheDir(), "DownloadApk/1.apk").length());

        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(button.get());
        // Once installs are allowed, a tap on the install button starts the package installer for
        // the downloaded APK.
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through a content URI, not a file URI.
        assertEquals("content", install.getData().getScheme());

        ComponentName game = new ComponentName("com.example.tilematch", "com.example.tilematch.Main");
        // Registers a launchable activity for the package, so that after the added broadcast the
        // app can be started.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(game, launcher);
        screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tilematch")));
        waitFor(() -> { System.out.println("DEBUGBTN " + button.get().getText()); return button.get().getText().toString().equals(screen.getString(R.string.apprec_open)); });
        tap(button.get());
        assertEquals(game, shadowOf(screen).getNextStartedActivity().getComponent());
        // An update first sends a removal marked as replacing: the app stays installed.
        screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.tilematch")).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(getMainLooper()).idle();
        tap(button.get());
        assertEquals(game, shadowOf(screen).getNextStartedActivity().getComponent());
        screen.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.tilematch")));
        // A removal without the replacing flag returns the row to its download state.
        waitFor(() -> button.get().getText().toString().equals(screen.getString(R.string.apprec_download)));

        tap(row(shown(root, "Daily Quiz")).findViewById(R.id.tv_app_btn));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // "Daily Quiz" is opened in the browser at its server page instead of being downloaded.
        assertEquals(server.url() + "/apps/dailyquiz", browser.getDataString());
    }

    @Test
    public void aClosedRecommendedAppsScreenNoLongerFollowsDownloads() throws Exception {
        ActivityController<RecommendAppsActivity> controller = Robolectric.buildActivity(RecommendAppsActivity.class).setup();
        RecommendAppsActivity screen = controller.get();
        // Reads the manager's private observer set through reflection, since the test needs to
        // check registration without a public getter.
        Set<?> observers = ReflectionHelpers.getField(DownloadAppManager.getInstance(screen), "mObserver");
        assertTrue(observers.contains(screen));
        controller.destroy();
        // Destroying the screen must unregister it, or the singleton manager would keep notifying
        // a dead activity.
        assertFalse(observers.contains(screen));
    }

    @Test
    public void buylistFiltersByStatusAndPagesByTen() throws Exception {
        User user = login(0);
        List<Shop.Round> rounds = server.shop().rounds();
        // Round 0 stays running; round 1 is drawn with another account as winner; round 2 is
        // cancelled, so the user has one round of each kind.
        buy(rounds.get(0), user, 1);
        buy(rounds.get(1), user, 2);
        rounds.get(1).status = Shop.STATUS_DRAWN;
        rounds.get(1).winner = server.accounts().create();
        buy(rounds.get(2), user, 3);
        rounds.get(2).status = Shop.STATUS_CANCELLED;
        ApiService api = BaseRetrofit.getApiRetrofit();

        // Filter 0 returns all three of the user's rounds, one status each, sorted by the statuses
        // helper; filter 1 returns only the drawn round; filter 2 returns nothing here.
        assertEquals(Arrays.asList(1, 2, 4), statuses(api.partakeRecordList(1, 0)));
        assertEquals(Arrays.asList(2), statuses(api.partakeRecordList(1, 1)));
        assertEquals(Arrays.asList(), statuses(api.partakeRecordList(1, 2)));
        for (int i = 0; i < 11; i++) {
            user.addCoins(1, "Coin " + i);
        }
        // 11 coin changes fill the first page of ten; the page order is newest first, so page 2
        // holds only the oldest, "Coin 0".
        assertEquals(10, api.accountHistoryList(1).blockingFirst().getData().size());
        assertEquals("Coin 0", api.accountHistoryList(2).blockingFirst().getData().get(0).getTitle());
    }

    @Test
    public void messagesAndFeedbackNeedALoginNoticesDoNot() throws Exception {
        ApiService api = BaseRetrofit.getApiRetrofit();
        // Each of these calls needs a login, so before login(0) each one answers with HTTP 401.
        assertEquals(401, code(api.getMessageList(1)));
        assertEquals(401, code(api.suggestionList(1)));
        assertEquals(401, code(api.feedBack("hello")));
        // Notices are readable without a login and come back in full.
        assertEquals(server.notices().size(), api.getNoticeList(1, 2, 1).blockingFirst().getData().size());

        login(0);
        // Text that is only whitespace counts as empty feedback and is refused with 400.
        assertEquals(400, code(api.feedBack(" ")));
        // The one server notice is unread until the notice list has been fetched while logged in;
        // after that, the index reports 0.
        assertEquals(1, api.getIndex("").blockingFirst().getData().getUnread_msg().getAnnoun());
        api.getNoticeList(1, 2, 1).blockingFirst();
        assertEquals(0, api.getIndex("").blockingFirst().getData().getUnread_msg().getAnnoun());
    }

    /**
     * Adds an entry for the user holding the given numbers to the round, stamped in whole seconds
     * since the epoch.
     */
    private static void buy(Shop.Round round, User user, Integer... numbers) {
        Shop.Entry entry = new Shop.Entry();
        entry.user = user;
        entry.numbers.addAll(Arrays.asList(numbers));
        entry.time = System.currentTimeMillis() / 1000L;
        round.entries.add(entry);
    }

    /**
     * Makes a blocking call and returns the status of each record, sorted so the assertions do not
     * depend on the server's order.
     */
    private static List<Integer> statuses(Observable<PartakeRecordModel> call) {
        return call.blockingFirst().getData().stream().map(PartakeRecordModel.DataBean::getStatus).sorted().collect(java.util.stream.Collectors.toList());
    }
}
