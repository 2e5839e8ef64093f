/*
 * Fetches the app's config from the mediation server and finishes SDK init from its answer. init
 * builds a request carrying the app key and device info and runs it on the SDK's single worker
 * thread. On a parsable answer it stores the config, creates and loads a slot for each placement,
 * sets initialized, clears initializing and answers the pending callback once. A failed request or
 * unparsable answer goes through notifyError instead, which clears initializing and hands error
 * 101 to the pending callback.
 */
package com.mibera.sdk.core;

import android.content.Context;
import android.net.Uri;

import com.mibera.sdk.utils.error.ErrorBuilder;
import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.utils.error.Error;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The init state of the SDK and its last step: fetches the app's config from the mediation server,
 * preloads its placements and answers the init callback on the main thread.
 */
public final class SdkInitializer {

    private SdkInitializer() {}

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean initializing = new AtomicBoolean(false);
    public static long startTime;
    public static InitCallback callback;

    public static void notifyCallback(final InitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void notifyError(final Error error) {
        initializing.set(false);
        // The callback is taken and cleared before it is called, so a later success or error can't
        // answer it a second time.
        final InitCallback pending = callback;
        callback = null;
        if (pending != null) {
            pending.onError(error);
        }
    }

    public static void init(final Context context, final String appKey) {
        final HttpRequest.Builder builder = SdkExecutor.newRequestBuilder();
        // Each value is URL-encoded so spaces or ampersands in the key, model, OS version or
        // language can't break the query.
        builder.url = SdkConfig.url + "?key=" + Uri.encode(appKey) + "&model=" + Uri.encode(DeviceInfo.model)
                + "&os=" + Uri.encode(DeviceInfo.osVersion) + "&lang=" + Uri.encode(DeviceInfo.language);
        builder.connectionTimeout = 30000;
        builder.readTimeout = 60000;
        builder.errorCallback = new ErrorCallback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                notifyError(ErrorBuilder.build(101));
            }
        };
        builder.callback = response -> {
            final SdkConfig config;
            try {
                config = SdkConfig.parse(response);
            } catch (JSONException e) {
                // A malformed config takes the same path as a failed request and ends in error
                // 101.
                builder.errorCallback.onError(e.toString());
                return;
            }
            ConfigStore.Holder.INSTANCE.put("Config", config);
            final AdSdk sdk = AdSdk.Holder.INSTANCE;
            for (String key : config.interstitials) {
                sdk.getInterstitialAd(key);
            }
            for (String key : config.videos) {
                sdk.getRewardedVideoAd(key);
            }
            // Loads every slot AdSdk holds, including any made before this config arrived.
            final List<AdSlot> slots = new ArrayList<>(sdk.interstitialAds.values());
            slots.addAll(sdk.rewardedVideoAds.values());
            for (AdSlot slot : slots) {
                slot.load();
            }
            initialized.set(true);
            initializing.set(false);
            SdkLogger.info("init done in " + (SdkExecutor.currentTime() - startTime) + " ms");
            final InitCallback pending = callback;
            callback = null;
            notifyCallback(pending);
        };
        builder.performRequest(SdkExecutor.getExecutor());
    }
}
