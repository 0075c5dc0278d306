package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rennevan.supertreasure.advertising.AdManager;
import com.rennevan.supertreasure.advertising.VideoCacheManager;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.activity.BaseParentActivity;
import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.StartActivity;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Shop;
import backend.User;

/**
 * Starts the backend replacement for each test and points the app's clients at it.
 */
public abstract class AppTestBase {

    protected BackendServer server;
    /** The main screen of the last splash() or launch(). */
    protected MainActivity mMain;
    /** The screens started through start(), destroyed after the test so their observers go too. */
    protected final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void startServer() {
        server = new BackendServer().start();
        BaseRetrofit.setBaseUrl(server.url(), true);
        BaseRetrofit.setAdHost(server.url());
        // The app's statics (and FileProvider's cache of the last application's folders) outlive
        // one test's application.
        BaseApplication.isLogin = false;
        BaseApplication.clearVersionCheckBean();
        UserInfoModel.setUserInfo(null);
        ReflectionHelpers.setStaticField(AdManager.class, "adManager", null);
        ReflectionHelpers.setStaticField(VideoCacheManager.class, "mContext", RuntimeEnvironment.getApplication());
        // FileProvider keeps the roots it resolved first, in another test's data directory.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ((List<?>) ReflectionHelpers.getStaticField(BaseParentActivity.class, "mActivities")).clear();
    }

    @After
    public void stopServer() {
        // Runs what the last tap left queued, among it ButterKnife's re-enabling of debounced
        // clicks, which would otherwise stay off for the next test in this JVM.
        shadowOf(getMainLooper()).idle();
        // LiveEventBus outlives the test: a screen left alive would still answer its events.
        for (ActivityController<?> screen : mScreens) {
            screen.destroy();
        }
        server.stop();
        // The next test's application asks the stand-in for the push token again and reports it.
        ReflectionHelpers.setStaticField(BaseApplication.class, "mPushToken", null);
    }

    /**
     * Makes an account on the server and signs it in through the app's email login, keeping the
     * user as LoginActivity does.
     */
    protected User login(int coins) throws InterruptedException {
        User user = server.accounts().create();
        user.setUsername("player");
        user.setEmail("player@example.com");
        user.setPassword("secret1");
        user.setCoins(coins);
        AtomicReference<BaseModel> reply = new AtomicReference<>();
        UserInfoModel.loginEmail(user.getEmail(), user.getPassword(), new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                reply.set(model);
            }

            @Override
            public void onGetDataFailure(String message) {
            }

            @Override
            public void onHttpException(int code, String message) {
            }
        });
        waitFor(() -> reply.get() != null);
        UserInfoModel.setUserInfo((UserInfoModel) reply.get());
        BaseApplication.getSpUtil().putString("SAVE_LAST_LOGIN_TYPE", "email");
        BaseApplication.isLogin = true;
        return user;
    }

    /**
     * Fires the launcher intent: MainActivity (kept in mMain) opens the splash, returned running.
     */
    protected StartActivity splash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        mMain = start(MainActivity.class, intent);
        return start(StartActivity.class, shadowOf(mMain).getNextStartedActivity());
    }

    /**
     * Starts the app as the launcher does, until the splash closes itself. Returns the main screen.
     */
    protected MainActivity launch() throws InterruptedException {
        StartActivity splash = splash();
        waitFor(splash::isFinishing);
        return mMain;
    }

    /**
     * Runs the main looper, its clock following the real one, until the condition holds, for at
     * most ten seconds.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The reply code of a call made through the app's own client and session. */
    protected static int code(Observable<? extends BaseModel> call) {
        return call.blockingFirst().getCode();
    }

    /** Opens a screen as ActivityJumpUtils.jump does from another one, and returns it resumed. */
    protected <T extends Activity> T open(Class<T> screen, int jumpType, Bundle data) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJumpUtils.jump(from, jumpType, data);
        return start(screen, shadowOf(from).getNextStartedActivity());
    }

    /** Starts a screen with the intent another one made, and returns it resumed. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }

    /** Taps a view; the looper then runs, as between two real taps. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Pulls a pull-to-refresh layout down and lets go. */
    protected static void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 1000, 0));
        }
    }

    /** The list row that holds this view. */
    protected static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view with exactly this text under root, or null. */
    protected static TextView shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with this id; the looper then runs, as between two real taps. */
    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The intent that the activity started last, after checking the started class. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the activity to start another one and opens that one, which must be of type cls. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(cls, started(from, cls));
    }

    /** Waits for a dialog with that title and returns it. */
    protected Dialog dialog(int titleId) throws InterruptedException {
        String title = string(titleId);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_title)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the round's detail (jump 7) and waits for its title. */
    protected CommodityDetailActivity detail(int id) throws InterruptedException {
        Bundle data = new Bundle();
        data.putInt("id", id);
        CommodityDetailActivity detail = open(CommodityDetailActivity.class, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_DETAIL, data);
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

    /** An account on the server with an email and a password, not signed in. */
    protected User account(String email, String password) {
        User user = server.accounts().create();
        user.setUsername(email.substring(0, email.indexOf('@')));
        user.setEmail(email);
        user.setPassword(password);
        return user;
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
