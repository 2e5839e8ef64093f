/*
 * Tests the Pollfish SDK against a local SurveyServer that serves the files under
 * stubs/pollfish/data. Pollfish.start caches the server's page, preloads it in a hidden WebView
 * and, once the page has loaded, opens PollfishOverlayActivity with the survey panel. The page's
 * JavaScript bridge sends endpoint calls, and SDK crashes and page load errors are reported to the
 * server. setUp points Pollfish.baseUrl at the server and builds a plain host Activity, and the
 * server stops after each test. The find and waitFor helpers search view trees and poll the looper
 * for async results.
 */
package com.pollfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.dorlavik.moneys.R;
import com.pollfish.internal.PollfishOverlayActivity;
import com.pollfish.internal.presentation.ViewFactory;
import com.pollfish.internal.presentation.surveypanel.PollfishSurveyPanelOnTopOfActivity;
import com.pollfish.internal.presentation.web.PollfishWebViewImpl;
import com.pollfish.internal.presentation.web.PreLoadingWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import pollfish.server.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class PollfishTest {
    private SurveyServer server;
    private Activity home;

    @Before
    public void startSurvey() throws Exception {
        server = new SurveyServer(Paths.get("stubs/pollfish/data"));
        // start() returns the server's base url, so every request the SDK makes goes to this
        // server.
        Pollfish.baseUrl = server.start();
        // A plain Activity hosts the SDK, so no screen of the app takes part.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theStartCallRunsTheStartFlowAndOpensTheSurveyPanelOnceThePageHasLoaded() throws Exception {
        Pollfish.start(home, home.getString(R.string.pollfish_api_key));

        // The start flow saved the server's page and its asset; the page preloads unseen.
        PreLoadingWebView preload = waitFor(() -> find(home.getWindow().getDecorView(), PreLoadingWebView.class));
        File page = new File(home.getCacheDir(), "pollfish/index.html");
        assertTrue(Files.readString(page.toPath()).contains("How often do you shop online?"));
        assertTrue(new File(home.getCacheDir(), "pollfish/survey.css").isFile());
        String pageUrl = Uri.fromFile(page).toString();
        assertEquals(pageUrl, shadowOf(preload).getLastLoadedUrl());

        // Robolectric's WebView runs no page, so the test reports the load as finished itself. The
        // SDK then starts the overlay and removes the preloading view.
        shadowOf(preload).getWebViewClient().onPageFinished(preload, pageUrl);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PollfishOverlayActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(find(home.getWindow().getDecorView(), PreLoadingWebView.class));

        PollfishOverlayActivity overlay = Robolectric.buildActivity(PollfishOverlayActivity.class, intent).setup().get();
        View panel = find(overlay.getWindow().getDecorView(), PollfishSurveyPanelOnTopOfActivity.class);
        assertEquals(View.VISIBLE, panel.getVisibility());
        PollfishWebViewImpl survey = find(panel, PollfishWebViewImpl.class);
        // The panel's own WebView loads the same cached file url that was preloaded.
        assertEquals(pageUrl, shadowOf(survey).getLastLoadedUrl());

        // The page's close call (or back) closes the panel and its activity.
        ((PollfishWebViewImpl) shadowOf(survey).getJavascriptInterface("Pollfish")).closeSurvey();
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void aCallFromTheSurveyPageReachesItsEndpointWithTheBaseParams() throws Exception {
        Pollfish.start(home, home.getString(R.string.pollfish_api_key));
        // The WebView comes from ViewFactory, and its "Pollfish" JavaScript interface is called
        // directly.
        PollfishWebViewImpl survey = ViewFactory.INSTANCE.provideWebView(home);

        ((PollfishWebViewImpl) shadowOf(survey).getJavascriptInterface("Pollfish"))
                .sendToServer("answer", "{\"question\":\"shop_online\",\"answer\":\"weekly\"}");

        // The server records each endpoint call as JSON holding the endpoint, the api key from the
        // resource, sdk_version "1.0.0" and the page's params.
        JSONObject call = waitFor(() -> server.endpointCalls.isEmpty() ? null : server.endpointCalls.get(0));
        assertEquals("answer", call.getString("endpoint"));
        assertEquals(home.getString(R.string.pollfish_api_key), call.getString("api_key"));
        assertEquals("1.0.0", call.getString("sdk_version"));
        assertEquals("weekly", call.getJSONObject("params").getString("answer"));
    }

    @Test
    public void uncaughtExceptionsFromTheSdkAreReportedAndAllArePassedOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = Collections.synchronizedList(new ArrayList<>());
        // Installed before start, so any handler that start installs finds this one as the
        // previous handler. Both crashes reach it, in order.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
        try {
            Pollfish.start(home, home.getString(R.string.pollfish_api_key));
            // Each throwable gets a single stack frame in the named class. Only the one thrown in
            // a com.pollfish class yields a fatal report: "sdk crash", tagged with the api key.
            Throwable fromApp = thrownAt("com.dorlavik.moneys.app.SelfApplication", "app crash");
            Throwable fromSdk = thrownAt("com.pollfish.internal.presentation.ViewManager", "sdk crash");

            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), fromApp);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), fromSdk);

            assertEquals(Arrays.asList(fromApp, fromSdk), passedOn);
            // A fatal report is sent before the crash is passed on.
            List<JSONObject> fatal = new ArrayList<>();
            // The reports are copied to an array before reading, since the server may add to them
            // from another thread.
            for (JSONObject report : server.reports.toArray(new JSONObject[0])) {
                if (report.getString("level").equals("fatal")) fatal.add(report);
            }
            assertEquals(1, fatal.size());
            assertEquals("sdk crash", fatal.get(0).getString("message"));
            assertEquals("5f1c0a3e-demo-survey", fatal.get(0).getJSONObject("tags").getString("api_key"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void aLoadErrorOfTheSurveyPageShowsTheErrorPageAndIsReported() throws Exception {
        Pollfish.start(home, home.getString(R.string.pollfish_api_key));
        PollfishWebViewImpl survey = ViewFactory.INSTANCE.provideWebView(home);
        survey.panelOpened();
        // The request that fails below uses the url the WebView last loaded.
        Uri url = Uri.parse(shadowOf(survey).getLastLoadedUrl());

        // A main-frame error with code -6 makes the WebView load an error page containing "could
        // not be loaded", and the server receives an "error"-level report whose message carries
        // the description.
        shadowOf(survey).getWebViewClient().onReceivedError(survey, request(url), new WebResourceError() {
            @Override public int getErrorCode() { return -6; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });

        assertTrue(shadowOf(survey).getLastLoadDataWithBaseURL().data.contains("could not be loaded"));
        JSONObject report = waitFor(() -> {
            for (JSONObject r : server.reports.toArray(new JSONObject[0])) {
                if (r.optString("message").contains("ERR_CONNECTION_REFUSED")) return r;
            }
            return null;
        });
        assertEquals("error", report.getString("level"));
    }

    @Test
    public void aVideoPanelHiddenBeforeItShowedLeavesTheOrientationAlone() throws Exception {
        Pollfish.start(home, home.getString(R.string.pollfish_api_key));
        PollfishWebViewImpl survey = ViewFactory.INSTANCE.provideWebView(home);
        // Sets portrait first, then hides the fullscreen view before it has shown. The requested
        // orientation must still be portrait afterwards.
        home.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        survey.onShowFullscreenView(new View(home));
        shadowOf(survey).getWebChromeClient().onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.getRequestedOrientation());
    }

    private static Throwable thrownAt(String className, String message) {
        Throwable throwable = new IllegalStateException(message);
        throwable.setStackTrace(new StackTraceElement[] {new StackTraceElement(className, "run", "X.java", 1)});
        return throwable;
    }

    private static WebResourceRequest request(Uri url) {
        // A GET main-frame request with no redirect, gesture or headers, as the error callback
        // needs.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Searches depth-first and returns the first match, the given view included, or null if no
     * view in the tree has the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Idles the main looper until the value shows (replies arrive on later idles). */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        T found;
        while ((found = value.get()) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Unlike the poller in AdSdkTest, this one fails with "timed out" when the value never
        // shows, and it returns a non-null value otherwise.
        assertTrue("timed out", found != null);
        return found;
    }
}
