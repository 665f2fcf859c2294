/*
 * Base class for Robolectric tests that run the app against a stub server, started once per JVM.
 * Before each test it starts the server only if the "salon.server" system property is unset and
 * stores the server's url there, signs in as client slc-1001, and registers PicassoProvider. After
 * each test it waits until the AsyncTask pool is idle. waitFor is the shared helper that
 * subclasses use to wait for replies: it idles the main looper, polls a condition every 20 ms and
 * fails after 10 seconds.
 */
package com.fenvarix.williamrobertsalon;

import android.os.AsyncTask;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.SignIn;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against one stub server per JVM, signed in as a client of its data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    protected static final String DATA = "stubs/server/salon-data.json";

    @Before
    public void signIn() {
        // System properties outlive a single test, so later tests in the same JVM find the url
        // already set and reuse the server instead of starting another.
        if (System.getProperty("salon.server") == null) {
            System.setProperty("salon.server", StubServer.start(DATA).url());
        }
        SignIn.signIn(RuntimeEnvironment.getApplication(), "slc-1001");
        // Android creates the manifest's providers at start; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Lets the last test's server calls finish before the next test starts. */
    @After
    public void drain() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both checks are needed because a queued task that has not started yet leaves the active
        // count at zero.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    /** Idles the main looper, where replies arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before each check, so replies posted to the main thread have
            // run. A condition that is already true returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // fail throws an AssertionError, which is what ends the loop on timeout.
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
