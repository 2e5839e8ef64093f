/*
 * Builds the HTTP layer for the SDK backend as a lazily created Retrofit ApiService. Its OkHttp
 * client adds a shared set of device, app, advertising and session query parameters, plus the
 * device user agent, to every request whose URL starts with baseUrl. addCommonParams is the single
 * place those parameters are gathered, and buildWallUrl uses it too. Extra fields from
 * setExtraFields are swapped in as a whole copy, so each request reads either the old or the new
 * map. pingUrl reads the apiService field directly, so getApiService must have run first.
 */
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

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiClientProvider {
    private final Context context;
    private final String baseUrl;
    private final SessionProvider sessionProvider;
    private final AdvertisingIdManager advertisingIds;
    private volatile ApiService apiService;
    private Interceptor interceptor;
    private volatile Map<String, String> extraFields;

    public ApiClientProvider(Context context, SessionProvider sessionProvider, String baseUrl) {
        this.context = context.getApplicationContext();
        this.sessionProvider = sessionProvider;
        this.baseUrl = baseUrl;
        this.advertisingIds = new AdvertisingIdManager(context);
    }

    @WorkerThread
    @NonNull
    public String buildWallUrl(@NonNull String salt) {
        // HttpUrl.get throws IllegalArgumentException if baseUrl is not a valid http or https URL.
        // With salt "abc", the query starts "salt=abc&location=sdk" and is followed by the common
        // parameters.
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl).newBuilder();
        // Adds the single path segment "wall".
        urlBuilder.addPathSegment("wall");
        urlBuilder.addQueryParameter("salt", salt);
        urlBuilder.addQueryParameter("location", "sdk");
        return addCommonParams(urlBuilder).toString();
    }

    @WorkerThread
    @NonNull
    private HttpUrl.Builder addCommonParams(@NonNull HttpUrl.Builder builder) {
        AppConfig config = AppConfig.getInstance(this.context);
        DeviceInfo deviceInfo = DeviceInfo.getInstance(this.context);
        // gaid is added only when tracking is allowed, while ad_tracking_enabled is always sent as
        // "true" or "false".
        boolean adsIdsAllowed = advertisingIds.isAdTrackingEnabled();
        if (adsIdsAllowed) {
            builder.addQueryParameter("gaid", advertisingIds.getAdvertisingId());
        }
        builder.addQueryParameter("ad_tracking_enabled", Boolean.toString(adsIdsAllowed));
        builder.addQueryParameter("seldara_uid",advertisingIds.getUserId());
        builder.addQueryParameter("appid", Integer.toString(config.appId));
        builder.addQueryParameter("platform", "Android");
        builder.addQueryParameter("sdk_type", "Android");
        builder.addQueryParameter("osversion", Build.VERSION.RELEASE);
        builder.addQueryParameter("device", Build.MODEL);
        builder.addQueryParameter("devicename", deviceInfo.getDeviceName());
        builder.addQueryParameter("sdk_version", "2.5.0");
        builder.addQueryParameter("pkg_id", deviceInfo.packageName);
        builder.addQueryParameter("pkg_rev", deviceInfo.packageRevision);
        builder.addQueryParameter("app_version", deviceInfo.appVersion);
        builder.addQueryParameter("display_w", Integer.toString(deviceInfo.displayWidth));
        builder.addQueryParameter("display_h", Integer.toString(deviceInfo.displayHeight));
        builder.addQueryParameter("display_d", Float.toString(deviceInfo.displayDensity));
        // getISO3Language gives a three-letter code, for example "eng" for English rather than
        // "en".
        builder.addQueryParameter("language_code", Locale.getDefault().getISO3Language());
        builder.addQueryParameter("timezone", deviceInfo.getTimezone());
        builder.addQueryParameter("carrier_name", deviceInfo.getCarrierName());
        builder.addQueryParameter("app_session_id", this.sessionProvider.getSessionId());
        // Read once into a local so the loop works on one map even if setExtraFields replaces the
        // field meanwhile.
        Map<String, String> extraFields = this.extraFields;
        if (extraFields != null) {
            if (config.debug) {
                Log.i("SeldaRa", "Sending extra fields: " + extraFields);
            }
            for (Map.Entry<String, String> extraField : extraFields.entrySet()) {
                // addQueryParameter appends rather than replaces, so an extra field sharing a name
                // with a common parameter is sent twice.
                builder.addQueryParameter(extraField.getKey(), extraField.getValue());
            }
        }
        return builder;
    }

    @NonNull
    public ApiService getApiService() {
        // Double-checked locking: the field is volatile, and the second null check inside the lock
        // stops concurrent first callers from building two clients.
        if (this.apiService == null) {
            synchronized (this) {
                if (this.apiService == null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
                    clientBuilder.addInterceptor(new Interceptor() {
                        // The user agent is fetched through userAgentCache.get with the app
                        // context on each matching request, and readUserAgent is the function it
                        // wraps.
                        private final Memoizer<String, Context> userAgentCache = new Memoizer<>(context -> readUserAgent(context));

                        @Override
                        public Response intercept(@NonNull Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl origUrl = request.url();
                            // Only append common params to URLs marked as API requests (that is, requests that begin with this
                            // client's base URL); such requests also get the device's user agent
                            if (origUrl.toString().startsWith(baseUrl)) {
                                // The request is rebuilt with the new URL and headers, keeping
                                // its method, body and tags.
                                Headers.Builder headersBuilder = request.headers().newBuilder();
                                HttpUrl newUrl = addCommonParams(origUrl.newBuilder()).build();
                                String userAgent = userAgentCache.get(context);
                                // Any existing User-Agent is removed so exactly one is sent.
                                // Because this is an application interceptor, OkHttp does not then
                                // add its own default.
                                headersBuilder.removeAll("User-Agent");
                                headersBuilder.add("User-Agent", userAgent);
                                Headers headers = headersBuilder.build();
                                request = request.newBuilder().url(newUrl).headers(headers).build();
                            }
                            return chain.proceed(request);
                        }

                        private static String readUserAgent(@NonNull Context context) {
                            String userAgent;
                            try {
                                userAgent = WebSettings.getDefaultUserAgent(context);
                            } catch (Exception ex) {
                                // Falls back to the JVM http.agent property when the WebView
                                // lookup throws; that property may also be null.
                                userAgent = System.getProperty("http.agent");
                            }
                            return userAgent;
                        }
                    });
                    // Added second, so it receives the request already rewritten by the first
                    // interceptor.
                    clientBuilder.addInterceptor(new Interceptor() {
                        @Override
                        @NonNull
                        public Response intercept(@NonNull Chain chain) throws IOException {
                            return ApiClientProvider.this.intercept(chain);
                        }
                    });

                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(this.baseUrl);
                    Moshi moshi = Data.getMoshi();
                    if (moshi == null) {
                        // Throwing here leaves apiService null, so a later call attempts the build
                        // again.
                        throw new NullPointerException("moshi == null");
                    }
                    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
                    retrofitBuilder.addConverterFactory(converterFactory);
                    retrofitBuilder.client(clientBuilder.build());
                    this.apiService = retrofitBuilder.build().create(ApiService.class);
                }
            }
        }
        return this.apiService;
    }

    @NonNull
    private Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // With no interceptor set, the request passes through unchanged.
        if (this.interceptor != null) {
            return this.interceptor.intercept(chain);
        }
        return chain.proceed(chain.request());
    }

    public void pingUrl(@NonNull String url) {
        // Fire-and-forget: both the response and any failure are ignored.
        this.apiService.fetchUrl(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @Nullable Throwable throwable) {
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
            }
        });
    }

    public synchronized void setExtraFields(@NonNull Map<String, String> fields) {
        // The caller's map is copied, so changes to it after this call do not affect requests.
        this.extraFields = new HashMap<>(fields);
    }
}
