/*
 * Drives the offer wall activity end to end against a local WallServer on a free port. It opens
 * the wall for a partner, checks the query parameters of the URL the web view loads, reports a
 * lost connection, and pays a tapped offer when the activity closes. Every listener callback is
 * appended to `calls`, so the assertions check both which events fired and their order. `await`
 * runs the main looper until a condition holds or ten seconds pass.
 */
package com.seldara.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorlavik.moneys.app.SelfApplication;
import com.seldara.server.WallServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.offerwall.OfferWallListener;

@RunWith(RobolectricTestRunner.class)
public class OfferWallActivityTest {
    private WallServer server;
    private final List<String> calls = new ArrayList<>();

    @After
    public void stopServer() {
        server.stop();
        // The app keeps its first instance, and Robolectric keeps statics from test to test.
        SelfApplication.instance = null;
    }

    @Test
    public void aPartnerOpensTheWallWithTheCommonParametersReportsLostConnectionAndPaysTappedOffersOnClose() throws Exception {
        // Port 0 lets the system choose a free port; `start` returns the base URL, which the
        // activity is then told to use.
        server = new WallServer(0);
        OfferWallActivity.baseUrl = server.start();
        Application app = RuntimeEnvironment.getApplication();

        // `open` only starts an activity; the test captures that intent and builds the activity
        // from it so the lifecycle can be controlled.
        OfferWallActivity.open(app, "77", new OfferWallListener() {
            public void onOfferWallReward(int i) { calls.add("reward " + i); }
            public void onOfferWallStateChanged(int i) { calls.add("state " + i); }
            public void onOfferWallClosed() { calls.add("closed"); }
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<OfferWallActivity> controller = Robolectric.buildActivity(OfferWallActivity.class, intent).setup();
        // The web view is taken as the first child of the activity's content view.
        WebView webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The URL may load after setup returns, so the test waits before reading it.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);

        Uri wall = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // With the query removed, what remains must be the base URL followed by "wall".
        assertEquals(OfferWallActivity.baseUrl + "wall", wall.buildUpon().clearQuery().toString());
        assertEquals("77", wall.getQueryParameter("appid"));
        assertEquals("com.dorlavik.moneys", wall.getQueryParameter("pkg_id"));
        assertEquals("sdk", wall.getQueryParameter("location"));
        assertNotNull(wall.getQueryParameter("seldara_uid"));
        // The session id sent with the wall must be one the server has recorded.
        assertTrue(server.sessions.containsKey(wall.getQueryParameter("app_session_id")));
        // The advertising id can't be read under Robolectric: tracking counts as limited, no id sent.
        assertEquals("false", wall.getQueryParameter("ad_tracking_enabled"));
        assertFalse(wall.getQueryParameterNames().contains("gaid"));
        // Opening reports exactly one state change so far.
        assertEquals(Arrays.asList("state 1"), calls);

        // Connectivity lost: the broadcast's snapshot says connected, the current state does not.
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // `up` is the snapshot the broadcast carries, while the manager's current wifi state is
        // set to disconnected.
        NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, up));
        // Running the looper delivers the broadcast; the activity reports STATE_OFFLINE because it
        // goes by the current state, not the snapshot.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("state 1", "state " + OfferWallActivity.STATE_OFFLINE), calls);

        // The salt from the wall URL ties the tap to this session on the server.
        String salt = wall.getQueryParameter("salt");
        String offer = OfferWallActivity.baseUrl + "ping?offer=0&salt=" + salt;
        // True means the activity handles the ping itself instead of letting the web view load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, offer));
        await(() -> server.taps.containsKey(salt));
        // Closing the activity is what triggers the payment for the tapped offer, followed by the
        // closed callback.
        controller.pause().stop().destroy();
        await(() -> calls.contains("closed"));
        // The reward amount comes from the server's first offer, matching "offer=0" in the tapped
        // URL.
        assertEquals(Arrays.asList("state 1", "state 2", "reward " + server.offerRewards.get(0), "closed"), calls);
    }

    /**
     * Polls every 20 ms for up to ten seconds; the final assertion fails the test if the condition
     * never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
