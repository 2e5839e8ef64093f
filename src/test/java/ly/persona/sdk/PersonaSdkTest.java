/*
 * Runs the ads SDK under Robolectric against a local AdServer that serves the data in
 * stubs/persona/data, with `Environment.PROD.url` pointed at it. `setUp` clears the static state
 * the SDK keeps (its singletons, instance maps, campaign cache and alarm flag), so each test
 * starts with the SDK uninitialised. `tearDown` waits for both task executors to go idle before it
 * stops the server. Errors reach the tests through `listener`, which appends them to `errors`, and
 * `hasError` matches them by code and message. Assertions check the server's per-event counts, the
 * files the cache writes, and the shadows of activities, web views, the media player and the alarm
 * manager.
 */
package ly.persona.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ad.data.ErrorWrapper;
import ad.util.AndroidUtilsKt;
import ad.util.TaskScheduler;
import ads.client.core.AdInstance;
import ads.client.core.AdPlacement;
import ads.client.core.AdSdk;
import ads.client.core.CampaignAd;
import ads.client.core.CampaignCache;
import ads.client.core.CampaignResponse;
import ads.client.core.EndCardDownloadTask;
import ads.client.core.Environment;
import ads.client.core.OfferWallAd;
import ads.client.core.ServiceLocator;
import app.reward.ui.ThrowableHandler;
import persona.AdServer;

/** The ads SDK against its server stand-in: one test per job, then the error paths it checks. */
@RunWith(RobolectricTestRunner.class)
public class PersonaSdkTest {
    /**
     * The key the server accepts; tests that need a refusal use "unknown-key" instead.
     */
    static final String KEY = "demo-sdk-key";
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because errors arrive from executor threads while the test thread iterates
     * over them in `hasError`.
     */
    final List<Throwable> errors = new CopyOnWriteArrayList<>();
    final ThrowableHandler listener = new ThrowableHandler() {
        @Override
        public void handleError(Throwable t) {
            errors.add(t);
        }
    };
    AdServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; its URL replaces the production URL before anything runs.
        server = new AdServer(new File("stubs/persona/data")).start();
        Environment.PROD.url = server.url();
        AdSdk.instance = null;
        ServiceLocator.instance = null;
        CampaignAd.instances.clear();
        OfferWallAd.instances.clear();
        AdPlacement.instances.clear();
        AdInstance.instances.clear();
        CampaignCache.globalCache.clear();
        // Starts off; initialising turns it on, as the first test checks.
        CampaignCache.autoRefresh = false;
        CampaignAlarmReceiver.timerStarted = false;
    }

    @After
    public void tearDown() throws Exception {
        // Background init and loads finish against this test's server before the next test resets
        // the SDK's statics.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) TaskScheduler.scheduledExecutor;
        // Two passes, so that work one executor passes to the other during the first pass is also
        // waited for. The empty task submitted to the single executor waits until the work queued
        // ahead of it has run.
        for (int i = 0; i < 2; i++) {
            while (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) Thread.sleep(20);
            ((ExecutorService) TaskScheduler.singleExecutor).submit(() -> { }).get();
        }
        server.stop();
        // The application keeps its first instance in a static that outlives this test's application.
        com.dorlavik.moneys.app.SelfApplication.instance = null;
    }

    /**
     * Runs the main looper between checks so that callbacks posted there can complete. It fails
     * with "timed out" after 30 seconds.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The listener is attached before any load or show, so errors from the very first call are
     * recorded.
     */
    CampaignAd ad(String placement) {
        CampaignAd ad = CampaignAd.getInstance(placement);
        ad.listener = listener;
        return ad;
    }

    /**
     * Both placements are registered before `initialize`, so the initial caching fills them; the
     * helper returns once both report loaded.
     */
    void initAndCache() throws InterruptedException {
        CampaignAd video = ad("reward_video"), playable = ad("interstitial");
        AdSdk.initialize(app, KEY);
        await(() -> video.isLoaded && playable.isLoaded);
    }

    /**
     * A wrapped error matches on code and message. Any other throwable matches only when the code
     * is negative; for example, `hasError(-1, "No ads available now")` matches a plain exception
     * with that message.
     */
    boolean hasError(int code, String message) {
        for (Throwable t : errors) {
            if (t instanceof ErrorWrapper ? ((ErrorWrapper) t).code == code && message.equals(t.getMessage())
                    : code < 0 && message.equals(t.getMessage())) return true;
        }
        return false;
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void initFetchesTheConfigAndCachesEachConfiguredUnit() throws Exception {
        initAndCache();
        assertTrue(CampaignCache.autoRefresh);
        CampaignAd video = CampaignAd.getInstance("reward_video");
        // The video is stored as a real file on disk.
        assertTrue(new File(video.getVideoUri().getPath()).isFile());
        String endCard = video.getContent();
        assertTrue(endCard, endCard.contains("Impression " + video.getImpressionId()));
        // The end card's stylesheet link points to a local file under video1/files.
        assertTrue(endCard, endCard.matches("(?s).*href=\"file://[^\"]*/video1/files/endcard.css\".*"));
        String page = CampaignAd.getInstance("interstitial").getContent();
        assertTrue(page, page.startsWith("file://") && page.endsWith("/playable1/index.html"));
        String html = read(page.substring(7));
        // Takes the path out of the stylesheet's file link, then checks that this file exists.
        String css = html.replaceAll("(?s).*href=\"file://([^\"]*)\".*", "$1");
        assertTrue(html, new File(css).isFile());
    }

    @Test
    public void playableShowsWithACountdownAndReportsShownClickAndFinish() throws Exception {
        initAndCache();
        CampaignAd ad = CampaignAd.getInstance("interstitial");
        ad.show(app);
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(CampaignPlayableActivity.class.getName(), intent.getComponent().getClassName());
        CampaignPlayableActivity activity = Robolectric.buildActivity(CampaignPlayableActivity.class, intent).setup().get();
        assertEquals(ad.getContent(), shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.closeButton.getVisibility());
        // After 2 seconds the countdown shows 3 and the close button is still hidden; after 3 more
        // seconds the button appears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("3", activity.countdownText.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());
        await(() -> server.count("started", "interstitial") == 1);

        activity.reportClick();
        // A click opens the campaign's store link.
        assertEquals("market://details?id=com.example.puzzle", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.reportFinished();
        await(() -> server.count("click", "interstitial") == 1 && server.count("finished", "interstitial") == 1);
        activity.closeFromButton();
        // Running the looper lets the close complete before the test checks that the activity is
        // finishing.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingAShownAdLoadsTheNextCampaign() throws Exception {
        initAndCache();
        CampaignAd ad = CampaignAd.getInstance("interstitial");
        ad.show(app);
        ActivityController<CampaignPlayableActivity> shown = Robolectric.buildActivity(CampaignPlayableActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup();
        // Going back closes the ad. The cache then holds two entries, and the second campaign
        // becomes current with its page on disk.
        shown.get().onBackPressed();
        await(() -> ad.cache.entries.size() == 2);
        shown.destroy();
        assertEquals("playable-2", ad.cache.getCurrent().id);
        assertTrue(new File(ad.getContent().substring(7)).isFile());
    }

    @Test
    public void videoPlaysThenShowsItsEndCard() throws Exception {
        initAndCache();
        CampaignAd ad = CampaignAd.getInstance("reward_video");
        // Gives the cached video a length of 6000 ms, so the shadow player can prepare it and
        // finish it later.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ad.getVideoUri()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        ad.show(app);
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        CampaignVideoActivity activity = Robolectric.buildActivity(CampaignVideoActivity.class, intent).setup().get();
        SurfaceHolder holder = shadowOf(activity.videoSurface).getFakeSurfaceHolder();
        // There is no real surface, so the callbacks are called by hand to start playback.
        for (SurfaceHolder.Callback callback : shadowOf(activity.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(activity.mediaPlayer.isPlaying());
        // The end card is already loaded into the web view while it stays invisible during
        // playback.
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        String endCard = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(endCard.contains(ad.getImpressionId()));
        await(() -> server.count("started", "reward_video") == 1);

        // Moving 6 seconds ahead ends the 6000 ms video: the player is hidden, the end card is
        // shown, and "finished" and "rewarded" are reported.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.videoContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        await(() -> server.count("finished", "reward_video") == 1 && server.count("rewarded", "reward_video") == 1);
    }

    @Test
    public void nativeClickPageTracksTheClickAndLeavesForTheStore() throws Exception {
        initAndCache();
        String store = "market://details?id=com.example.runner";
        String tracking = server.url() + "/track/native?appId=com.example.runner";
        // The tracking page is loaded first, and the server counts it as a click for this app id.
        Intent intent = new Intent(app, NativeAdActivity.class).putExtra("trackingUrl", tracking)
                .putExtra("appId", "com.example.runner").putExtra("placementId", "native");
        NativeAdActivity activity = Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
        assertEquals(tracking, shadowOf(activity.webView).getLastLoadedUrl());
        await(() -> server.count("click", "com.example.runner") == 1);
        // When the store link arrives and the intent has an app id, the activity finishes without
        // starting any other activity.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, store);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without the app id, the same store link is opened as an activity instead.
        intent.removeExtra("appId");
        activity = Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, store);
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void offerWallOpensThePartnersWallPage() throws Exception {
        OfferWallAd.getInstance("wall").listener = listener;
        OfferWallAd.open(app, KEY, "wall");
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        OfferWallActivity activity = Robolectric.buildActivity(OfferWallActivity.class, intent).setup().get();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/offerwall/wall?appId=" + KEY + "&userId="));
        // Fetches the page directly from the server to check that it holds the offer list.
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes()).contains("Example Runner"));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // At 60 percent progress the progress bar is hidden.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 60);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        WebView web = activity.webView;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.puzzle"));
        assertEquals("market://details?id=com.example.puzzle", shadowOf(activity).getNextStartedActivity().getDataString());
        // A load error is reported with code 3, but the activity stays open.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        assertTrue(hasError(3, "Error while loading"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void popupPlaceholderIsNeverReadySoItReportsAndCloses() {
        // A popup placement registered by hand. Its activity reports code 1 and finishes at once.
        AdInstance popup = new AdInstance();
        popup.placementId = "popup";
        popup.listener = listener;
        AdInstance.instances.put("popup", popup);
        Activity activity = Robolectric.buildActivity(PopupOfferActivity.class,
                new Intent(app, PopupOfferActivity.class).putExtra("PopupOfferAd", "popup")).setup().get();
        assertTrue(hasError(1, "placementId should not be empty."));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadSetsAnHourlyAlarmThatLoadsAgain() throws Exception {
        initAndCache();
        CampaignAd bonus = ad("bonus_video");
        // Opens and closes a socket to get a port that nothing listens on, so this load fails to
        // connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            Environment.PROD.url = "http://127.0.0.1:" + closed.getLocalPort() + "/api";
        }
        bonus.loadAd(1);
        await(() -> hasError(-1, "No ads available now"));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The retry alarm repeats every 3600000 ms, which is one hour.
        assertEquals(3600000L, alarm.interval);

        Environment.PROD.url = server.url();
        // Firing the alarm's intent by hand, after the URL has been restored, runs the load again
        // and this time it succeeds.
        alarm.operation.send();
        await(() -> bonus.isLoaded);
        assertTrue(new File(bonus.getVideoUri().getPath()).isFile());
    }

    @Test
    public void loadAndShowNeedTheSdkInitialisedFirst() {
        CampaignAd ad = ad("reward_video");
        // Without `initialize`, a load reports code 1. `show` still starts an activity, which
        // reports its own error and finishes.
        ad.loadAd(1);
        shadowOf(getMainLooper()).idle();
        assertTrue(hasError(1, "You should initialize sdk first."));
        ad.show(app);
        Activity activity = Robolectric.buildActivity(CampaignPlayableActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();
        assertTrue(hasError(1, "Use load() first before show()"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badKeyOrIdsAreRefused() throws Exception {
        AdSdk.initialize(app, "unknown-key");
        // The server records the refused key.
        await(() -> !server.errors.isEmpty());
        ad("reward_video").loadAd(1);
        await(() -> hasError(1, "You should initialize sdk first."));
        ad("").loadAd(1);
        // A count of 4 is outside the allowed range of 1 to 3.
        ad("reward_video").loadAd(4);
        shadowOf(getMainLooper()).idle();
        assertTrue(hasError(1, "placementId should not be empty."));
        assertTrue(hasError(1, "numOfCampaigns should be: 0 < numOfCampaigns <= 3"));
        OfferWallAd.getInstance("").listener = listener;
        OfferWallAd.getInstance("").show(app);
        Activity wall = Robolectric.buildActivity(OfferWallActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();
        assertTrue(hasError(1, "You need to setAppId() first"));
        assertTrue(wall.isFinishing());
    }

    @Test
    public void loadWithoutNetworkReportsIt() throws Exception {
        AdSdk.initialize(app, KEY);
        // With no active network the load reports code 3 instead of trying the server.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ad("bonus_video").loadAd(1);
        await(() -> hasError(3, "No network"));
    }

    // The SDK's utilities, task queue, end-card download and impression start.

    @Test
    public void webCacheFolderIsMadeWithItsParentOnFirstUse() {
        // Set directly because this test never calls `initialize`.
        AdSdk.appContext = app;
        assertTrue(AndroidUtilsKt.getWebCacheDir().isDirectory());
    }

    @Test
    public void deviceInfoCarriesTheScreenSize() throws Exception {
        AdSdk.appContext = app;
        JSONObject device = new JSONObject();
        AndroidUtilsKt.putDeviceInfo(device);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, device.getInt("sWidth"));
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, device.getInt("sHeight"));
    }

    @Test
    public void deviceDetailsCarryTheConfiguredAdvertisingId() {
        // Restored in `finally` because the config is static and `setUp` does not reset it.
        AdSdk.config.advertisingId = "ad-id-1";
        try {
            assertEquals("ad-id-1", AndroidUtilsKt.buildDeviceInfo(app).advertisingId);
        } finally {
            AdSdk.config.advertisingId = "";
        }
    }

    @Test
    public void connectionTypeWithoutAMobileRadio() {
        AdSdk.appContext = app;
        // With no mobile network info at all, the connection type reads "NO".
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals("NO", AndroidUtilsKt.getConnectionType());
    }

    @Test
    public void aQueuedDelayedTaskKeepsItsOwnDelay() throws Exception {
        // The first task holds the "queue" queue until it is released, so the delayed task waits
        // behind it. The check is that it still runs no earlier than its own `runAt`.
        CountDownLatch release = new CountDownLatch(1), ran = new CountDownLatch(1);
        long[] ranAt = new long[1];
        TaskScheduler.schedule(new TaskScheduler.Task("first", 0, "queue") {
            @Override
            public void doWork() {
                try { release.await(); } catch (InterruptedException ignored) { }
            }
        });
        TaskScheduler.Task delayed = new TaskScheduler.Task("second", 1000, "queue") {
            @Override
            public void doWork() {
                ranAt[0] = System.currentTimeMillis();
                ran.countDown();
            }
        };
        TaskScheduler.schedule(delayed);
        release.countDown();
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(ranAt[0] >= delayed.runAt);
    }

    @Test
    public void endCardWithAFailedLastResourceCountsAsFailed() throws Exception {
        AdSdk.appContext = app;
        // File URLs come from the server URL with "/api" replaced by "/files/". missing.css is not
        // served, so that download fails.
        String files = server.url().replace("/api", "/files/");
        JSONObject card = new JSONObject().put("url", files + "endcard.html")
                .put("resourceUrls", new JSONArray().put(files + "endcard.css").put(files + "missing.css"));
        // Starts out holding only true; a false added by the task marks the end card as failed.
        Set<Boolean> results = new CopyOnWriteArraySet<>(Collections.singleton(true));
        new EndCardDownloadTask(new CampaignResponse.Campaign(new JSONObject().put("endCards", new JSONArray().put(card))),
                app.getCacheDir(), results).run();
        assertTrue(results.contains(false));
    }

    @Test
    public void startingAnImpressionDoesNotDismissTheShownAd() throws Exception {
        initAndCache();
        CampaignAd.getInstance("interstitial").show(app);
        Robolectric.buildActivity(CampaignPlayableActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup();
        // Waits for the "started" report and for the scheduled executor to go idle, so that
        // anything the impression start does has already happened.
        await(() -> server.count("started", "interstitial") == 1
                && ((ThreadPoolExecutor) TaskScheduler.scheduledExecutor).getActiveCount() == 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(errors.toString(), errors.isEmpty());
    }

    // Loading a playable without assets, and the video screen's edge cases.

    boolean loadsExtraCampaign(String json) throws Exception {
        // Added to the server's campaigns before `initialize`, so the configuration includes it;
        // returns whether the "plain" placement loaded or reported an error.
        server.data.getJSONArray("campaigns").put(new org.json.JSONObject(json));
        initAndCache();
        CampaignAd ad = ad("plain");
        ad.loadAd(1);
        await(() -> ad.isLoaded || hasError(-1, "No ads available now"));
        return ad.isLoaded;
    }

    CampaignVideoActivity playVideo() throws Exception {
        return playVideoShown().get();
    }

    /**
     * The same setup as the video test, but it returns the controller so tests can drive the
     * activity's lifecycle.
     */
    ActivityController<CampaignVideoActivity> playVideoShown() throws Exception {
        initAndCache();
        CampaignAd ad = CampaignAd.getInstance("reward_video");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ad.getVideoUri()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        ad.show(app);
        ActivityController<CampaignVideoActivity> shown = Robolectric.buildActivity(CampaignVideoActivity.class,
                shadowOf((android.app.Application) app).getNextStartedActivity()).setup();
        var holder = shadowOf(shown.get().videoSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        return shown;
    }

    @Test
    public void videoUriIsNullWhileNothingIsCached() {
        assertNull(ad("reward_video").getVideoUri());
    }

    @Test
    public void playableWithoutAssetsLoads() throws Exception {
        assertTrue(loadsExtraCampaign("{id: 'playable-3', placementId: 'plain', type: 'playable', directoryName: 'playable3', "
                + "targetUrl: '{{base}}/files/playable.html'}"));
    }

    @Test
    public void videoOfTheScreensOrientationKeepsItsOwnRatio() throws Exception {
        CampaignVideoActivity activity = playVideo();
        // A 200 by 400 portrait player. After adjusting, the surface's width is half its height,
        // the same ratio as the video.
        activity.mediaPlayer = new android.media.MediaPlayer() {
            @Override public int getVideoWidth() { return 200; }
            @Override public int getVideoHeight() { return 400; }
        };
        activity.adjustVideoSize();
        assertEquals(activity.videoSurface.getLayoutParams().height / 2, activity.videoSurface.getLayoutParams().width);
    }

    @Test
    public void skippedVideoReplaysFromTheEndCard() throws Exception {
        ActivityController<CampaignVideoActivity> shown = playVideoShown();
        CampaignVideoActivity activity = shown.get();
        // As on a device, a call that the player's state doesn't allow is an error, not ignored.
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Plays for 2 seconds, then pauses, resumes and skips to the end card. Replay must restart
        // from the beginning, so the position stays under 1000 ms.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shown.pause().resume();
        activity.closeFromButton();
        activity.replay();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.getCurrentPosition() < 1000);
    }

    @Test
    public void playerThatCannotBeRecreatedShowsTheEndCardAndBackCloses() throws Exception {
        CampaignVideoActivity activity = playVideo();
        // Preparing this video now throws an IOException, so the player that the error handler
        // recreates fails. The end card is shown, and pressing back finishes the activity.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, activity.getCampaign().getVideoUri()), new java.io.IOException());
        activity.errorListener.onError(activity.mediaPlayer, 1, 0);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
