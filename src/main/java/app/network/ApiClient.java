package app.network;

import com.dorlavik.moneys.iface.AllInterface;

import java.net.URI;

import app.settings.Endpoints;
import app.settings.PrefStore;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client for AllInterface: Gson bodies, RxJava 2 Observables. Each call
 * carries the token stored at the last login.
 */
public final class ApiClient {
    /**
     * The server's address. It defaults to the host of the update check; runs and tests set it to
     * another server before the first call.
     */
    public static String baseUrl = URI.create(Endpoints.updateUrl).resolve("/").toString();

    private static AllInterface api;
    private static String apiUrl;

    private ApiClient() {}

    public static synchronized AllInterface getApi() {
        // Rebuilds whenever baseUrl differs from the address of the last build, so a server set
        // after an earlier call still takes effect.
        if (api == null || !baseUrl.equals(apiUrl)) {
            apiUrl = baseUrl;
            // The interceptor reads the token on every request rather than once at build time, so
            // a new login applies without a rebuild.
            api = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + PrefStore.INSTANCE.prefs.getString("FG6Y643R", "")).build())).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AllInterface.class);
        }
        return api;
    }
}
