/*
 * Helpers for Robolectric tests. They start the local ShopServer and point the app's "dm_config"
 * server setting at it, store a login, and run the paused main looper while background threads
 * finish. The waits poll with short sleeps because downloads and server calls run on real threads,
 * which post their results to the main looper.
 */
package com.cydelix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/** Starts the server stand-in for a test and waits for the main looper's work. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A started server on a free port, with the app's settings pointed at it. */
    public static ShopServer startServer() throws IOException {
        // The server reads its data from stubs/server/data, relative to the working directory.
        ShopServer server = new ShopServer(new File("stubs/server/data"), 0).start();
        // commit, not apply, so the value is written before this method returns. ConfigUtils then
        // prefers it over the bundled asset.
        RuntimeEnvironment.getApplication().getSharedPreferences("dm_config", Context.MODE_PRIVATE)
                .edit().putString("dm_config_server", server.address()).commit();
        return server;
    }

    /** Stores the seeded user's login, as the sign-in screen would. */
    public static void login() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .edit().putString("uid", "1").putString("token", "token-1").commit();
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // With Robolectric's paused looper, posted main-thread work runs only when the looper
            // is idled, so each round runs whatever background threads have posted so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a final round can still pass just
            // after 10 s.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Sets the interrupt flag again before failing the test.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending background work finish and runs what it posted. */
    public static void idle() {
        // A fixed 300 ms window, with no condition that could end it early.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
