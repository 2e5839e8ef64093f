/*
 * Runs an offer wall in a WebView. When the base layout is ready it attaches and lays out the
 * WebView and keeps the progress bar on top. loadContent shows the progress bar before the base
 * load, and the chrome client hides it once loading is halfway. The WebView client reports load
 * errors to the listener as code 3 and sends Play Store URLs to openUrl instead of loading them.
 * The ad comes from OfferWallAd.getInstance with the id passed in the intent.
 */
package ly.persona.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import ads.client.core.AdActivity;
import ads.client.core.BaseAd;
import ads.client.core.Logger;
import ads.client.core.OfferWallAd;
import ad.data.ErrorWrapper;
import ad.util.AndroidUtilsKt;
import ad.util.WebProgressClient;

public final class OfferWallActivity extends AdActivity {

    @Override
    public void onLayoutReady(RelativeLayout layout, Bundle savedInstanceState) {
        // The WebView is attached before layout setup, and the progress bar is raised last so it
        // draws above the WebView added just before.
        attachWebView(layout);

        setupLayout(layout);

        // The progress bar may be null, so every use of it here is null-checked.
        if(progressBar != null) {
            progressBar.bringToFront();
        }
    }

    @Override
    public void loadContent() {
        // The progress bar is shown before the base load starts and hidden in onLoadHalfway.
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(getListener() != null) {
            Objects.requireNonNull(getListener());
        }
        // The base load runs only after the progress bar is visible.
        super.loadContent();
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(getListener() != null) {
                    Objects.requireNonNull(getListener());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Base handling runs first; each call then sends error code 3 when a listener is
                // set.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if(getListener() != null) {
                    getListener().handleError(new ErrorWrapper(3, "Error while loading"));
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Logger.debug("shouldOverrideUrlLoading: " + url);
                // Store URLs leave the WebView through openUrl and return true so the WebView does
                // not load them; unlike the native ad activity, the offer wall stays open.
                if (AndroidUtilsKt.isPlayStoreUrl(url)) {
                    openUrl(url);
                    return true;
                }
                // Any other URL gets the default WebView handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @NonNull
    @Override
    public BaseAd getBaseAd() {
        return getOfferWallAd();
    }

    @Override
    public void onShowWithoutLoad() {
        // Acts only when the ad is not ready: the listener, if any, gets error code 1, the message
        // is logged and the activity finishes. A ready ad leaves this a no-op.
        if (!getOfferWallAd().isReady()) {
            if(getListener() != null) {
                getListener().handleError(new ErrorWrapper(1, "You need to setAppId() first"));
            }
            Logger.error("You need to setAppId() first");
            finish();
        }
    }

    @NonNull
    public OfferWallAd getOfferWallAd() {
        // Resolved once per activity. The "OfferWallAd" extra holds the id passed to getInstance;
        // when the extra is missing, null is passed.
        if (ad == null) {
            final Intent intent = getIntent();
            String adId = intent.getStringExtra("OfferWallAd");
            ad = OfferWallAd.getInstance(adId);
        }
        return (OfferWallAd) ad;
    }

    @Override
    public WebChromeClient createWebChromeClient() {
        return new WebProgressClient() {
            @Override
            public void onLoadHalfway() {
                if(progressBar != null) {
                    // GONE also removes the bar from layout, so it takes no space once hidden.
                    progressBar.setVisibility(View.GONE);
                }
                if(getListener() != null) {
                    Objects.requireNonNull(getListener());
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Logger.log("chromium", consoleMessage.message() + " at " +
                        consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
                return true;
            }
        };
    }

    /**
     * Script-callable wrappers that delegate to the base class. Here reportClick is exposed to the
     * page, while the native ad activity calls it only from onCreate.
     */
    @Override
    @Deprecated
    @JavascriptInterface
    public void click() {
        super.click();
    }

    @Override
    @JavascriptInterface
    public void reportClick() {
        super.reportClick();
    }

    @Override
    @JavascriptInterface
    public void reportFinished() {
        super.reportFinished();
    }

    @Override
    @JavascriptInterface
    public void closeAd() {
        super.closeAd();
    }

    @Override
    @JavascriptInterface
    public void skipAd() {
        super.skipAd();
    }

    @Override
    @JavascriptInterface
    public void replay() {
        super.replay();
    }

    @Override
    @JavascriptInterface
    @Deprecated
    public void doAction(String type, String data) {
        super.doAction(type, data);
    }

}
