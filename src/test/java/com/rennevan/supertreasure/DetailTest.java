/*
 * Checks the round detail screen and the pay status screen against the backend. It covers which
 * bars and countdowns show for selling, presale, drawing and cancelled rounds, how the entry count
 * is picked and paid, and which red button each failure gives. It also covers the joined-user list
 * with paging, the my-numbers dialog, sale reminders, sharing and the product description. Screens
 * are opened through AppTestBase's detail() and the local pay(), which jump as the app does.
 * Server state changes through buyAs() and the server settings, while waitFor polls the screens.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.PayStatusActivity;
import com.rennevan.supertreasure.ui.activity.ProductDetailActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Shop;
import backend.User;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTestBase {

    @Test
    public void detailFollowsTheRoundsStatus() throws Exception {
        // Logged out, a selling round shows the login bar instead of the pay bar.
        CommodityDetailActivity selling = detail(101);
        assertTrue(shown(selling, R.id.rl_login) && !shown(selling, R.id.rl_pay_coins));
        assertTrue(texts(selling.findViewById(R.id.rl_selling_count_down)).startsWith("Ends in\n23\n"));

        User user = login(100);
        // The detail is opened again after login, because the first one was laid out for a guest.
        selling = detail(101);
        assertTrue(shown(selling, R.id.rl_pay_coins) && !shown(selling, R.id.rl_login) && shown(selling, R.id.tv_not_join));

        CommodityDetailActivity presale = detail(401);
        // Round 401 is in presale: the reminder bar replaces the pay bar and the countdown runs to
        // the start.
        assertTrue(shown(presale, R.id.rl_reminder) && !shown(presale, R.id.rl_pay_coins));
        assertTrue(texts(presale.findViewById(R.id.rl_selling_count_down)).startsWith("Starts in\n00\n:\n5"));

        // Drawing: the countdown to the draw and the next issue; at its end the winner shows.
        server.settings().setDrawDelayMillis(5000);
        // 4 entries for the user and 6 for another player fill round 301's 10, which starts the
        // draw; the user's entries got numbers 10000001 to 10000004.
        buyAs(user, 301, 4);
        buyAs("other", 301, 6);
        CommodityDetailActivity drawn = detail(301);
        assertTrue(shown(drawn, R.id.ll_count_down) && shown(drawn, R.id.rl_join_now) && !shown(drawn, R.id.ll_winner));
        assertTrue(texts(drawn.findViewById(R.id.rl_join_now)).contains("Issue No.2 is open"));
        assertTrue(texts(drawn.findViewById(R.id.rl_join_num)).contains("You joined 4 times\n"
                + "My numbers: 10000001, 10000002, 10000003, 10000004"));
        // The draw ends after the 5000 ms delay set above, and waitFor moves the looper clock with
        // real time until the winner block shows.
        waitFor(() -> shown(drawn, R.id.ll_winner));
        Shop.Round round = round(301);
        String winner = texts(drawn.findViewById(R.id.ll_winner));
        assertTrue(winner.contains(round.winner.getUsername() + "\n"));
        assertTrue(winner.contains(round.winnerNumber + "\n"));
        // The server picks the winner, so the expected count and status follow whoever won: 4 and
        // Won for the user, 6 and Not won for the other.
        assertTrue(winner.contains((round.winner == user ? 4 : 6) + " entries"));
        assertEquals(round.winner == user ? "Won" : "Not won", ((TextView) drawn.findViewById(R.id.tv_lottery_status)).getText());

        // Cancelled at the end of an unfilled sale: the note, and the coins back.
        buyAs(user, 201, 2);
        // A sale length of 0 ends round 201's sale at once with only 2 entries, so it is
        // cancelled.
        server.settings().setSaleMillis(0);
        CommodityDetailActivity cancelled = detail(201);
        assertTrue(shown(cancelled, R.id.tv_order_cancel_tips));
        assertEquals("Cancelled, coins returned", ((TextView) cancelled.findViewById(R.id.tv_lottery_status)).getText());
        // 100 coins, minus 4 for round 301, minus 2 for round 201, plus the 2 returned, leave 96.
        assertEquals(96, user.getCoins());
    }

    @Test
    public void buyEntriesOnTheDetail() throws Exception {
        CommodityDetailActivity detail = detail(101);
        tap(detail.findViewById(R.id.tv_login));
        started(detail, LoginActivity.class);

        login(30);
        detail = detail(101);
        TextView pay = detail.findViewById(R.id.tv_pay_coins);
        // The ten option sets 10; plus makes 11, and two minuses make 9.
        tap(detail.findViewById(R.id.rb_ten));
        assertEquals("Pay 10 coins", pay.getText().toString());
        tap(detail.findViewById(R.id.iv_add));
        assertEquals("Pay 11 coins", pay.getText().toString());
        tap(detail.findViewById(R.id.iv_reduce));
        tap(detail.findViewById(R.id.iv_reduce));
        assertEquals("9", ((TextView) detail.findViewById(R.id.et_input_num)).getText().toString());
        // A typed 0 pays the 1 coin that the label shows.
        ((TextView) detail.findViewById(R.id.et_input_num)).setText("0");
        assertEquals("Pay 1 coins", pay.getText().toString());
        tap(pay);
        // The pay jump carries buy_num 1, the count the label showed.
        assertEquals(1, ActivityJumpUtils.getData(shadowOf(detail).getNextStartedActivity()).getInt("buy_num"));
        ((TextView) detail.findViewById(R.id.et_input_num)).setText("7");
        assertEquals("Pay 7 coins", pay.getText().toString());
        tap(pay);
        // peek leaves the intent queued, so next() below can still open the pay status from it.
        Bundle data = ActivityJumpUtils.getData(shadowOf(detail).peekNextStartedActivity());
        assertEquals(101, data.getInt("t_id"));
        assertEquals(7, data.getInt("buy_num"));

        PayStatusActivity status = next(detail, PayStatusActivity.class);
        waitFor(() -> shown(status, R.id.ll_success_msg));
        tap(status.findViewById(R.id.tv_red));
        // An effectively final copy of detail for the lambdas below, since detail was reassigned.
        CommodityDetailActivity shown = detail;
        // The detail updates itself after the purchase: 7 joined, and the 100 remaining before
        // less 7 leaves 93.
        waitFor(() -> texts(shown.findViewById(R.id.rl_join_num)).contains("You joined 7 times"));
        assertTrue(texts(shown.findViewById(R.id.rl_join_progress)).contains("Remaining: 93"));
    }

    @Test
    public void payStatusShowsTheNumbersOrTheButtonTheCodePicks() throws Exception {
        // Logged out: 401 offers a retry, which pays once logged in.
        MainActivity main = launch();
        // No failure text is passed, because the 401 reply is checked through its Pay again
        // button.
        PayStatusActivity status = pay(101, 3, null);
        assertEquals("Pay again", red(status));
        // 3 coins are exactly the price of 3 entries, so the retry succeeds and leaves 0.
        User user = login(3);
        tap(status.findViewById(R.id.tv_red));
        waitFor(() -> shown(status, R.id.ll_success_msg));
        assertTrue(texts(status.findViewById(R.id.ll_success_msg)).endsWith("\n1\nYou joined 3 times\n10000001、10000002、10000003\n"));
        assertTrue(!shown(status, R.id.tv_failure_msg) && "Confirm".equals(red(status)));
        assertEquals(0, user.getCoins());
        assertEquals(3, round(101).hasJoinnum);
        // The white button closes the pay status, and the main screen shows the goods tab.
        tap(status.findViewById(R.id.tv_white));
        assertTrue(status.isFinishing());
        waitFor(() -> !tab(main, MainActivity.FRAGMENT_TYPE_COMMODITY).isHidden());

        // With 0 coins left, one entry fails, and the button leads to getting coins on the earn
        // coins tab.
        PayStatusActivity noCoins = pay(101, 1, "Not enough coins");
        assertEquals("Get coins", red(noCoins));
        assertEquals(R.drawable.pay_failure, shadowOf(((ImageView) noCoins.findViewById(R.id.iv_pay_status)).getDrawable()).getCreatedFromResId());
        tap(noCoins.findViewById(R.id.tv_red));
        waitFor(() -> !tab(main, MainActivity.FRAGMENT_TYPE_EARN_COINS).isHidden());
        // With 100 coins the balance is ruled out, so each failure below comes from the round or
        // the count.
        user.setCoins(100);
        assertEquals("Join the next issue", red(pay(401, 1, "This issue is not on sale")));
        // Round 301 has 10 entries left, so 11 is refused, and Confirm just closes the screen.
        PayStatusActivity tooMany = pay(301, 11, "Only 10 entries are left");
        assertEquals("Confirm", red(tooMany));
        tap(tooMany.findViewById(R.id.tv_red));
        assertTrue(tooMany.isFinishing());
        assertEquals("Confirm", red(pay(301, 0, "Please choose at least one entry")));
        buyAs("other", 301, 10);
        // Another player takes all 10 entries, so the round is drawing and the button points to
        // the next issue.
        assertEquals("View the next issue", red(pay(301, 1, "This issue is sold out and drawing")));
        // None of the failed payments took coins, so the balance is still 100.
        assertEquals(100, user.getCoins());
    }

    @Test
    public void joinedUsersNewestFirstWithLoadMoreAndReloadAfterBuying() throws Exception {
        // Twenty buyers with one entry each, so user20 is the newest.
        for (int i = 1; i <= 20; i++) {
            buyAs("user" + i, 101, 1);
        }
        login(5);
        CommodityDetailActivity detail = detail(101);
        RecyclerView list = find(detail.findViewById(R.id.fl_content), RecyclerView.class);
        waitFor(() -> list.getChildCount() > 0);
        // Each row begins with the first letter of the name, then the name.
        assertTrue(texts(list.getChildAt(0)).startsWith("u\nuser20\nJoined 1 times at "));
        list.scrollToPosition(10);
        // Scrolling to the tenth row loads the second page: twenty rows plus the one extra item
        // give 21.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // The empty third page ends the list and leaves it on screen.
        list.scrollToPosition(20);
        // About 1.5 s of real and looper time lets the third page's request answer before the list
        // is checked.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(list.isShown());
        assertEquals(21, list.getAdapter().getItemCount());
        // The logged-in player pays for 2 entries; after Confirm the list reloads with the
        // player's row first.
        PayStatusActivity status = pay(101, 2, null);
        tap(status.findViewById(R.id.tv_red));
        waitFor(() -> list.getChildCount() > 0 && texts(list.getChildAt(0)).startsWith("p\nplayer\nJoined 2 times"));
    }

    @Test
    public void viewAllListsMyNumbers() throws Exception {
        User user = login(10);
        // Two purchases of 2 and 3 entries give five numbers, all listed in one dialog.
        buyAs(user, 101, 2);
        buyAs(user, 101, 3);
        CommodityDetailActivity detail = detail(101);
        assertTrue(shown(detail, R.id.tv_view_all));
        tap(detail.findViewById(R.id.tv_view_all));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.rv_join_list)).getChildCount() == 5);
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_my_number)).getText().toString());
        assertEquals("Total: 5", ((TextView) dialog.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("10000001\n10000002\n10000003\n10000004\n10000005\n", texts(dialog.findViewById(R.id.rv_join_list)));
    }

    @Test
    public void saleReminderAddsAndCancels() throws Exception {
        // A user with 0 coins is enough to set a reminder.
        User user = login(0);
        CommodityDetailActivity detail = detail(401);
        TextView state = detail.findViewById(R.id.tv_reminder_status);
        assertEquals("Remind me", state.getText().toString());
        tap(detail.findViewById(R.id.ll_open_reminder));
        waitFor(() -> state.getText().toString().equals("Cancel reminder"));
        // The success dialog appears, the bar counts one person, and the server's goods holds the
        // user among its reminders.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Success"));
        assertTrue(texts(detail.findViewById(R.id.rl_reminder)).contains("1 people set a reminder"));
        assertTrue(round(401).goods.reminders.contains(user));
        // A second tap cancels the reminder and empties the server's list.
        tap(detail.findViewById(R.id.ll_open_reminder));
        waitFor(() -> state.getText().toString().equals("Remind me"));
        assertTrue(round(401).goods.reminders.isEmpty());
    }

    @Test
    public void shareSendsTheGoodsCardAsAPng() throws Exception {
        CommodityDetailActivity detail = detail(101);
        File png = new File(detail.getExternalFilesDir(null), "ShotScreen/shareBitamp.png");
        // The png is deleted first, so a file found afterwards was written by this tap.
        png.delete();
        tap(detail.findViewById(R.id.rl_share));
        Intent send = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the content URI that FileProvider gives for that png under the app's
        // authority.
        assertEquals(FileProvider.getUriForFile(detail, "com.rennevan.supertreasure.fileprovider", png),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);
    }

    @Test
    public void shareSendsNothingWhenTheShotCannotBeSaved() throws Exception {
        CommodityDetailActivity detail = detail(101);
        // A file where the shot's folder goes: the png cannot be written.
        File folder = new File(detail.getExternalFilesDir(null), "ShotScreen");
        // The png and then the empty folder are removed, so a plain file can take the folder's
        // name.
        new File(folder, "shareBitamp.png").delete();
        folder.delete();
        assertTrue(folder.createNewFile());
        tap(detail.findViewById(R.id.rl_share));
        assertNull(shadowOf(detail).getNextStartedActivity());
        folder.delete();
    }

    @Test
    public void productDescriptionShowsTheGoodsHtml() throws Exception {
        CommodityDetailActivity detail = detail(101);
        tap(detail.findViewById(R.id.rl_product_detail));
        // The description opens ProductDetailActivity, whose WebView loads the goods' HTML content
        // as data.
        ProductDetailActivity page = next(detail, ProductDetailActivity.class);
        assertEquals(round(101).goods.content,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    /** Opens the pay status as jump 29 does; a failure shows the server's message. */
    private PayStatusActivity pay(int roundId, int count, String failure) throws InterruptedException {
        Bundle data = new Bundle();
        data.putInt("t_id", roundId);
        data.putInt("buy_num", count);
        PayStatusActivity status = open(PayStatusActivity.class, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_PAY_STATUS, data);
        // The loading view going away marks that the server's reply has been shown.
        waitFor(() -> status.findViewById(R.id.include_progress_loading).getVisibility() == View.GONE);
        // null skips the message check, for replies that are read through their button instead.
        if (failure != null) {
            assertEquals(failure, ((TextView) status.findViewById(R.id.tv_failure_msg)).getText().toString());
        }
        return status;
    }

    /**
     * The red button's label tells which action the screen chose for the reply.
     */
    private static String red(PayStatusActivity status) {
        return ((TextView) status.findViewById(R.id.tv_red)).getText().toString();
    }
}
