package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Shop;
import backend.User;

/**
 * Helpers of the goods and draws tests: screens started by a tap, a pull-to-refresh gesture, the
 * texts on screen, and entries bought on the server by other players.
 */
public abstract class RoundTestBase extends AppTestBase {

    /** FileProvider keeps the file roots of the first test that shared; each test has new dirs. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The intent that the activity started last, after checking the started class. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the activity that the given one started last, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Opens the screen as ActivityJumpUtils does, with the data bundle under DATA. */
    protected static <T extends Activity> T open(Class<T> type, Bundle data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(ActivityJumpUtils.DATA, data);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the round's detail (jump 7) and waits for its title. */
    protected CommodityDetailActivity detail(int id) throws InterruptedException {
        Bundle data = new Bundle();
        data.putInt("id", id);
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, data);
        TextView title = detail.findViewById(R.id.tv_commodity);
        waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    protected static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    /** Taps the view and runs what the tap posted (ButterKnife takes no second tap before that). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Drags the view's content down past the header and lets go. */
    protected static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** The texts of the shown text views under root, one a line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root.isShown() && root instanceof TextView) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The first view of the type under root (depth first), or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Another player (with just the coins) buys count entries of the round on the server. */
    protected User buyAs(String name, int roundId, int count) {
        User user = server.accounts().create();
        user.setUsername(name);
        user.setCoins(count);
        return buyAs(user, roundId, count);
    }

    protected User buyAs(User user, int roundId, int count) {
        synchronized (server) {
            server.shop().buy(user, server.shop().round(roundId), count);
        }
        return user;
    }

    protected Shop.Round round(int id) {
        return server.shop().round(id);
    }
}
