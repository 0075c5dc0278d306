package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rennevan.supertreasure.model.BaseRetrofit;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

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
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
