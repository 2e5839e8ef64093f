package com.mibera.sdk.core;

import com.mibera.sdk.utils.error.ErrorBuilder;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.model.Scene;

/**
 * An interstitial slot. Its stand-in ad is shown and closed at once and pays nothing; the next
 * one is loaded after it.
 */
public class InterstitialAd extends AdSlot {

    public InterstitialAd(final String ckey) {
        super(ckey);
    }

    @Override
    void onAvailabilityChanged(boolean available) {
        if (listeners.interstitialAdListener != null) {
            listeners.interstitialAdListener.onInterstitialAdAvailabilityChanged(available);
        }
    }

    public void showAd() {
        final InterstitialAdListener listener = listeners.interstitialAdListener;
        final Scene scene = new Scene(ckey);
        if (!isReady()) {
            if (listener != null) {
                // 301 is the error the listener gets whenever no ad is loaded.
                listener.onInterstitialAdShowFailed(scene, ErrorBuilder.build(301));
            }
            return;
        }
        // A missing listener skips the events but still reloads, so the slot is never left spent.
        if (listener != null) {
            listener.onInterstitialAdShowed(scene);
            listener.onInterstitialAdClosed(scene);
        }
        // Reloading fires availability again, so listeners get a fresh notice after each show.
        load();
    }
}
