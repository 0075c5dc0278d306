package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.rennevan.supertreasure.model.BaseRetrofit;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.StartActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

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
    }

    @After
    public void stopServer() {
        server.stop();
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
