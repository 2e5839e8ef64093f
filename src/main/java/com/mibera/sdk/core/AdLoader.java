package com.mibera.sdk.core;

/**
 * Loads the slots' ads. The mediated ad networks are not rebuilt: a slot gets a plain stand-in ad
 * when the app's config from the mediation server lists its key for its ad type.
 */
public final class AdLoader {

    private AdLoader() {}

    public static final class Holder {
        public static final AdLoader INSTANCE = new AdLoader();
    }

    /**
     * True only when init has stored a config that lists this key; any slot that is not an
     * interstitial is checked against videos.
     */
    public boolean load(AdSlot slot) {
        final SdkConfig config = (SdkConfig) ConfigStore.Holder.INSTANCE.get("Config");
        if (config == null) {
            return false;
        }
        return (slot instanceof InterstitialAd ? config.interstitials : config.videos).contains(slot.ckey);
    }
}
