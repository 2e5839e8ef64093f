package com.dorlavik.moneys;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.settings.Endpoints;
import server.AppServer;

/**
 * Points the app at a fresh server stand-in on loopback, and waits for its replies, which arrive on
 * the main looper.
 */
public final class AppTestSupport {
    private static AppServer server;

    private AppTestSupport() {}

    /**
     * Starts a new stand-in, so each test begins from the data file. The last one stops only once
     * the new one holds its port, so a late call of an earlier test never reaches the new one.
     */
    public static synchronized AppServer server() {
        AppServer last = server;
        server = AppServer.start();
        if (last != null) {
            last.stop();
        }
        // Every client setting follows the new server's address, so no request goes to the stopped
        // one.
        ApiClient.baseUrl = server.url();
        Endpoints.updateUrl = server.url() + "update";
        Endpoints.apiUrl = server.url() + "location";
        return server;
    }

    /** Idles the main looper until done holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Replies are posted to the main looper, so idling it delivers them before done is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("the condition did not hold within ten seconds");
            }
            try {
                // The short sleep gives background threads time to finish their requests between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
