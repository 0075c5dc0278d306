/*
 * Robolectric tests for the home tab: its winner list, recommended round, popular grid, banners
 * and quick buy. Each test sets up the shop through buys or seed changes, launches the main screen
 * and waits until the rendered text matches the server's state. Taps on home views are checked by
 * the activity they start, read back through ActivityJumpUtils, or by which tab fragment is
 * visible. The last test detaches and reattaches the home fragment to check the view count of the
 * content root.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.PartakeRecordActivity;
import com.rennevan.supertreasure.ui.activity.PayStatusActivity;
import com.rennevan.supertreasure.ui.activity.PlayIntroductionActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.User;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsWinnersTheRecommendedRoundAndThePopularGrid() throws Exception {
        server.settings().setDrawDelayMillis(0);
        // The draw delay is zero, so lucky's 10 fill round 301 and draw it at once, giving the
        // winner line. fan's 37 leave 63 of round 101's 100.
        buyAs("lucky", 301, 10);
        buyAs("fan", 101, 37);
        login(5);
        MainActivity main = launch();
        View home = main.findViewById(R.id.srl_refresh);
        waitFor(() -> texts(home).contains("Remaining: 63"));

        String shown = texts(home);
        assertTrue(shown.contains("lucky won Gift card 50"));
        assertTrue(shown.contains("No.1") && shown.contains("Smartphone X 128 GB") && shown.contains("Total needed: 100"));
        ProgressBar progress = main.findViewById(R.id.pb_progress);
        // The progress bar is scaled to the round's total need, 100, and shows the 37 sold.
        assertEquals(100, progress.getMax());
        assertEquals(37, progress.getProgress());
        RecyclerView grid = main.findViewById(R.id.rv_popular_product_list);
        // The grid holds one item for each round the shop lists as selling for that query.
        assertEquals(server.shop().selling(0, "1_1").size(), grid.getAdapter().getItemCount());
        // The seed's welcome notice is unread.
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_red_point).getVisibility());

        // Pull-to-refresh shows what the server holds now.
        buyAs("fan2", 101, 3);
        // Pulling reloads from the server, so fan2's 3 bring the remaining count from 63 to 60.
        pull(home);
        waitFor(() -> texts(home).contains("Remaining: 60"));

        tap(grid.getChildAt(1).findViewById(R.id.ll_content));
        assertEquals(server.shop().selling(0, "1_1").get(1).id,
                ActivityJumpUtils.getData(started(main, CommodityDetailActivity.class)).getInt("id"));

        // Banner 1 opens its round (type 7), banner 2 switches to the goods tab (type 4).
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Every banner page is tapped in turn. The first starts the detail screen for round 101,
        // and the second switches the main screen to the goods tab.
        for (int i = 0; i < pages.getChildCount(); i++) {
            tap(pages.getChildAt(i));
        }
        assertEquals(101, ActivityJumpUtils.getData(started(main, CommodityDetailActivity.class)).getInt("id"));
        waitFor(() -> tab(main, MainActivity.FRAGMENT_TYPE_COMMODITY) != null && !tab(main, MainActivity.FRAGMENT_TYPE_COMMODITY).isHidden());

        tap(main.findViewById(R.id.main_but_layout_home));
        waitFor(() -> tab(main, MainActivity.FRAGMENT_TYPE_COMMODITY).isHidden());
        // From the home tab, "more" leads back to the goods tab.
        tap(main.findViewById(R.id.tv_more));
        waitFor(() -> !tab(main, MainActivity.FRAGMENT_TYPE_COMMODITY).isHidden());

        tap(main.findViewById(R.id.rl_participation_record));
        // Record type 0 is the type that the participation record entry passes.
        assertEquals(0, ActivityJumpUtils.getData(started(main, PartakeRecordActivity.class)).getInt("record_type"));
        tap(main.findViewById(R.id.rl_introduction_to_play));
        PlayIntroductionActivity rules = next(main, PlayIntroductionActivity.class);
        assertTrue(texts(rules.getWindow().getDecorView()).contains(rules.getString(R.string.play_introduction_content)));
    }

    @Test
    public void quickBuyLeadsToLoginThenPaysTheRecommendedRound() throws Exception {
        MainActivity main = launch();
        TextView pay = main.findViewById(R.id.tv_pay_coins);
        TextView count = main.findViewById(R.id.et_input_num);
        waitFor(() -> texts(main.findViewById(R.id.rl_recommend)).contains("Remaining: 100"));
        // Reducing from 1 leaves the count at 1, so two adds make it 3.
        tap(main.findViewById(R.id.iv_reduce));
        assertEquals("1", count.getText().toString());
        tap(main.findViewById(R.id.iv_add));
        tap(main.findViewById(R.id.iv_add));
        assertEquals("Pay 3 coins", pay.getText().toString());
        // With no user logged in, paying leads to the login screen.
        tap(pay);
        started(main, LoginActivity.class);

        User user = login(10);
        count.setText("4");
        assertEquals("Pay 4 coins", pay.getText().toString());
        tap(pay);
        PayStatusActivity status = next(main, PayStatusActivity.class);
        waitFor(() -> texts(status.getWindow().getDecorView()).contains("You joined 4 times"));
        // Four coins are taken from the 10 the login gave, leaving 6, and the round's join count
        // becomes 4.
        assertEquals(6, user.getCoins());
        assertEquals(4, round(101).hasJoinnum);

        tap(status.findViewById(R.id.tv_red));
        // The red button closes the status screen, and home then shows the new remaining count,
        // 100 − 4 = 96.
        assertTrue(status.isFinishing());
        waitFor(() -> texts(main.findViewById(R.id.rl_recommend)).contains("Remaining: 96"));
    }

    @Test
    public void withoutBannersHomeShowsAndATypedZeroPaysTheOneTheLabelShows() throws Exception {
        server.seed().remove("banners");
        User user = login(10);
        MainActivity main = launch();
        TextView pay = main.findViewById(R.id.tv_pay_coins);
        waitFor(() -> texts(main.findViewById(R.id.rl_recommend)).contains("Remaining: 100"));

        ((TextView) main.findViewById(R.id.et_input_num)).setText("0");
        // A typed 0 is shown as a payment of 1, and the buy charges that 1 coin, leaving 9 of 10.
        assertEquals("Pay 1 coins", pay.getText().toString());
        tap(pay);
        PayStatusActivity status = next(main, PayStatusActivity.class);
        waitFor(() -> texts(status.getWindow().getDecorView()).contains("You joined 1 times"));
        assertEquals(9, user.getCoins());
    }

    @Test
    public void aTabWhoseViewIsRebuiltLeavesNoExtraSpinner() throws Exception {
        MainActivity main = launch();
        ViewGroup root = main.findViewById(android.R.id.content);
        int views = root.getChildCount();
        Fragment home = tab(main, MainActivity.FRAGMENT_TYPE_HOME);
        // Detaching and reattaching rebuilds the fragment's view, which is the case where an extra
        // spinner could be added to the content root.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(views, root.getChildCount());
    }
}
