package net.youmi.overseas.android.api;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import sdk.offers.core.base.data.model.Task;
import sdk.offers.core.base.data.model.TaskRecord;
import net.youmi.overseas.android.utils.AppConfig;

/**
 * The wall's server: its config, the task pages and the user's record pages, each asked with the
 * parameters as a JSON object (a parameter without a value is left out). Every reply carries a code,
 * 0 on success, else a negative error code the screens show.
 */
public final class YoumiApi {
    /** The wall server's address; runs and tests point it at their server. */
    public static String baseUrl = "http://127.0.0.1:8091/";

    /**
     * Built on first use and rebuilt only when baseUrl changes; serviceUrl remembers the address
     * it was built for.
     */
    private static Service service;
    private static String serviceUrl;

    private YoumiApi() {}

    public interface Service {
        @POST("offers/config")
        Observable<Reply<Config>> loadConfig(@Body Map<String, String> params);

        @POST("offers/tasks")
        Observable<Reply<List<Task>>> loadTasks(@Body Map<String, String> params);

        @POST("offers/records")
        Observable<Reply<List<TaskRecord>>> loadRecords(@Body Map<String, String> params);
    }

    /**
     * The server's envelope: code 0 means data holds the result; any other code is handed to the
     * list as its error.
     */
    public static class Reply<T> {
        public int code;
        public String msg;
        public T data;
    }

    /** The app's wall settings for the user: the name of its currency and the user's wall id. */
    public static class Config {
        public String currency_name;
        public String user_id;
    }

    /** The wall's page request for the stored app and user: 20 rows a page. */
    public static Map<String, String> pageParams(int pageIndex) {
        // An unset aid or user id is sent as an empty string.
        SharedPreferences prefs = AppConfig.getInstance().prefs;
        Map<String, String> params = new HashMap<>();
        params.put("aid", prefs.getString("youmi_aid", ""));
        params.put("third_uid", prefs.getString("youmi_third_uid", ""));
        params.put("page", String.valueOf(pageIndex));
        // The page size is fixed at 20 rows; the page index is sent as given.
        params.put("page_size", "20");
        return params;
    }

    public static synchronized Service getService() {
        // Comparing with serviceUrl lets a run change baseUrl later, and the next call then builds
        // a client for the new address. Retrofit requires the base URL to end in "/".
        if (service == null || !baseUrl.equals(serviceUrl)) {
            serviceUrl = baseUrl;
            service = new Retrofit.Builder()
                    .baseUrl(serviceUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Service.class);
        }
        return service;
    }
}
