/*
 * Process-wide startup that records the application as a static instance. It then initializes
 * mobile ads, a preferences file held by PrefStore, Firebase Analytics, AppsFlyer attribution, a
 * first-launch install referrer query and the AdSdk mediation layer, in that order. An outer try
 * means a failure in one step silently skips every step after it instead of crashing the app.
 * MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.dorlavik.moneys.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.AppsFlyerLib;
import com.dorlavik.moneys.R;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mibera.sdk.core.AdSdk;
import com.openmediation.sdk.InitCallback;

import app.analytics.ConversionListener;
import app.analytics.DeepLinkHandler;
import app.analytics.InitializationHandler;
import app.analytics.RequestListener;
import app.referrer.InstallReferrerListener;
import app.settings.PrefStore;

public class SelfApplication extends Application {
    /**
     * Set only on the first onCreate and never cleared, so it is null until the application's
     * onCreate has run.
     */
    public static SelfApplication instance;
    @Override
    public void onCreate() {
        PrefStore prefStore = PrefStore.INSTANCE;
        super.onCreate();
        try {
            if (instance == null) {
                instance = this;
            }
            MobileAds.initialize(this, InitializationHandler.INSTANCE);
            // PrefStore's prefs is assigned here, so anything reading it must run after this
            // point; mode 0 is MODE_PRIVATE.
            prefStore.prefs = getSharedPreferences("fk93r8ds", 0);
            final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            // Inner try keeps an AppsFlyer failure from skipping the referrer and AdSdk setup.
            try {
                AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
                appsFlyer.subscribeForDeepLink(DeepLinkHandler.INSTANCE);
                appsFlyer.init(getString(R.string.appsflyer_dev_key), new ConversionListener(this, analytics), this);
                // init has to come before start; both calls take the same dev key resource.
                appsFlyer.start(getApplicationContext(), getString(R.string.appsflyer_dev_key), new RequestListener(this));
            } catch (Exception e) {
                e.toString();
            }
            // The flag defaults to true, so this block runs on first launch; it is written false
            // before connecting, so the referrer is requested at most once even if the connection
            // later fails.
            if (prefStore.prefs.getBoolean("HB75R4FG", true)) {
                SharedPreferences.Editor edit = prefStore.prefs.edit();
                edit.putBoolean("HB75R4FG", false);
                edit.apply();
                InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
                // The client is handed to its own listener so the listener can reach it when the
                // connection callbacks arrive.
                referrerClient.startConnection(new InstallReferrerListener(referrerClient, this));
            }
            AdSdk.Holder.INSTANCE.init(this, getString(R.string.om_app_key), new InitCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(com.openmediation.sdk.utils.error.Error error) {
                    error.getErrorMessage();
                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install follows super.attachBaseContext so the base context already exists when
        // secondary dex files are loaded.
        MultiDex.install(this);
    }
}
