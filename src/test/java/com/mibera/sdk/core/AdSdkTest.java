/*
 * Tests the AdSdk singleton against a local MediationServer. They cover a single config request
 * per init, dropping an init that overlaps a running one, ad readiness and show callbacks, IAP
 * reports, and retrying after a failed init. AdSdk, the SdkInitializer flags and SdkConfig.url are
 * static state shared across tests, so setUp resets them and tearDown restores the url. Listeners
 * are dynamic proxies that append each callback to calls. waitFor idles the main looper while
 * polling, because callbacks arrive there from background work.
 */
package com.mibera.sdk.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mibera.MediationServer;

// A plain Application: SelfApplication keeps its first instance, which SelfApplicationTest checks.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkTest {
    private static final String KEY = "app-key";

    /**
     * A process-wide singleton, which is why setUp clears its ad maps before each test.
     */
    private final AdSdk sdk = AdSdk.Holder.INSTANCE;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Read when the test object is created, before setUp replaces the url, so tearDown can restore
     * it.
     */
    private final String defaultUrl = SdkConfig.url;
    private MediationServer server;

    @Before
    public void setUp() throws Exception {
        // An init of an earlier test (SelfApplication's, against the default url) may still be under way.
        waitFor(() -> !SdkInitializer.initializing.get(), 3000);
        // After waiting up to 3 seconds, both flags are forced false so that init starts fresh
        // even if an earlier one is still running.
        SdkInitializer.initializing.set(false);
        SdkInitializer.initialized.set(false);
        sdk.interstitialAds.clear();
        sdk.rewardedVideoAds.clear();
        server = new MediationServer(0);
        // The app KEY offers interstitial "inter" and rewarded video "video"; any other key is
        // unknown to the server.
        server.addApp(KEY, List.of("inter"), List.of("video"));
        SdkConfig.url = server.configUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        SdkConfig.url = defaultUrl;
    }

    @Test
    public void initAsksTheServerOnceAndDropsASecondInitWhileItRuns() throws Exception {
        sdk.init(context, KEY, record("first", InitCallback.class));
        // This init arrives while the first is still running, so it gets no callback at all.
        sdk.init(context, KEY, record("second", InitCallback.class));
        waitFor(sdk::isInitialized);
        // After success, a further init answers onSuccess without a new request, so the server log
        // stays at 1.
        sdk.init(context, KEY, record("third", InitCallback.class));

        assertEquals(List.of("first onSuccess", "third onSuccess"), calls);
        assertEquals(1, server.log.size());
    }

    @Test
    public void preloadedKeysAreReadyAndShowCallTheirListeners() throws Exception {
        sdk.init(context, KEY, null);
        waitFor(sdk::isInitialized);
        sdk.setInterstitialListener("inter", record("i", InterstitialAdListener.class));
        sdk.setRewardedVideoListener("video", record("v", RewardedVideoListener.class));
        // "video" is preloaded only as a rewarded video, so as an interstitial it is not ready,
        // and showing it fails with error code 301 on listener x.
        sdk.setInterstitialListener("video", record("x", InterstitialAdListener.class));
        assertTrue(sdk.isInterstitialReady("inter"));
        assertTrue(sdk.isRewardedVideoReady("video"));
        assertFalse(sdk.isInterstitialReady("video"));

        sdk.showInterstitial("inter");
        sdk.showRewardedVideo("video");
        sdk.showInterstitial("video");

        assertEquals(List.of("i onInterstitialAdShowed inter", "i onInterstitialAdClosed inter",
                "i onInterstitialAdAvailabilityChanged true",
                "v onRewardedVideoAdShowed video", "v onRewardedVideoAdStarted video",
                "v onRewardedVideoAdEnded video", "v onRewardedVideoAdRewarded video",
                "v onRewardedVideoAdClosed video", "v onRewardedVideoAvailabilityChanged true",
                "x onInterstitialAdShowFailed video 301"), calls);
    }

    @Test
    public void iapReportReachesTheServerAndZeroIsNotSent() throws Exception {
        sdk.init(context, KEY, null);
        waitFor(sdk::isInitialized);
        // Zero is dropped, so the log holds 2 entries, the config request and the 1.5 USD report,
        // and the USD total is 1.5.
        sdk.reportIapPurchase(0f, "USD");
        sdk.reportIapPurchase(1.5f, "USD");
        waitFor(() -> server.total(KEY, "USD") > 0);

        assertEquals(1.5, server.total(KEY, "USD"), 1e-6);
        assertEquals(2, server.log.size());
    }

    @Test
    public void initFailureReachesTheCallbackAndALaterInitMayRetry() throws Exception {
        // The unknown key gets onError with code 101 and leaves the SDK uninitialized. Because the
        // init is no longer running, a later init with KEY goes ahead and succeeds.
        sdk.init(context, "unknown-key", record("bad", InitCallback.class));
        waitFor(() -> !calls.isEmpty());
        assertEquals(List.of("bad onError 101"), calls);
        assertFalse(sdk.isInitialized());

        sdk.init(context, KEY, record("retry", InitCallback.class));
        waitFor(sdk::isInitialized);
        assertEquals(List.of("bad onError 101", "retry onSuccess"), calls);
    }

    /** A listener that notes each call with its scene name or error code. */
    private <T> T record(String name, Class<T> type) {
        // Each call is recorded as "name method args". A Scene argument is reduced to getN() and
        // an Error to its code, so "v onRewardedVideoAdShowed video" shows the scene name.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            StringBuilder call = new StringBuilder(name + " " + m.getName());
            // args is null for methods without parameters, so an empty array stands in to keep the
            // loop simple.
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg instanceof Scene ? ((Scene) arg).getN()
                        : arg instanceof Error ? ((Error) arg).getErrorCode() : arg);
            }
            calls.add(call.toString());
            return null;
        }));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 10000);
    }

    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        // Returns at the deadline without failing, so the assertions that follow report a timeout.
        // The 20 ms sleep lets background threads move between idles.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
