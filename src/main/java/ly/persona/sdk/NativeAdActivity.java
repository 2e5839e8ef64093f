/*
 * Shows a native ad's click-through in a WebView. onCreate copies the tracking URL, app id and
 * placement id from the launching intent, runs the base setup, then reports a click. loadContent
 * opens the tracking URL, and the WebView client follows its redirects until one reaches a Play
 * Store URL, where the activity finishes; it opens that URL itself only when no app id was given.
 * The ad object is resolved lazily from a per-placement map held by NativeAd, so activities for
 * the same placement share one instance.
 */
package ly.persona.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.util.Map;

import ads.client.core.AdActivity;
import ads.client.core.BaseAd;
import ads.client.core.Logger;
import ads.client.core.NativeAd;
import ad.data.ErrorWrapper;
import ad.util.AndroidUtilsKt;

import app.util.AppUtils;

public class NativeAdActivity extends AdActivity {

    /**
     * Read from the intent in onCreate and loaded into the WebView by loadContent.
     */
    public String trackingUrl;
    /**
     * A non-empty value both sends the click tracking in reportClick and stops the redirect
     * handler from opening the store URL itself.
     */
    public String appId;
    public String placementId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        trackingUrl = intent.getStringExtra("trackingUrl");
        appId = intent.getStringExtra("appId");
        placementId = intent.getStringExtra("placementId");

        // The extras are read before the base onCreate so these fields are already set while base
        // setup runs.
        super.onCreate(savedInstanceState);

        // Runs after base setup; it sends nothing when appId is null or empty.
        reportClick();
    }

    @NonNull
    @Override
    public BaseAd getBaseAd() {
        return getNativeAd();
    }

    @Override
    public void onShowWithoutLoad() {
        // Whether or not a listener is set, the message is logged and the activity closes; the
        // listener, if any, gets error code 1.
        getNativeAd().isReady();
        if(getListener() != null) {
            getListener().handleError(new ErrorWrapper(1, "Use load() first before show()"));
        }
        Logger.error("Use load() first before show()");
        finish();
    }

    @NonNull
    public NativeAd getNativeAd() {
        // Resolved once per activity; later calls return the stored ad cast to NativeAd.
        if (ad == null) {
            String key = placementId;
            // A missing placement id maps to the empty-string key, so null and "" share one entry.
            if (key == null) {
                key = "";
            }
            // shared instance per placement, created under the class lock
            Map instances = NativeAd.instances;
            BaseAd cached = null;
            BaseAd nativeAd;
            // The first lookup takes no lock; only on a miss is the map checked again inside the
            // lock, so two callers racing on a new key end with the same instance. For key "p1"
            // the first call creates a NativeAd with placementId "p1" and stores it, and a later
            // activity for "p1" gets it from this unlocked lookup.
            if (instances.containsKey(key)) {
                nativeAd = (NativeAd) instances.get(key);
            } else {
                nativeAd = null;
            }
            if (nativeAd == null) {
                synchronized (NativeAd.class) {
                    if (instances.containsKey(key)) {
                        cached = (NativeAd) instances.get(key);
                    }
                    if (cached == null) {
                        nativeAd = new NativeAd();
                        nativeAd.placementId = key;
                        instances.put(key, nativeAd);
                    } else {
                        nativeAd = cached;
                    }
                }
            }
            ad = nativeAd;
        }
        return (NativeAd) ad;
    }

    @Override
    public void loadContent() {
        webView.loadUrl(trackingUrl);
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Logger.debug("RedirectUrl: " + url);
                // For a store URL the activity always finishes and returns true. With appId "abc"
                // it only finishes; with an empty appId it calls openUrl first, unless the
                // activity is already finishing.
                if (AndroidUtilsKt.isPlayStoreUrl(url)) {
                    if(!TextUtils.isEmpty(appId)) {
                        Logger.debug("Redirecting finished");
                    } else {
                        if (AppUtils.isActivityFinishing(NativeAdActivity.this)) {
                            Logger.debug("Activity is Finishing, Redirecting finished");
                        } else {
                            openUrl(url);
                        }
                    }
                    finish();
                    return true;
                }
                // Any other URL gets the default WebView handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    @Override
    public void reportClick() {
        // Overrides the base method without calling it, so the only effect is the tracking call.
        if(!TextUtils.isEmpty(appId)) {
            sendTrackingClick(appId);
        }
    }

    @Override
    @Deprecated
    @JavascriptInterface
    public void click() {
        super.click();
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
