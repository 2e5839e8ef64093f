package ads.client.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ad.data.ParamMap;
import ad.util.AndroidUtilsKt;
import ad.util.TaskScheduler;

import app.reward.ui.ThrowableHandler;

/**
 * Base of the SDK's full-screen ads: a root layout with the ad's WebView, whose page talks back
 * through the "AdBridge" JavaScript interface (the methods marked {@link JavascriptInterface}).
 * An ad that is not ready is handed to {@link #onShowWithoutLoad()} before anything is laid out.
 */
public abstract class AdActivity extends Activity {
    public WebView webView;
    public ProgressBar progressBar;
    public RelativeLayout rootLayout;
    public BaseAd ad;
    public boolean pageLoaded;

    @NonNull
    public abstract BaseAd getBaseAd();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The root layout is set before the ready check, so onShowWithoutLoad already runs with a
        // content view in place.
        super.onCreate(savedInstanceState);
        rootLayout = new RelativeLayout(this);
        setContentView(rootLayout);
        if (!getBaseAd().isReady()) {
            onShowWithoutLoad();
            // If onShowWithoutLoad does not finish the activity, the ad is laid out and loaded
            // anyway.
            if (isFinishing()) {
                return;
            }
        }
        onLayoutReady(rootLayout, savedInstanceState);
        loadContent();
    }

    /**
     * Tells the listener why the ad can't show, and closes.
     */
    public abstract void onShowWithoutLoad();

    public ThrowableHandler getListener() {
        return getBaseAd().listener;
    }

    public void onLayoutReady(RelativeLayout layout, Bundle savedInstanceState) {
        attachWebView(layout);
        setupLayout(layout);
    }

    public void attachWebView(RelativeLayout layout) {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(createWebChromeClient());
        // The page sees this activity's @JavascriptInterface methods under "AdBridge". They are
        // called on the WebView's bridge thread, not on the UI thread.
        webView.addJavascriptInterface(this, "AdBridge");
        layout.addView(webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds the WebView when there is none yet, and a centred progress bar, hidden until a page loads.
     */
    public void setupLayout(RelativeLayout layout) {
        // When reached from onLayoutReady, attachWebView has already run, so no second WebView is
        // added here.
        if (webView == null) {
            attachWebView(layout);
        }
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progressBar, params);
    }

    /**
     * Lays the ad out anew and loads it again.
     */
    public void resetLayout() {
        // attachWebView runs again, so webView then refers to a new WebView, and loadContent loads
        // into that one.
        onLayoutReady(rootLayout, null);
        loadContent();
    }

    public void loadContent() {
        // getContent must return a URL the WebView can load, such as the offer wall page.
        webView.loadUrl(getBaseAd().getContent());
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient();
    }

    public WebChromeClient createWebChromeClient() {
        return new WebChromeClient();
    }

    public void onCloseRequested() {
        finish();
    }

    /**
     * Every close ends the showing here: a shown ad is marked finished (its campaign viewed, so
     * loadAd no longer refuses with error 121) and dismissed, which loads the next one when auto
     * refresh is on. An ad that was never ready to show is left as it is.
     */
    @Override
    public void finish() {
        if (getBaseAd().isReady() && getBaseAd() instanceof AdBase) {
            getBaseAd().setFinished(true);
            ((AdBase) getBaseAd()).onAdDismissed();
        }
        super.finish();
    }

    public void openUrl(String url) {
        AndroidUtilsKt.openUri(this, url);
    }

    public void openClickUrl(String url) {
        // Null or empty click URLs are ignored.
        if (!TextUtils.isEmpty(url)) {
            openUrl(url);
        }
    }

    public void openRedirect(String url) {
        openClickUrl(url);
    }

    public void handleRedirect(String url) {
        openRedirect(url);
    }

    public void handleClick(String url) {
        openClickUrl(url);
    }

    /**
     * Tracks a click on a native ad's app in the background.
     */
    public void sendTrackingClick(final String appId) {
        TaskScheduler.schedule(new TaskScheduler.Task("TRACKING_CLICK", 0, "") {
            @Override
            public void doWork() {
                ServiceLocator.getInstance().restClient.postImpressionClick(null, appId, new ParamMap<String, Object>());
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void click() {
        // Same as reportClick.
        reportClick();
    }

    @JavascriptInterface
    public void reportClick() {
        // Only AdBase ads report clicks and finishes; any other BaseAd ignores these calls.
        if (getBaseAd() instanceof AdBase) {
            ((AdBase) getBaseAd()).onAdClicked(null, getBaseAd().placementId);
        }
    }

    @JavascriptInterface
    public void reportFinished() {
        if (getBaseAd() instanceof AdBase) {
            ((AdBase) getBaseAd()).onAdFinished(getBaseAd().placementId);
        }
    }

    @JavascriptInterface
    public void closeAd() {
        // Bridge calls arrive off the UI thread, and finish and view changes must run on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onCloseRequested();
            }
        });
    }

    @JavascriptInterface
    public void skipAd() {
        // Skipping is handled as an ordinary close.
        closeAd();
    }

    @JavascriptInterface
    public void replay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetLayout();
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void doAction(String event, String label) {
        // Only logs; no ad state changes.
        Logger.debug("doAction: " + event + " " + label);
    }
}
