package net.youmi.overseas.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import youmi.offers.YoumiOffersSdk;

/**
 * The wall's own settings store (app id, advertising id, user ids, currency name), opened on the
 * application that YoumiOffersSdk.init keeps.
 */
public final class AppConfig {
    public static AppConfig instance;

    public final SharedPreferences prefs;

    private AppConfig(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Opened on first use, so YoumiOffersSdk.application must be set by then; every later call
     * shares the same prefs.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(YoumiOffersSdk.application.getSharedPreferences("youmi_offers_wall", Context.MODE_PRIVATE));
        }
        return instance;
    }
}
