/*
 * An activity that opens a wall session on a background thread, then loads into its WebView the
 * wall URL built from that session and a random salt made per instance. Tapped links under the
 * base URL's ping path go to the provider instead of loading. Connectivity changes reload the page
 * or report STATE_OFFLINE to the listener that open stored. On destroy, another thread asks the
 * server what the salt earned, then posts the reward, if above zero, and the close to the main
 * thread.
 */
package com.seldara.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.seldara.android.internal.AppConfig;
import com.seldara.android.internal.Logger;
import com.seldara.android.internal.data.Offer.OfferCompletion;
import com.seldara.android.internal.network.ApiClientProvider;
import com.seldara.android.internal.network.ApiResponse;
import com.seldara.android.internal.network.NetworkMonitor;

import java.util.UUID;

import app.offerwall.OfferWallListener;

/**
 * The offer wall screen: opens a session, shows the wall page the provider builds in a WebView,
 * pings the offers tapped there, and on close asks the server what they earned.
 */
public final class OfferWallActivity extends Activity implements NetworkMonitor.ConnectivityListener {
    /**
     * State codes passed to onOfferWallStateChanged.
     */
    public static final int STATE_SHOWN = 1;
    public static final int STATE_OFFLINE = 2;
    public static final int STATE_FAILED = 3;
    /** The wall server's base URL (a setting; runs and tests point it at their server). */
    public static String baseUrl = "http://127.0.0.1:8091/";
    /**
     * Set by open and read by every instance; each call to open replaces it.
     */
    private static OfferWallListener listener;
    /**
     * The same salt builds the wall URL and is sent in the completion check in onDestroy, tying
     * the two together.
     */
    private final String salt = UUID.randomUUID().toString();
    /**
     * Written by the session thread and read through the supplier given to the provider, so
     * volatile makes the id visible across threads.
     */
    private volatile String sessionId;
    private ApiClientProvider provider;
    private WebView webView;

    /** Opens the wall of the app {@code appId}; its callbacks go to {@code wallListener}. */
    public static void open(@NonNull Context context, @NonNull String appId, @NonNull OfferWallListener wallListener) {
        // parseInt throws NumberFormatException for a non-numeric appId before anything is
        // started.
        AppConfig.getInstance(context).appId = Integer.parseInt(appId);
        listener = wallListener;
        Intent intent = new Intent(context, OfferWallActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An offer tapped on the wall is pinged in the background; the wall stays shown.
                if (url.startsWith(baseUrl + "ping")) {
                    provider.pingUrl(url);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        provider = new ApiClientProvider(this, () -> sessionId, baseUrl);
        NetworkMonitor.getInstance(this).addListener(this);
        new Thread(() -> {
            String url = null;
            try {
                // Any failure here, including a null body, leaves url null, so show reports
                // STATE_FAILED and finishes.
                sessionId = provider.getApiService().getSession().execute().body().data.id;
                url = provider.buildWallUrl(salt);
            } catch (Exception e) {
                Logger.error("Could not open the wall", e);
            }
            // Copied to an effectively final local so the lambda can capture it.
            String wallUrl = url;
            runOnUiThread(() -> show(wallUrl));
        }).start();
    }

    private void show(String url) {
        if (url == null) {
            listener.onOfferWallStateChanged(STATE_FAILED);
            finish();
        } else if (!isFinishing()) {
            webView.loadUrl(url);
            listener.onOfferWallStateChanged(STATE_SHOWN);
        }
    }

    @Override
    public void onConnected() {
        webView.reload();
    }

    @Override
    public void onDisconnected() {
        listener.onOfferWallStateChanged(STATE_OFFLINE);
    }

    @Override
    protected void onDestroy() {
        NetworkMonitor.getInstance(this).removeListener(this);
        // Captured now so the callbacks reach this screen's listener even if a later open replaces
        // the static one.
        OfferWallListener wallListener = listener;
        new Thread(() -> {
            // Stays 0 on any failure, so only onOfferWallClosed is called.
            int reward = 0;
            try {
                ApiResponse<OfferCompletion> response = provider.getApiService().checkOfferCompletion(salt).execute().body();
                reward = response.data.reward;
            } catch (Exception e) {
                Logger.error("Could not check for offer completion", e);
            }
            int earned = reward;
            // Posted to the main looper rather than through the activity, which is destroyed by
            // the time the reply arrives.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (earned > 0) {
                    wallListener.onOfferWallReward(earned);
                }
                wallListener.onOfferWallClosed();
            });
        }).start();
        super.onDestroy();
    }
}
