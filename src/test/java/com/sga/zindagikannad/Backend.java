/*
 * A JUnit rule that starts StubBackend on port 0 before each test, publishes its URL in the
 * backend.url property and stops it afterwards. waitFor drives Robolectric's main looper, so
 * responses delivered there are processed while a condition is polled.
 */
package com.sga.zindagikannad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubBackend;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/** Runs the stub backend on a free port for one test, with the app pointed at it. */
public class Backend extends ExternalResource {
    public StubBackend server;

    @Override
    protected void before() throws Throwable {
        server = StubBackend.start(0);
        System.setProperty("backend.url", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 1000; tries++) {
            // The looper is idled before each check, so it is drained once even when the condition
            // already holds. A thousand tries with 10 ms sleeps make up the ten seconds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
