/*
 * Performs every HTTP call of the SDK: the impression started, click and finished posts, the
 * reward check, end card fetches, error reports and resumable file downloads. Each request is
 * built as an ApiRequest against Environment.PROD.url with the current token and runs through one
 * shared ApiClient. Responses with code 201 or above are queued as LogErrorTask by handleResponse,
 * and thrown exceptions go to logError, which schedules its own report task. Methods return null
 * or false on empty input or failure instead of throwing. All of them block the calling thread, so
 * they are called from scheduler tasks.
 */
package ads.client.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import ad.data.ParamMap;
import ad.util.AndroidUtilsKt;
import ad.util.TaskScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class RestClient {


    /**
     * Null until assigned. Each request built here copies it at build time, so a change affects
     * only later requests.
     */
    public String token = null;

    /**
     * Headers sent with the campaigns request; the init task puts the authorization token here.
     */
    public List<StringPair> headers = new ArrayList<>();

    /**
     * Created on the first getHttpClient call if nothing was assigned before.
     */
    public ApiClient httpClient;


    /**
     * Every request in this class goes through this accessor, so they all share one client.
     */
    public final ApiClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new ApiClient();
        }
        return httpClient;
    }



    @Nullable
    public ApiResponse postImpressionStarted(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        ApiResponse apiResponse = null;
        try {
            ApiRequest httpRequest = new ApiRequest("POST", "/impressions/%s", placementId);
            httpRequest.baseUrl = Environment.PROD.url;
            httpRequest.setToken(token);
            httpRequest.name = "IMPRESSIONS_STARTED";
            apiResponse = ApiResponse.fromResult(getHttpClient().execute(httpRequest));
            // Queues an error report only when the response exists and its code is 201 or above.
            handleResponse(apiResponse, httpRequest);
        } catch (Throwable t) {
            logError(t, "Post of impression started failed");
        }
        return apiResponse;
    }

    @Nullable
    public ApiResponse postImpressionClick(String clickUrl, String placementId, ParamMap<String, Object> customParams) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        ApiResponse apiResponse = null;
        try {
            ApiRequest httpRequest = new ApiRequest("POST", "/impressions/%s/click", placementId);
            httpRequest.baseUrl = Environment.PROD.url;
            httpRequest.setToken(token);
            // A non-empty click URL is sent as the "campaignId" parameter. It is first put in a
            // one-entry map and then copied into customParams, so the caller's map is changed.
            if (!TextUtils.isEmpty(clickUrl)) {
                ParamMap<String, Object> paramMap = new ParamMap<>();
                paramMap.entries.add(paramMap.new Pair("campaignId", clickUrl));
                List entries = paramMap.entries;
                if (entries != null && !entries.isEmpty()) {
                    customParams.entries.addAll(entries);
                }
            }
            // customParams is sent even when no campaignId was added. If it is null while a click
            // URL is given, the addAll call throws and the catch below logs the failure.
            httpRequest.params = customParams;
            httpRequest.name = "IMPRESSIONS_CLICK";
            apiResponse = ApiResponse.fromResult(getHttpClient().execute(httpRequest));
            handleResponse(apiResponse, httpRequest);
        } catch (Throwable t) {
            logError(t, "Post of impression click failed");
        }
        return apiResponse;
    }

    @Nullable
    public ApiResponse postImpressionFinished(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        ApiResponse apiResponse = null;
        try {
            // Same flow as postImpressionStarted, on the /finished path of the placement.
            ApiRequest httpRequest = new ApiRequest("POST", "/impressions/%s/finished", placementId);
            httpRequest.baseUrl = Environment.PROD.url;
            httpRequest.setToken(token);
            httpRequest.name = "IMPRESSIONS_FINISHED";
            apiResponse = ApiResponse.fromResult(getHttpClient().execute(httpRequest));
            handleResponse(apiResponse, httpRequest);

        } catch (Throwable t) {
            logError(t, "Post of impression finished failed");
        }
        return apiResponse;
    }

    public boolean canReward(String placementId) {
        // An empty placement id is treated as not rewardable, without a request.
        if (TextUtils.isEmpty(placementId)) {
            return false;
        }
        boolean result = false;
        try {
            ApiRequest httpRequest = new ApiRequest("GET", "/canReward/%s", placementId);
            httpRequest.baseUrl = Environment.PROD.url;
            httpRequest.setToken(token);
            httpRequest.name = "CAN_REWARD";
            // The status code is not checked and handleResponse is not called, so an error status
            // is never reported from here.
            String body = getHttpClient().execute(httpRequest).body;
            // Boolean.valueOf gives true only for "true" in any letter case. For example, "TRUE"
            // gives true, while "1", a null body or {"ok":true} give false.
            result = Boolean.valueOf(body);
            return result;
        } catch (Throwable t) {
            logError(t, "Check CanReward of campaign failed");
        }
        return result;
    }


    @Nullable
    public String fetchEndCard(String endCard) {
        String result = null;
        if (TextUtils.isEmpty(endCard)) {
            return null;
        }
        try {
            ApiRequest request = new ApiRequest();
            // The base URL is blank, so the address comes from endCard alone.
            request.baseUrl = "";
            request.path = endCard;
            request.setToken(token);
            request.name = "END_CARD";
            ApiClient.ApiResult apiResult = getHttpClient().execute(request);
            // The body is returned even on an error status. For example, a 404 with body "Not
            // found" returns "Not found" and also queues a report.
            result = apiResult.body;
            // Uses the same 201 threshold as ApiResponse.fromResult.
            if(apiResult.statusCode >= 201) {
                ApiResponse apiResponse = new ApiResponse();
                try {
                    apiResponse.code = apiResult.statusCode;
                    apiResponse.error = result;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                handleResponse(apiResponse, request);
            }

        } catch (Throwable t) {
            logError(t, "HTML downloading is failed");
        }
        return result;
    }

    /**
     * Reports are queued on TaskScheduler with no delay and an empty tag; responses below 201 are not
     * reported.
     */
    public final void handleResponse(ApiResponse response, ApiRequest httpRequest) {
        // For example, code 200 queues nothing, while 404 or 500 queues a LogErrorTask.
        if(response != null && response.code >= 201) {
            TaskScheduler.schedule(new LogErrorTask(this, "postErrorAsync", 0, "", response, httpRequest));
        }
    }

    /**
     * The caller fills in the body. LogErrorTask and logError both use this request.
     */
    public final ApiRequest buildErrorRequest() {
        ApiRequest request = new ApiRequest("POST", "/logError");
        request.baseUrl = Environment.PROD.url;
        request.setToken(token);
        request.name = "LOG_ERROR";
        return request;
    }

    /**
     * Logs locally and, if online, sends the exception, stack trace and description to the
     * backend; everything runs on TaskScheduler, so the caller is never blocked.
     */
    public void logError(final Throwable t, final String description) {
        // t and description are captured and used later, when the scheduler runs the task.
        TaskScheduler.schedule(new TaskScheduler.Task("postErrorAsync", 0, "") {
            @Override
            public void doWork() {
                // A null throwable produces nothing, not even a local log.
                if (t != null) {
                    Logger.error("RestClient", t);
                    try {
                        if (isNetworkAvailable(AdSdk.appContext)) {
                            ApiRequest apiRequest = buildErrorRequest();
                            JSONObject jsonObject = new JSONObject();
                            // Each field has its own try, so a failure still sends whatever was
                            // added.
                            try {
                                AndroidUtilsKt.putDeviceInfo(jsonObject);
                                jsonObject.put("exception", t.toString());
                                String log = android.util.Log.getStackTraceString(t);
                                jsonObject.put("log", log);
                                jsonObject.put("description", description);

                            } catch (Throwable t1) {
                                t1.printStackTrace();
                            }
                            apiRequest.body = jsonObject.toString();

                            // Sent directly rather than through handleResponse or logError, so a
                            // failed report cannot trigger another report.
                            getHttpClient().execute(apiRequest);
                        }
                    } catch (Throwable t2) {
                        Logger.error("RestClient", t2);
                    }
                }

            }
        });
    }

    /**
     * Returns true only when a context is given and its active network reports connected; a null
     * context gives false.
     */
    public static boolean isNetworkAvailable(@Nullable Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Downloads url into cacheDir/fileName and resumes a partial file with a Range header. It
     * returns true when the file is complete or was already complete, and false on a bad status, a
     * thrown exception or a thread interrupt.
     */
    public boolean downloadFile(URL url, File cacheDir, String fileName) {

        Logger.debug("Starting file downloading...");
        try {
            // check cache directory
            if (!cacheDir.exists()) {
                Logger.debug("check folder");
                // mkdirs returns false if another thread created the directory first, so existence
                // is checked again before giving up.
                if (!cacheDir.mkdirs()) {
                    Logger.debug("Can't create cache directory. File: " + cacheDir + "\nexists: " + cacheDir.exists());
                    // If the folder has already been created in another processing flow, you can continue to work
                    if (!cacheDir.exists())
                        return false;
                }
            }

            HttpURLConnection c = (HttpURLConnection) getHttpClient().open(url);

            // A 2-minute read timeout (120000 ms) and a 15000 ms connect timeout; the same values
            // are set again on the resume connection.
            c.setReadTimeout((int) TimeUnit.MINUTES.toMillis(2));
            c.setConnectTimeout(15000);

            File cacheFile = new File(cacheDir, fileName);
            long downloaded = 0;

            if (cacheFile.exists()) {
                downloaded = cacheFile.length();
                // getContentLength returns -1 when the server sends no length, so any existing
                // file, even an empty one, is then treated as complete.
                long totalSize = c.getContentLength();
                Logger.debug("Downloaded: " + downloaded + "    Size: " + totalSize);
                // For example, a 4000-byte file against a 10000-byte resource goes on to resume,
                // while a 10000-byte file returns true.
                if (downloaded >= totalSize) {
                    Logger.debug("Wiping file");
                    c.disconnect();
                    // file is downloaded
                    return true;
                }

                try {
                    // The length query has connected c, so the ranged request needs a new
                    // connection.
                    c.disconnect();
                    c = (HttpURLConnection) getHttpClient().open(url);
                    c.setReadTimeout((int) TimeUnit.MINUTES.toMillis(2));
                    c.setConnectTimeout(15000);
                    // For example, a 4000-byte partial file asks for "bytes=4000-".
                    c.setRequestProperty("Range", "bytes=" + cacheFile.length() + "-");
                    Logger.debug("Resuming from :" + cacheFile.length());
                } catch (Throwable ignored) {
                    // file is broken and should be downloaded again
                    cacheFile.delete();
                }

            }


            // Reading the response code sends the request.
            int responseCode = c.getResponseCode();

            // Only 200 and 206 continue; any other code reports the failure (codes 201 and above)
            // and returns false.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                // For a 206 the content length counts only the remaining bytes, so for example
                // 6000 + 4000 logs a total of 10000.
                Logger.debug("Total Length" + (float) (c.getContentLength() + downloaded));
            } else {
                Logger.debug("Server returned HTTP " + responseCode
                        + " " + c.getResponseMessage());

                // The request carries only the URL as its base, so the report's "log" field shows
                // the failing address.
                ApiResponse response = new ApiResponse("error", c.getResponseMessage(), responseCode);
                ApiRequest request = new ApiRequest();
                request.baseUrl = url.toString();
                handleResponse(response, request);
                c.disconnect();
                return false;
            }

            // connect has no effect on a connection that is already open.
            c.connect();
            InputStream is = c.getInputStream();
            FileOutputStream fos = null;
            boolean interrupted = false;

            try {
                // A fresh download, or a server that ignored the Range and sent the whole file
                // (200), truncates the file; otherwise new bytes are appended to the existing part.
                if (downloaded == 0 || responseCode == HttpURLConnection.HTTP_OK)
                    fos = new FileOutputStream(cacheFile);
                else
                    fos = new FileOutputStream(cacheFile, true);

                // Copies in 8192-byte chunks.
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = is.read(buffer)) >= 0) {
                    // Thread.interrupted clears the interrupt flag, so a caller checking it
                    // afterwards will not see it set.
                    if (!Thread.interrupted()) {
                        fos.write(buffer, 0, len);
                    } else {
                        // The partial file is kept, so the next call resumes from its current
                        // length.
                        interrupted = true;
                        if (Logger.androidLogEnabled) {
                            Log.w("AdSdk", "Caching interrupted.");
                        }
                        if (Logger.customLogEnabled) {
                            Logger.customLog("AdSdk", "Caching interrupted.", false);
                        }
                        break;
                    }
                }
            } finally {
                // Closed on every path, so a failed read or write leaves nothing open.
                is.close();
                // fos is null if opening the output file threw.
                if (fos != null) fos.close();
                c.disconnect();
            }
            Logger.debug("Downloading finished: " + cacheFile.getPath());
            // True only when the loop reached the end of the stream.
            return interrupted == false;
        } catch (Throwable t) {
            // Any exception is reported asynchronously and the method returns false.
            logError(t, "Caching file is failed");
        }
        return false;
    }
}
