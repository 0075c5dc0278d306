/*
 * Checks the goods screen reached from the main tab bar. The kind strip and the ViewPager move
 * together, and each page lists the server's selling rounds. The pages support paging, sorting by
 * remaining, demand and newest, pull-to-refresh, and a row tap that opens the round. Lists are
 * read through title(), which polls the first row, and some results are compared with what the
 * backend's shop returns.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommodityTest extends AppTestBase {

    @Test
    public void goodsByKindSortAndPage() throws Exception {
        // 148 entries of round 1201 make it the hottest, with its bar at 148 of a 150 maximum.
        buyAs("fan", 1201, 148);
        MainActivity main = launch();
        tap(main.findViewById(R.id.main_but_layout_commodity));
        RecyclerView kinds = main.findViewById(R.id.rv_commodity_type_list);
        ViewPager pager = main.findViewById(R.id.commodity_view_pager);
        waitFor(() -> kinds.getChildCount() == 4 && pager.getAdapter() != null);
        assertEquals("All\nPhones\nGadgets\nGift cards\n", texts(kinds));

        // The strip and the pages move together.
        tap(kinds.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        // Moving the pager back to page 0 must move the highlight as well: kind 0 selected, kind 2
        // back to normal.
        pager.setCurrentItem(0);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(R.drawable.shape_commodity_select_bg_sel, shadowOf(kinds.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_commodity_select_bg_nor, shadowOf(kinds.getChildAt(2).getBackground()).getCreatedFromResId());

        // Page "All": ten rows, then the eleventh by load-more; the hottest first, its bar past 100.
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = page.findViewById(R.id.commodity_child_rv);
        waitFor(() -> title(list).equals("Tablet 10-inch"));
        ProgressBar bar = list.getChildAt(0).findViewById(R.id.pb_progress);
        assertEquals(150, bar.getMax());
        assertEquals(148, bar.getProgress());
        // The adapter counts one item more than the rows, so 11 means ten rows; scrolling to index
        // 10 loads the next page and raises the count to 12.
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);

        // Remaining up, then down; demand up; newest. Each with the server's order and arrows.
        ImageView remainArrow = page.findViewById(R.id.iv_remain_sort);
        tap(page.findViewById(R.id.layout_remain));
        // The first remaining tap sorts up, keeps the tablet on top and starts again from one page
        // of 11.
        waitFor(() -> title(list).equals("Tablet 10-inch") && list.getAdapter().getItemCount() == 11);
        assertEquals(R.mipmap.sort_up, shadowOf(remainArrow.getDrawable()).getCreatedFromResId());
        tap(page.findViewById(R.id.layout_remain));
        waitFor(() -> title(list).equals("Smartphone X 128 GB"));
        assertEquals(R.mipmap.sort_down, shadowOf(remainArrow.getDrawable()).getCreatedFromResId());
        tap(page.findViewById(R.id.layout_demand));
        waitFor(() -> title(list).equals("Gift card 10"));
        tap(page.findViewById(R.id.layout_newest));
        // Newest is compared with the shop's own list for kind 0 and sort code 2_1, not with a
        // fixed title.
        waitFor(() -> title(list).equals(server.shop().selling(0, "2_1").get(0).goods.title));

        // Pull-to-refresh shows new sales; a row opens its round.
        buyAs("fan2", 101, 30);
        pull(page.findViewById(R.id.commodity_child_refresh));
        // Round 101 just had 30 entries bought, so after the refresh its row shows 70 remaining.
        waitFor(() -> texts(list.getChildAt(0)).contains("Remaining: 70"));
        tap(list.getChildAt(0).findViewById(R.id.ll_content));
        assertEquals(101, ActivityJumpUtils.getData(started(main, CommodityDetailActivity.class)).getInt("id"));

        // Page "Gadgets" lists that kind only.
        RecyclerView gadgets = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.commodity_child_rv);
        waitFor(() -> gadgets.getAdapter() != null);
        // The gadgets page holds the shop's kind 2 rounds under sort 1_1, plus the one extra item.
        assertEquals(server.shop().selling(2, "1_1").size() + 1, gadgets.getAdapter().getItemCount());
    }

    /**
     * Returns an empty string while the list has no rows, so waitFor can poll it before the first
     * page arrives.
     */
    private static String title(RecyclerView list) {
        View row = list.getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_goods_desc)).getText().toString();
    }
}
