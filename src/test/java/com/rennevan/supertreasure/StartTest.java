/*
 * Launches the app and waits until the home tab shows the title of the first goods that the
 * server's shop sells for 1_1. It then checks that the goods-name view is visible.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rennevan.supertreasure.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void launcherEndsOnTheHomeTabWithTheRecommendedRound() throws Exception {
        MainActivity main = launch();

        String title = server.shop().selling(0, "1_1").get(0).goods.title;
        TextView goodsName = main.findViewById(R.id.tv_goods_name);
        waitFor(() -> goodsName.getText().toString().contains(title));
        assertTrue(goodsName.isShown());
    }
}
