package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.rennevan.supertreasure.advertising.AdManager;
import com.rennevan.supertreasure.advertising.VideoCacheManager;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.activity.BaseParentActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.StartActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.User;

/**
 * Starts the backend replacement for each test and points the app's clients at it.
 */
public abstract class AppTestBase {

    protected BackendServer server;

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
        setStatic(AdManager.class, "adManager", null);
        setStatic(VideoCacheManager.class, "mContext", RuntimeEnvironment.getApplication());
        setStatic(FileProvider.class, "sCache", new HashMap<>());
        ((List<?>) getStatic(BaseParentActivity.class, "mActivities")).clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // The next test's application asks the stand-in for the push token again and reports it.
        setStatic(BaseApplication.class, "mPushToken", null);
    }

    private static Object getStatic(Class<?> cls, String name) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
     * Starts the app as the launcher does: MainActivity opens the splash, which runs until it
     * closes itself. Returns the main screen.
     */
    protected MainActivity launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, splashIntent).setup().get();
        waitFor(splash::isFinishing);
        return main;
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
}
