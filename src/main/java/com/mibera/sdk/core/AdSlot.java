package com.mibera.sdk.core;

import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.video.RewardedVideoListener;

/**
 * One ad key's slot: its loaded ad and its listener. Before init it loads nothing; init loads it.
 */
public abstract class AdSlot {

    public static final class Listeners {
        public InterstitialAdListener interstitialAdListener;
        public RewardedVideoListener rewardedVideoListener;
    }

    public final String ckey;
    public final Listeners listeners = new Listeners();
    private boolean ready;

    AdSlot(final String ckey) {
        this.ckey = ckey;
        // A slot built after init loads here, before any listener can be set, so that first
        // availability notice is lost; check isReady().
        if (SdkInitializer.initialized.get()) {
            load();
        }
    }

    public boolean isReady() {
        return ready;
    }

    void load() {
        ready = AdLoader.Holder.INSTANCE.load(this);
        onAvailabilityChanged(ready);
    }

    abstract void onAvailabilityChanged(boolean available);
}
