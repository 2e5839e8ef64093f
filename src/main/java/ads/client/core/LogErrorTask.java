/*
 * Sends an error report to the backend for a failed response that RestClient.handleResponse
 * queued. The body holds the device info, the response's JSON text as "exception", the request's
 * text as "log" and a fixed description, and is posted to /logError through the client's
 * ApiClient. Nothing is sent when the response or the request is null, or when the device is
 * offline.
 */
package ads.client.core;

import ad.util.TaskScheduler;
import ad.util.AndroidUtilsKt;

import org.json.JSONObject;

public class LogErrorTask extends TaskScheduler.Task {

    public final RestClient client;
    public final ApiResponse response;
    public final ApiRequest request;

    public LogErrorTask(RestClient client, String name, int delay, String tag, ApiResponse response, ApiRequest request) {
        super(name, delay, tag);
        this.client = client;
        this.response = response;
        this.request = request;
    }

    @Override
    public void doWork() {
        if (response != null && request != null) {
            try {
                if (RestClient.isNetworkAvailable(AdSdk.appContext)) {
                    ApiRequest apiRequest = client.buildErrorRequest();
                    JSONObject jsonObject = new JSONObject();
                    // Each field is added inside its own try, so a failing field still leaves a
                    // partial body that is sent.
                    try {
                        AndroidUtilsKt.putDeviceInfo(jsonObject);
                        jsonObject.put("exception", response.toString());
                        jsonObject.put("log", request.toString());
                        jsonObject.put("description", "Error on backend side");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    apiRequest.body = jsonObject.toString();
                    // The result is not passed to handleResponse, so a failed report never queues
                    // another LogErrorTask.
                    client.getHttpClient().execute(apiRequest);
                }
            } catch (Throwable t) {
                // Failures of the report itself are only logged locally.
                Logger.error("RestClient", t);
            }
        }
    }
}
