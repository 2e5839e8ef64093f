/*
 * Provides the SDK's single entry point, reached through Holder.INSTANCE, for setup,
 * configuration, purchase reporting and showing interstitial and rewarded-video ads. Configuration
 * reads and writes go straight to ConfigManager's shared config. init prepares logging, crash
 * reporting, device and network tracking, the config store, stats and tracker, then hands off to
 * SdkInitializer, directly on the main thread or as a posted InitTask. Ads are cached per key in
 * two maps that the getters fill on demand, so readiness checks, listener setters and show calls
 * for one key all act on the same ad object.
 */
package com.mibera.sdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.mibera.sdk.utils.error.ErrorBuilder;
import com.openmediation.sdk.video.RewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public final class AdSdk {

    private AdSdk() {}

    /**
     * Holder keeps one AdSdk, built when Holder is first loaded, since the constructor is private.
     */
    public static final class Holder {
        public static final AdSdk INSTANCE = new AdSdk();
    }

    public boolean enabled = true;

    @Nullable
    public String currentKey = null;

    /**
     * Both maps are keyed by ckey and filled only by the getters at the end of this class; nothing
     * in this class removes an entry, so each key keeps one ad object.
     */
    @NonNull public final Map<String, InterstitialAd> interstitialAds = new HashMap<>();
    @NonNull public final Map<String, RewardedVideoAd> rewardedVideoAds = new HashMap<>();

    /**
     * These getters keep no state of their own; they return fields of ConfigManager's shared
     * config, so they reflect any change made through the setters below.
     */
    public Boolean getDebugMode() {
        return ConfigManager.Holder.INSTANCE.config.debugMode;
    }
    public Boolean getSandboxMode() {
        return ConfigManager.Holder.INSTANCE.config.sandboxMode;
    }
    public AdConfig getConfig() {
        return ConfigManager.Holder.INSTANCE.config;
    }
    /**
     * Looking up the ad creates and caches it for an unseen key, and every call reports event 502
     * when ready or 503 otherwise.
     */
    public boolean isRewardedVideoReady(@NonNull final String ckey) {
        final RewardedVideoAd ad = getRewardedVideoAd(ckey);
        boolean ready = (ad != null) && ad.isReady();
        SdkExecutor.reportEvent(
                ready ? 502 : 503,
                ckey,
                null
        );
        return ready;
    }
    public Boolean getConsentStatus() {
        return ConfigManager.Holder.INSTANCE.config.consentStatus;
    }
    public Integer getTargetAge() {
        return ConfigManager.Holder.INSTANCE.config.targetAge;
    }
    public String getUserTag() {
        return ConfigManager.Holder.INSTANCE.config.userTag;
    }
    public boolean isInitialized() {
        return SdkInitializer.initialized.get();
    }
    public boolean isInterstitialReady(@NonNull final String ckey) {
        final AdSlot ad = this.getInterstitialAd(ckey);
        boolean ready = (ad != null) && ad.isReady();
        SdkExecutor.reportEvent(
                ready ? 502 : 503,
                ckey,
                null
        );
        return ready;
    }
    public void init(@NonNull final Context context, @NonNull final String mibeRaId, @Nullable final InitCallback callback) {
        // A repeat call after setup finished only notifies the given callback and reruns nothing.
        if (SdkInitializer.initialized.get()) {
            SdkInitializer.notifyCallback(callback);
            return;
        }
        // While setup is in progress, the call returns without storing its callback, so that
        // callback is never notified.
        if (SdkInitializer.initializing.get()) {
            return;
        }
        // A null context is reported through SdkInitializer.notifyError, and initializing stays
        // false, so a later call can try again.
        if (context == null) {
            Error error =  ErrorBuilder.build(105);
            SdkLogger.error(error.toString() + ", init failed because activity is null");
            SdkInitializer.notifyError(error);
            return;
        }
        // The flag is raised before any setup work so that later calls stop at the check above.
        SdkInitializer.initializing.set(true);
        SdkInitializer.startTime = System.currentTimeMillis();
        SdkInitializer.callback = callback;
        // The assignment also stores the application context in SdkExecutor.application before it
        // is passed to the logger.
        SdkLogger.init(SdkExecutor.application = (Application) context.getApplicationContext(), false);
        CrashReporter.getInstance().init();
        DeviceInfo.init();
        NetworkMonitor.getInstance().start();
        final Context applicationContext = context.getApplicationContext();
        ConfigStore.Holder.INSTANCE.init(applicationContext);
        // reading the holder creates the loader instance
        final AdLoader adLoader = AdLoader.Holder.INSTANCE;
        // The app key must be stored after ConfigStore is initialized and before
        // SdkInitializer.init reads configuration.
        ConfigStore.Holder.INSTANCE.put("AppKey", mibeRaId);
        // Stats and the tracker start only after the app key is in the config store.
        AdStats.Holder.INSTANCE.init(applicationContext);
        AdStats.Holder.INSTANCE.start(100, null);
        AdTracker.Holder.INSTANCE.init(applicationContext);
        // On the main thread SdkInitializer.init runs directly; from any other thread the same
        // work is handed to SdkExecutor.post as an InitTask.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            SdkInitializer.init(context, mibeRaId);
        } else {
            SdkExecutor.post(new InitTask(context, mibeRaId));
        }
    }

    public void setDebugMode(boolean debugModel) {
        ConfigManager.Holder.INSTANCE.setDebugMode(debugModel);
    }

    public void setGdprConsent(boolean consentStatus) {
        ConfigManager.Holder.INSTANCE.setGdprConsent(consentStatus);
    }

    public void setUserTag(String usertag) {
        ConfigManager.Holder.INSTANCE.setUserTag(usertag);
    }

    /**
     * A null or empty key is ignored; otherwise the getter creates the ad if needed, so a listener
     * set before the first load stays on that cached instance.
     */
    public void setInterstitialListener(@NonNull final String ckey, @Nullable final InterstitialAdListener listener) {
        if (TextUtils.isEmpty(ckey)) {
            return;
        }

        final AdSlot ad = this.getInterstitialAd(ckey);
        if (null != ad) {
            ad.listeners.interstitialAdListener = listener;
        }

    }

    public void setRewardedVideoListener(@NonNull final String ckey, @Nullable final RewardedVideoListener listener) {
        if (TextUtils.isEmpty(ckey)) {
            return;
        }

        final AdSlot ad = this.getRewardedVideoAd(ckey);
        if (null != ad) {
            ad.listeners.rewardedVideoListener = listener;
        }
    }

    /**
     * Event 501 is reported before the lookup for any key, and an unknown key gets a new ad that
     * is asked to show at once.
     */
    public void showInterstitial(@Nullable final String ckey) {
        SdkExecutor.reportEvent(501, ckey, null);
        final InterstitialAd ad = getInterstitialAd(ckey);
        if (null != ad) {
            ad.showAd();
        }
    }

    public void showRewardedVideo(@Nullable final String ckey) {
        SdkExecutor.reportEvent(501, ckey, null);
        final RewardedVideoAd ad = getRewardedVideoAd(ckey);
        if (null != ad) {
            ad.showVideo();
        }
    }


    public void setLogEnabled(boolean logEnabled) {
        ConfigManager.Holder.INSTANCE.setLogEnabled(logEnabled);
    }

    // region special methods of the SDK

    public void setTargetAge(int age) {
        ConfigManager.Holder.INSTANCE.setTargetAge(age);
    }

    public String getSdkVersion() {
        return "6.9.4";
    }

    public void reportIapPurchase(final float iapNumber, final String currency) {
        // Amounts below 0.0001, including zero and negatives, are logged and dropped without any
        // request.
        if (0.0001f > iapNumber) {
            SdkLogger.error("iapNumber  is zero");
            return;
        }
        if (TextUtils.isEmpty(currency)) {
            SdkLogger.error("currency is null");
            return;
        }

        // For example, 1.99f becomes "1.99"; the amount and the current time travel as strings.
        final String iap = String.valueOf(iapNumber);
        final String systime = String.valueOf(SdkExecutor.currentTime());

        final ErrorCallback errorCallback = new ErrorCallback();

        // Any exception while building or starting the request is logged, passed to CrashReporter
        // and reported to errorCallback as "httpIAP error".
        try {
            final SdkConfig config = (SdkConfig) ConfigStore.Holder.INSTANCE.get("Config");
            // A missing config, api section or IAP URL ends the call with "empty Url" and sends
            // nothing.
            if (null == config || null == config.api || TextUtils.isEmpty(config.api.getIapUrl())) {
                errorCallback.onError("empty Url");
                return;
            }
            String url = IapUtils.buildIapUrl(config.api.getIapUrl());
            SdkLogger.info(String.format("iap url : %s", url));

            final HttpCallback callback = SdkExecutor.getHttpCallback();
            // A null parameter block stops the call before any request is built.
            final byte[] params = IapUtils.buildIapParams(3, currency, iap, systime);
            if (null == params) {
                errorCallback.onError("Iap param is null");
                return;
            }
            // The request carries the encoded parameters as its body, sends responses to the
            // shared HTTP callback and failures to the local errorCallback, and runs on
            // SdkExecutor's executor.
            final HttpBody body = new HttpBody(params);
            final HttpRequest.Builder builder = SdkExecutor.newRequestBuilder();
            builder.url = url;
            builder.body = body;
            builder.callback = callback;
            builder.connectionTimeout = 30000;
            builder.readTimeout = 60000;
            builder.errorCallback = errorCallback;
            builder.performRequest(SdkExecutor.getExecutor());
        } catch (Exception e) {
            SdkLogger.error("HttpIAP error ", e);
            CrashReporter.getInstance().report(e);
            errorCallback.onError("httpIAP error");
        }

    }
    // endregion

    // region Ads

    @NonNull
    public final InterstitialAd getInterstitialAd(@NonNull final String ckey) {
        // First call for a key such as "home" creates and stores a new ad; later calls return that
        // same object, so its state and listeners carry over.
        if (!this.interstitialAds.containsKey(ckey)) {
            final InterstitialAd value = new InterstitialAd(ckey);
            this.interstitialAds.put(ckey, value);
            return value;
        }

        return this.interstitialAds.get(ckey);
    }

    @NonNull
    public final RewardedVideoAd getRewardedVideoAd(@NonNull final String ckey) {
        // Same lazy create-and-cache rule as for interstitials, in the separate rewarded-video
        // map.
        if (!this.rewardedVideoAds.containsKey(ckey)) {
            final RewardedVideoAd value = new RewardedVideoAd(ckey);
            this.rewardedVideoAds.put(ckey, value);
            return value;
        }

        return this.rewardedVideoAds.get(ckey);
    }

    // endregion

}
