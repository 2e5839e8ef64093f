package com.seldara.android.internal.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.seldara.android.internal.AppConfig;
import com.seldara.android.internal.DeviceInfo;
import com.seldara.android.internal.Memoizer;
import com.seldara.android.internal.SessionProvider;
import com.seldara.android.internal.advertising.AdvertisingIdManager;
import com.seldara.android.internal.data.Data;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import n2.m.k;

import u2.a0;
import u2.b0;
import u2.e0;
import u2.g0;
import u2.j0;
import u2.k0;
import u2.l0;
import u2.z;

import x1.u.a.f0;

import z2.d;
import z2.f;

/**
 * Builds the API client and wall URL, attaching device, advertising and session parameters to
 * requests aimed at the base URL.
 */
public final class ApiClientProvider {
    private final Context context;
    private final String baseUrl;
    private final SessionProvider config;
    private final AdvertisingIdManager advertisingIds;
    private volatile ApiService2 apiService;
    private b0 interceptor;
    private volatile Map<String, String> extraFields;

    public ApiClientProvider(Context context, SessionProvider config, String baseUrl) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.baseUrl = baseUrl;
        this.advertisingIds = new AdvertisingIdManager(context);
    }

    @WorkerThread
    @NonNull
    public String buildWallUrl(@NonNull String salt) {
        a0.a urlBuilder = a0.i(baseUrl).g();
        // Adds the single path segment "wall", using the whole four-character string.
        urlBuilder.f("wall", 0, 4, false, false);
        urlBuilder.g("salt", salt);
        urlBuilder.g("location", "sdk");
        return addCommonParams(urlBuilder).toString();
    }

    /**
     * Reads the advertising id and config, which can block, so callers must be off the main
     * thread.
     */
    @WorkerThread
    @NonNull
    private a0.a addCommonParams(@NonNull a0.a builder) {
        AppConfig config = AppConfig.getInstance(this.context);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
        boolean adsIdsAllowed = advertisingIds.isAdTrackingEnabled();
        // The advertising id is sent only when tracking is allowed; the flag itself is always
        // sent.
        if (adsIdsAllowed) {
            builder.g("gaid", advertisingIds.getAdvertisingId());
        }
        builder.g("ad_tracking_enabled", Boolean.toString(adsIdsAllowed));
        builder.g("seldara_uid",advertisingIds.getUserId());
        builder.g("appid", Integer.toString(config.appId));
        builder.g("platform", "Android");
        builder.g("sdk_type", "Android");
        builder.g("osversion", Build.VERSION.RELEASE);
        builder.g("device", Build.MODEL);
        builder.g("devicename", deviceInfo.getDeviceName());
        builder.g("sdk_version", "2.5.0");
        builder.g("pkg_id", deviceInfo.packageName);
        builder.g("pkg_rev", deviceInfo.packageRevision);
        builder.g("app_version", deviceInfo.appVersion);
        builder.g("display_w", Integer.toString(deviceInfo.displayWidth));
        builder.g("display_h", Integer.toString(deviceInfo.displayHeight));
        builder.g("display_d", Float.toString(deviceInfo.displayDensity));
        builder.g("language_code", Locale.getDefault().getISO3Language());
        builder.g("timezone", deviceInfo.getTimezone());
        builder.g("carrier_name", deviceInfo.getCarrierName());
        builder.g("app_session_id", this.config.getSessionId());
        // Read into a local once so a concurrent setExtraFields cannot swap the map during the
        // loop; extra fields are added after the built-in ones.
        Map<String, String> extraFields = this.extraFields;
        if (extraFields != null) {
            if (config.debug) {
                Log.i("SeldaRa", "Sending extra fields: " + extraFields);
            }
            for (Map.Entry<String, String> extraField : extraFields.entrySet()) {
                builder.g((String) extraField.getKey(), (String) extraField.getValue());
            }
        }
        return builder;
    }

    @NonNull
    public ApiService2 getApiService() {
        // Double-checked locking; the volatile field makes the fully built service visible to
        // other threads.
        if (this.apiService == null) {
            synchronized (this) {
                if (this.apiService == null) {
                    e0.a clientBuilder = new e0.a();
                    // 30-second timeout on the client builder.
                    clientBuilder.c(30, TimeUnit.SECONDS);
                    clientBuilder.a(new b0() {
                        private final Memoizer<String, Context> userAgentCache = new Memoizer<>(context -> readUserAgent(context));

                        @Override
                        public k0 intercept(@NonNull a chain) throws IOException {
                            g0 request = chain.t();
                            a0 origUrl = request.b;
                            // Only append common params to URLs marked as API requests (that is, requests that begin with this
                            // client's base URL); such requests also get the device's user agent
                            if (origUrl.j.startsWith(baseUrl)) {
                                String method = request.c_3;
                                j0 body = request.e_3;
                                Map tags;
                                // The request is rebuilt by hand with the new URL and headers,
                                // keeping its method, body and a copy of its tags.
                                if (request.f_3.isEmpty()) {
                                    tags = new LinkedHashMap<>();
                                } else {
                                    tags = new LinkedHashMap<>(request.f_3);
                                }
                                z.a headersBuilder = request.d.d();
                                a0 newUrl = addCommonParams(origUrl.g()).b();
                                // Cached per context, so the user agent is read only once.
                                String userAgent = userAgentCache.get(context);
                                z.b headerChecks = z.b;
                                headerChecks.a("User-Agent");
                                headerChecks.b(userAgent, "User-Agent");
                                // Clears any existing value before adding, leaving exactly one
                                // User-Agent header.
                                headersBuilder.f("User-Agent");
                                headersBuilder.c("User-Agent", userAgent);
                                z headers = headersBuilder.d();
                                Map immutableTags;
                                if (tags.isEmpty()) {
                                    immutableTags = k.a;
                                } else {
                                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                                }
                                request = new g0(newUrl, method, headers, body, immutableTags);
                            }
                            return chain.a(request);
                        }

                        // getDefaultUserAgent can throw, for example when WebView is unavailable,
                        // so the system http.agent property serves as the fallback.
                        private static String readUserAgent(@NonNull Context context) {
                            String userAgent;
                            try {
                                userAgent = WebSettings.getDefaultUserAgent(context);
                            } catch (Exception ex) {
                                userAgent = System.getProperty("http.agent");
                            }
                            return userAgent;
                        }
                    });
                    // Added after the parameter interceptor, so a custom interceptor sees the
                    // rewritten request.
                    clientBuilder.a(new b0() {
                        @Override
                        @NonNull
                        public k0 intercept(@NonNull a chain) throws IOException {
                            return ApiClientProvider.this.intercept(chain);
                        }
                    });

                    z2.b0.b retrofitBuilder = new z2.b0.b();
                    retrofitBuilder.a(this.baseUrl);
                    f0 moshi = Data.getMoshi();
                    if (moshi == null) {
                        throw new NullPointerException("moshi == null");
                    }
                    z2.h0.b.a converterFactory = new z2.h0.b.a(moshi, false, false, false);
                    retrofitBuilder.d.add(converterFactory);
                    retrofitBuilder.c(new e0(clientBuilder));
                    this.apiService = (ApiService2) retrofitBuilder.b().b(ApiService2.class);
                }
            }
        }
        return this.apiService;
    }

    @NonNull
    private k0 intercept(@NonNull b0.a chain) throws IOException {
        // Passes the request through unchanged when no custom interceptor is set.
        if (this.interceptor != null) {
            return this.interceptor.intercept(chain);
        }
        return chain.a(chain.t());
    }

    public void pingUrl(@NonNull String url) {
        // Fire and forget, with the response ignored; apiService must already be created by
        // getApiService or this call throws.
        this.apiService.fetchUrl(url).a(new f<l0>() {
            @Override
            public void onFailure(@NonNull d<l0> call, @Nullable Throwable throwable) {
            }

            @Override
            public void onResponse(@NonNull d<l0> call, @NonNull z2.a0<l0> response) {
            }
        });
    }

    public synchronized void setExtraFields(@NonNull Map<String, String> fields) {
        // Stores a copy so later changes to the caller's map do not leak into requests.
        this.extraFields = new HashMap<>(fields);
    }
}
