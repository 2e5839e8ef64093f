/*
 * Shows a popup offer in a transparent WebView over the screen beneath it. When the layout is
 * ready it applies the transparent setup, raises the progress bar and marks the ad shown. Clicks
 * from the page, through click(location), click() or reportClick(), all end in onAdClicked and
 * then handleClick. The WebView client reports load errors as code 3 and passes each finished Play
 * Store page to openUrl. The ad instance is taken from, or added to, a map in AdInstance keyed by
 * the intent's placement id.
 */
package ly.persona.sdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;

import ads.client.core.AdActivity;
import ads.client.core.AdInstance;
import ads.client.core.BaseAd;
import ads.client.core.Logger;
import ad.data.ErrorWrapper;
import ad.util.AndroidUtilsKt;

public final class PopupOfferActivity extends AdActivity {

    @Override
    public void setupLayout(RelativeLayout layout) {
        // Base setup runs first, then the WebView, layout and window are all made transparent, so
        // the screen beneath shows wherever the page draws nothing.
        super.setupLayout(layout);

        webView.setBackgroundColor(Color.TRANSPARENT);
        layout.setBackgroundColor(Color.TRANSPARENT);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Each error callback sends code 3 when a listener is set, after the base
                // handling.
                if(getListener() != null) {
                    getListener().handleError(new ErrorWrapper(3, "Error while loading"));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pageLoaded makes this branch run only for the first finished page while a
                // listener is set; it is not set when no listener exists.
                if(getListener() != null && !pageLoaded) {
                    Objects.requireNonNull(getListener());
                    pageLoaded = true;
                }

                // The store check runs after the WebView has finished loading the URL, and the
                // activity is not finished afterwards.
                if (AndroidUtilsKt.isPlayStoreUrl(url)) {
                    openUrl(url);
                }
            }
        };
    }

    @Override
    public void onLayoutReady(RelativeLayout layout, Bundle savedInstanceState) {
        setupLayout(layout);
        if(progressBar != null) {
            progressBar.bringToFront();
        }
        // The ad is marked shown only after the layout and progress bar are set up.
        getPopupOfferAd().onAdShown(null);
    }

    @Override
    public void onCloseRequested() {
        // A close request ends the activity directly.
        finish();
    }

    @Override
    public void onShowWithoutLoad() {
        // Runs unconditionally: the listener, if any, gets error code 1, the message is logged and
        // the activity finishes.
        getPopupOfferAd().isReady();
        if(getListener() != null) {
            getListener().handleError(new ErrorWrapper(1, "placementId should not be empty."));
        }
        Logger.error("placementId should not be empty.");
        finish();
    }

    @NonNull
    @Override
    public BaseAd getBaseAd() {
        return getPopupOfferAd();
    }

    @NonNull
    public AdInstance getPopupOfferAd() {
        if (ad == null) {
            // The "PopupOfferAd" extra holds the key; a missing extra becomes "", so all such
            // activities share one instance.
            String placementId = getIntent().getStringExtra("PopupOfferAd");
            if(placementId == null) {
                placementId = "";
            }
            // shared instance per key, created under the class lock
            Map instances = AdInstance.instances;
            BaseAd cached = null;
            BaseAd popupOfferAd;
            // Same two-step lookup as for native ads: an unlocked read, then a second check under
            // the AdInstance class lock before creating and storing a new instance for the key.
            if (instances.containsKey(placementId)) {
                popupOfferAd = (AdInstance) instances.get(placementId);
            } else {
                popupOfferAd = null;
            }
            if (popupOfferAd == null) {
                synchronized (AdInstance.class) {
                    if (instances.containsKey(placementId)) {
                        cached = (AdInstance) instances.get(placementId);
                    }
                    if (cached == null) {
                        popupOfferAd = new AdInstance();
                        popupOfferAd.placementId = placementId;
                        instances.put(placementId, popupOfferAd);
                    } else {
                        popupOfferAd = cached;
                    }
                }
            }
            ad = popupOfferAd;
        }
        return (AdInstance) ad;
    }

    // Called from JavaScript; forwards to click()
    @JavascriptInterface
    public void click(String location) {
        // The location argument is ignored, so every call behaves exactly like click().
        click();
    }

    @Override
    @JavascriptInterface
    public void click() {
        // The ad is notified of the click before handleClick runs; both receive null arguments.
        getPopupOfferAd().onAdClicked(null, null);
        handleClick(null);
    }

    @Override
    @JavascriptInterface
    public void reportClick() {
        // reportClick counts as a full click, so a page that calls both reportClick and click
        // produces two onAdClicked calls.
        click();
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
