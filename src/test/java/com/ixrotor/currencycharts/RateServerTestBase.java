package com.ixrotor.currencycharts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import ratestub.RateServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the rate stand-in and runs its AsyncTasks on a queue that settle() drains,
 * so each test sees the loads finish after the UI step that started them.
 */
public abstract class RateServerTestBase {

    private static RateServer server;
    private PausedExecutorService executor;

    @BeforeClass
    public static void startServer() throws IOException {
        server = RateServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        CurrencyRates.serverAddress = server.address();
        CurrencyRates2.serverAddress = server.address();
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Runs the queued background work and what it posts back to the main thread. */
    void settle() {
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
