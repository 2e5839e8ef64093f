/*
 * Runs on a worker thread: the config request's answer is checked, then its token becomes the
 * client's only header and the stored authorization, and the remote settings are stored before
 * pre-caching starts. The callback always hears the outcome on the main thread.
 */
package ads.client.core;

import android.os.Handler;
import android.os.Looper;

import ad.data.ErrorWrapper;
import ad.util.AndroidUtilsKt;

import org.json.JSONObject;

/**
 * Initialises the SDK in the background: sends the SDK key and device details to the config
 * endpoint, keeps the token and the remote config it answers, then pre-caches the configured ads.
 */
public class InitTask implements Runnable {
    public final AdSdk.Callback callback;

    public InitTask(AdSdk.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ServiceLocator locator = ServiceLocator.getInstance();
        RestClient restClient = locator.restClient;
        // Bound to the main looper, so both onSuccess and the error callback run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            AdSdk.config.loadAdvertisingId(AdSdk.appContext);
            ApiRequest request = new ApiRequest("POST", "/config");
            request.baseUrl = Environment.PROD.url;
            request.name = "CONFIG";
            JSONObject device = new JSONObject();
            AndroidUtilsKt.putDeviceInfo(device);
            request.body = device.toString();
            ApiClient.ApiResult result = restClient.getHttpClient().execute(request);
            // The response is handed to the client before the status check, so failed answers are
            // handled there too.
            restClient.handleResponse(ApiResponse.fromResult(result), request);
            if (result.statusCode != 200) {
                throw new ErrorWrapper(1, "SDK initialization failed: " + result.body);
            }
            JSONObject json = new JSONObject(result.body);
            // getString throws when the token is missing, which sends initialisation down the
            // failure path.
            String token = json.getString("token");
            StringPair header = new StringPair();
            header.key = "Authorization";
            header.value = token;
            restClient.token = token;
            // Clearing first leaves exactly one Authorization header, even when initialisation
            // runs again.
            restClient.headers.clear();
            restClient.headers.add(header);
            // A missing flag reads as false, turning auto refresh off.
            CampaignCache.autoRefresh = json.optBoolean("autoRefresh");
            locator.config = AdConfig.parse(json);
            locator.authorizationToken = token;
            // Runs only after the token, headers and config are stored.
            AdSdk.preCacheAds();
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        } catch (Throwable t) {
            // Every failure, including bad status, bad JSON and errors while pre-caching, is
            // logged and reported to the callback.
            restClient.logError(t, "SDK initialization failed");
            if (callback != null) {
                handler.post(new ErrorCallbackTask(callback, t));
            }
        }
    }
}
