/*
 * Tests for coin earning that act through the Earn coins tab or call ApiService from BaseRetrofit
 * directly, checking the result codes it reports. A test sets up a user's state by writing Records
 * fields, such as the sign-in day and streak, the ad day and count, the last ad time and the
 * inviter, before the tab loads or the call is made. Results are then read back from the user's
 * coins, ledger, records and messages. Server settings such as the break between ads are set
 * first, so they govern every call that follows.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rennevan.supertreasure.impl.ApiService;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.EarnCoinsInfoModel;
import com.rennevan.supertreasure.model.VideoAdModel;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.ProtocolActivity;
import com.rennevan.supertreasure.ui.dialog.TipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Records;
import backend.User;

/** The Earn coins tab: daily sign-in, rewarded videos and invitations. */
@RunWith(RobolectricTestRunner.class)
public class EarnCoinsTest extends AppTestBase {

    /**
     * The invite code fills in only once the tab has shown its data, so waiting on it means the
     * later taps act on a loaded tab.
     */
    private MainActivity openEarnTab() throws InterruptedException {
        MainActivity main = launch();
        tap(main.findViewById(R.id.main_but_layout_earn_coins));
        TextView code = main.findViewById(R.id.earn_coins_invite_my_code);
        waitFor(() -> code.getText().length() > 0);
        return main;
    }

    private String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A tips dialog that is showing yields its title and content joined by a space; any other
        // case gives an empty string, so waitFor keeps polling until the tip appears.
        return dialog instanceof TipsDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.dialog_tips_title)).getText() + " " + ((TextView) dialog.findViewById(R.id.dialog_tips_content)).getText() : "";
    }

    @Test
    public void signingInCreditsTheDaysCoinsGreysTheButtonAndShowsTheTip() throws Exception {
        User user = login(0);
        MainActivity main = openEarnTab();

        // The seven days pay 10, 10, 20, 20, 30, 30 and 50 coins.
        assertEquals("10 coins\n10 coins\n20 coins\n20 coins\n30 coins\n30 coins\n50 coins\nDay 1\nDay 2\nDay 3\nDay 4\nDay 5\nDay 6\nDay 7\n", texts(main.findViewById(R.id.sign_in_view)));
        TextView signIn = main.findViewById(R.id.sign_in_btn);
        tap(signIn);
        // Signing in on day 1 pays 10 coins, and the tip that says so is what the wait looks for.
        waitFor(() -> latestDialogText().contains("10"));
        assertEquals(10, user.getCoins());
        assertEquals("Daily sign-in, day 1", user.getLedger().get(0).title);
        // The button's background switches to the signed shape once the day is taken.
        assertEquals(R.drawable.shape_sign_in_signed, shadowOf(signIn.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aRewardedVideoPaysThenTheCountdownRunsAndPastTheLimitTheNoAdsTipShows() throws Exception {
        server.settings().setAdBreakMillis(1000);
        User user = login(0);
        Records records = user.getRecords();
        records.adDay = Records.day(server.settings());
        // Four videos already counted today leave room for one more before the daily limit of
        // five.
        records.adsToday = 4;
        MainActivity main = openEarnTab();

        TextView show = main.findViewById(R.id.earn_coins_btn_ad_show);
        String showText = show.getText().toString();
        tap(show);
        waitFor(() -> latestDialogText().contains("20"));
        assertEquals(20, user.getCoins());
        // The one-second break shows as a "1s" countdown on the button, which then goes back to
        // its first label.
        waitFor(() -> show.getText().toString().equals("1s"));
        waitFor(() -> show.getText().toString().equals(showText));

        tap(show);
        // The sixth video of the day is refused, so the seed's no-ads tip shows and no coins are
        // paid.
        waitFor(() -> latestDialogText().startsWith(server.seed().getAsJsonObject("video_ad").get("no_ads_tips").getAsString()));
        assertEquals(20, user.getCoins());
    }

    @Test
    public void aVideoRewardTheServerRefusesShowsItsReason() throws Exception {
        server.settings().setAdBreakMillis(60_000);
        User user = login(0);
        MainActivity main = openEarnTab();
        // A video was paid a moment ago on another device.
        user.getRecords().lastAdMillis = System.currentTimeMillis();

        // The tab loaded before the record changed, so the button still offers the video; only the
        // server's break check refuses it, and its reason appears as a toast.
        tap(main.findViewById(R.id.earn_coins_btn_ad_show));
        waitFor(() -> "Please wait for the next video".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.getCoins());
    }

    @Test
    public void theInviteBlockShowsTheCoinsEarnedAndTheFriendsInvited() throws Exception {
        User user = login(0);
        Records friend = account("friend@example.com", "secret1").getRecords();
        friend.inviter = user;
        // One friend who names this user as inviter and earned 50 coins makes both invite counters
        // read 50 and 1.
        friend.inviteCoin = 50;
        MainActivity main = openEarnTab();

        assertEquals("50", text(main, R.id.earn_tv_invite_coins));
        assertEquals("1", text(main, R.id.earn_tv_invite_friends));
    }

    @Test
    public void inviteCodeIsCopiedSharedAndTheRulesOpen() throws Exception {
        User user = login(0);
        MainActivity main = openEarnTab();
        // The invite code is the user's id as text.
        String code = String.valueOf(user.getId());

        tap(main.findViewById(R.id.earn_coins_invite_btn_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copy_tips), ShadowToast.getTextOfLatestToast());

        tap(main.findViewById(R.id.earn_coins_btn_to_invite));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the invite code, so a friend can copy it from the message.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(code));

        tap(main.findViewById(R.id.earn_coins_btn_invite_rule));
        assertEquals(ProtocolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheDaysShowAndSigningInLeadsToLogin() throws Exception {
        // Without a login the sign-in info still lists the seven days, with today not signed.
        EarnCoinsInfoModel info = BaseRetrofit.getApiRetrofit().getEarnCoinsInfo().blockingFirst();
        assertEquals(7, info.getData().getSign_detail().size());
        assertEquals(0, info.getData().getToday_signed());

        MainActivity main = launch();
        tap(main.findViewById(R.id.main_but_layout_earn_coins));
        tap(main.findViewById(R.id.sign_in_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInGoesOnFromYesterdayStartsAgainAfterAGapOrAFullWeekAndOnlyOnceADay() throws Exception {
        User user = login(0);
        ApiService api = BaseRetrofit.getApiRetrofit();
        Records records = user.getRecords();
        long today = Records.day(server.settings());

        records.signedDay = today - 1;
        records.signStreak = 3;
        // Yesterday's sign-in with a streak of 3 makes today day 4, worth 20 coins.
        assertEquals(200, code(api.signIn()));
        assertEquals(20, user.getCoins());
        EarnCoinsInfoModel.DataBean info = api.getEarnCoinsInfo().blockingFirst().getData();
        assertEquals(1, info.getToday_signed());
        // Index 3 is day 4, now signed, while day 5 at index 4 is not.
        assertEquals(1, info.getSign_detail().get(3).getIs_signed());
        assertEquals(0, info.getSign_detail().get(4).getIs_signed());
        // A second sign-in on the same day is refused with 403 and pays nothing.
        assertEquals(403, code(api.signIn()));
        assertEquals(20, user.getCoins());

        records.signedDay = today - 2;
        // A two-day gap breaks the streak, so this sign-in counts as day 1 and pays 10, bringing
        // the total to 30.
        assertEquals(200, code(api.signIn()));
        assertEquals(1, records.signStreak);

        records.signedDay = today - 1;
        records.signStreak = 7;
        // After a full week the streak starts again at day 1 and pays 10, bringing the total to
        // 40.
        assertEquals(200, code(api.signIn()));
        assertEquals(1, records.signStreak);
        assertEquals(40, user.getCoins());
    }

    @Test
    public void videosPayAfterTheBreakUpToTheDailyLimit() throws Exception {
        User user = login(0);
        ApiService api = BaseRetrofit.getApiRetrofit();

        assertEquals(3, api.getVideoAdInfo().blockingFirst().getData().getPlay_order().size());
        VideoAdModel paid = api.showAd(2).blockingFirst();
        assertEquals(20, paid.getData().getBalance());
        // The default break reads as 60, and a second video right away is refused with 403.
        assertEquals(60, paid.getData().getBreak_time());
        assertEquals(403, code(api.showAd(2)));

        server.settings().setAdBreakMillis(0);
        // With no break, four more videos bring the day's count to five, the limit.
        for (int i = 0; i < 4; i++) {
            assertEquals(200, code(api.showAd(1)));
        }
        assertTrue(api.getVideoAdInfo().blockingFirst().getData().getPlay_order().isEmpty());
        assertEquals(403, code(api.showAd(3)));
        // Five videos at 20 coins each make the 100 coins.
        assertEquals(100, user.getCoins());

        // Moving the ad day back one makes today a new day, so all three videos are offered again.
        user.getRecords().adDay--;
        assertEquals(3, api.getVideoAdInfo().blockingFirst().getData().getPlay_order().size());
    }

    @Test
    public void aFriendsCodePaysItsOwnerOnceAndNotTheUsersOwn() throws Exception {
        User owner = server.accounts().create();
        owner.setUsername("owner");
        User user = login(0);
        ApiService api = BaseRetrofit.getApiRetrofit();

        // The user's own code and the code "99" are both refused with 901.
        assertEquals(901, code(api.inviteNumber(String.valueOf(user.getId()))));
        assertEquals(901, code(api.inviteNumber("99")));
        assertEquals(200, code(api.inviteNumber(String.valueOf(owner.getId()))));
        // A second code is refused with 902 once an inviter is set, so the owner is paid only
        // once.
        assertEquals(902, code(api.inviteNumber(String.valueOf(owner.getId()))));
        assertEquals(1, api.getUserInfo().blockingFirst().getData().getIs_invited());

        assertEquals(50, owner.getCoins());
        assertEquals("Invitation reward: player", owner.getLedger().get(0).title);
        // The owner also gets a message of jump type 11 about the reward.
        assertEquals(11, owner.getRecords().messages.get(0).jumpType);
        assertEquals(owner, user.getRecords().inviter);
    }
}
