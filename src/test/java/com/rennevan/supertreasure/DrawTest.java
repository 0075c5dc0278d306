/*
 * Robolectric tests that check how rounds are drawn and shown, using the shared server whose Shop
 * holds every round, number and prize. Some tests act through screens and wait on what they
 * render; others call the Shop directly and run its time-based pass with advance(). Settings such
 * as the draw delay and sale time are set before the buys they affect, so each test controls when
 * rounds fill, draw or lapse. The private helpers find win dialogs, read ApiError codes, pause and
 * resume the main screen, and look up a goods' selling round.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.PartakeRecordActivity;
import com.rennevan.supertreasure.ui.activity.PreviousLotteryActivity;
import com.rennevan.supertreasure.ui.dialog.WinDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountEndpoints;
import backend.ApiError;
import backend.Shop;
import backend.User;

@RunWith(RobolectricTestRunner.class)
public class DrawTest extends AppTestBase {

    @Test
    public void previousDrawsNewestFirstWithLoadMoreAndSearch() throws Exception {
        // A zero draw delay makes a round draw as soon as it fills. Eleven buys of 5 each finish
        // goods 9's issues 1 to 11, so the detail screen then shows No.12.
        server.settings().setDrawDelayMillis(0);
        for (int i = 0; i < 11; i++) {
            buyAs("lucky", current(9).id, 5);
        }
        CommodityDetailActivity detail = detail(current(9).id);
        assertTrue(((TextView) detail.findViewById(R.id.tv_commodity)).getText().toString().startsWith("No.12"));
        tap(detail.findViewById(R.id.rl_past_awards));
        PreviousLotteryActivity history = next(detail, PreviousLotteryActivity.class);
        RecyclerView list = find(history.findViewById(R.id.fl_content), RecyclerView.class);
        waitFor(() -> list.getChildCount() > 0);
        // The history lists the newest draw first, so its top row is No.11, won by the only buyer.
        assertTrue(texts(list.getChildAt(0)).startsWith("No.11\nl\nlucky\n5 entries\nAnnounced at "));
        // Scrolling to row 10 makes the list load more, until the adapter holds 12 rows.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        ((TextView) history.findViewById(R.id.et_search)).setText("3");
        // Searching "3" cuts the list to 2 rows, with No.3 first.
        tap(history.findViewById(R.id.tv_search));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list.getChildAt(0)).startsWith("No.3\n"));
    }

    @Test
    public void winNoticeShowsOnceThenGoesOnOrShares() throws Exception {
        server.settings().setDrawDelayMillis(0);
        User user = login(20);
        // With no draw delay, this buy of 5 fills goods 9's round and draws it at once, leaving
        // the only buyer one unread win.
        buyAs(user, current(9).id, 5);
        assertEquals(1, AccountEndpoints.info(server, user).get("unread_winning_msg"));
        MainActivity main = launch();
        waitFor(() -> wins(main).size() == 1);
        Dialog win = wins(main).get(0);
        assertTrue(texts(win.getWindow().getDecorView()).contains("Gift card 10"));
        // Showing the dialog marks the win read on the server, so the count drops from 1 to 0.
        assertEquals(0, AccountEndpoints.info(server, user).get("unread_winning_msg"));
        tap(win.findViewById(R.id.ll_go_on));
        assertFalse(win.isShowing());
        started(main, PartakeRecordActivity.class);

        // Delivered notices don't come again; two new wins show as one summary, which shares.
        resume(main);
        assertEquals(1, wins(main).size());
        // These two buys cost 13 more coins, 18 in all out of the 20 the login gave.
        buyAs(user, current(9).id, 5);
        buyAs(user, current(10).id, 8);
        resume(main);
        waitFor(() -> wins(main).size() == 2);
        Dialog summary = wins(main).get(1);
        assertTrue(texts(summary.getWindow().getDecorView()).contains("You won several prizes!"));
        tap(summary.findViewById(R.id.ll_share));
        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    @Test
    public void roundsMoveOnByTheClockAndTheSettings() throws Exception {
        Shop shop = server.shop();
        // Setting the start time to now lets the next pass open round 401 for sale.
        shop.round(401).startTime = Shop.now();
        advance();
        assertEquals(Shop.STATUS_SELLING, round(401).status);

        // Full: drawing after the delay, the next issue open once.
        server.settings().setDrawDelayMillis(60_000);
        // Buys of 3 and 7 fill round 301; b's seven numbers run in order from 10000004 to
        // 10000010.
        User a = buyAs("a", 301, 3);
        User b = buyAs("b", 301, 7);
        assertEquals(List.of(10000004, 10000005, 10000006, 10000007, 10000008, 10000009, 10000010), shop.numbers(round(301), b));
        assertEquals(0, a.getCoins());
        assertEquals("Purchase No.1 Gift card", a.getLedger().get(0).title);
        advance();
        Shop.Round drawing = round(301);
        assertEquals(Shop.STATUS_DRAWING, drawing.status);
        // The 60_000 ms delay appears as at least 59 on the Shop.now() clock, which leaves one
        // unit of slack for a tick between the pass and this check.
        assertTrue(drawing.drawTime >= Shop.now() + 59);
        Shop.Round next = current(3);
        assertEquals(2, next.issue);
        // next(drawing) gives back the very object that is selling, so issue 2 was opened once.
        assertSame(next, shop.next(drawing));
        assertEquals(1, shop.waiting(a));
        // A round that is drawing refuses any further buy with code 1003.
        assertEquals(1003, code(() -> shop.buy(a, drawing, 1)));

        // At the draw time: a winner among the sold numbers, with a prize and an unread notice.
        drawing.drawTime = Shop.now();
        advance();
        assertEquals(Shop.STATUS_DRAWN, drawing.status);
        assertTrue(shop.numbers(drawing, drawing.winner).contains(drawing.winnerNumber));
        Shop.Prize prize = shop.prizes().get(0);
        assertSame(drawing.winner, prize.user);
        assertSame(drawing, prize.round);
        assertEquals(1, shop.unreadWins(drawing.winner));
        assertEquals(0, shop.waiting(a));
        // The draw opens no extra issue: goods 3's selling round is still the same issue 2.
        assertSame(next, current(3));

        // Time up and not full: cancelled, the coins refunded, the next issue open.
        User c = buyAs("c", 201, 2);
        // A zero sale time makes round 201 overdue on the next pass. It is put back right after,
        // so only that one pass sees it.
        server.settings().setSaleMillis(0);
        advance();
        server.settings().setSaleMillis(3_600_000);
        assertEquals(Shop.STATUS_CANCELLED, round(201).status);
        assertEquals(2, c.getCoins());
        // Entry 1 is the refund of c's 2 coins, which follows the purchase entry.
        assertEquals(2, c.getLedger().get(1).coin);
        assertEquals("Refund No.1 Earbuds", c.getLedger().get(1).title);
        assertEquals(2, current(2).issue);
        // A cancelled round refuses buys with 1001, while a drawn one still gives 1003.
        assertEquals(1001, code(() -> shop.buy(c, round(201), 1)));
        assertEquals(1003, code(() -> shop.buy(c, drawing, 1)));
    }

    /** The win dialogs shown over this main screen (earlier tests' screens still observe too). */
    private static List<Dialog> wins(MainActivity main) {
        List<Dialog> wins = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context wraps the activity it was built on, so the base context picks out
            // this screen's win dialogs. The shown list keeps dismissed dialogs too, so the count
            // only grows.
            if (dialog instanceof WinDialog && ((ContextWrapper) dialog.getContext()).getBaseContext() == main) {
                wins.add(dialog);
            }
        }
        return wins;
    }

    private void advance() {
        // The shop's pass runs under the server's monitor, so it is serialized with any other code
        // that locks the same object.
        synchronized (server) {
            server.shop().advance();
        }
    }

    private static int code(Runnable call) {
        // assertThrows fails the test unless the call throws an ApiError, and returns it so its
        // code can be compared.
        return assertThrows(ApiError.class, call::run).getCode();
    }

    private void resume(MainActivity main) {
        // A pause then a resume reruns the screen's resume work, and idling the main looper runs
        // what that work posted before the test checks for new dialogs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(main.getMainLooper()).idle();
    }

    /** The goods' round on sale. */
    private Shop.Round current(int goodsId) {
        // The scan keeps the shop's order and returns the first selling round of that goods, or
        // null when none is selling.
        for (Shop.Round round : server.shop().rounds()) {
            if (round.goods.id == goodsId && round.status == Shop.STATUS_SELLING) {
                return round;
            }
        }
        return null;
    }
}
