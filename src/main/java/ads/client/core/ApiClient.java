/*
 * Builds the full URL from base, path and encoded parameters, opens a connection, sends headers,
 * token and body, and then reads whichever response stream matches the status.
 */
package ads.client.core;

import android.text.TextUtils;

import ad.data.ParamMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends {@link ApiRequest}s over HttpURLConnection and returns the status and body text.
 */
public class ApiClient {

    public static class ApiResult {
        public String body;
        public int statusCode;
    }

    /**
     * Parameters go in the query string; the token goes in the Authorization header and the body
     * is sent as JSON. Error statuses are returned, not thrown.
     */
    public ApiResult execute(ApiRequest request) throws IOException {
        // A null base URL leaves the path as the whole URL.
        StringBuilder url = new StringBuilder(request.baseUrl == null ? "" : request.baseUrl).append(request.path);
        if (request.params != null) {
            // Starts with '&' when the path already has a query, e.g. "/c?x=1" with a=b gives
            // "/c?x=1&a=b".
            char separator = url.indexOf("?") < 0 ? '?' : '&';
            for (Object entry : request.params.entries) {
                // The map is raw, so each entry is cast to its pair type; keys and values are both
                // stringified before encoding.
                ParamMap.Pair pair = (ParamMap.Pair) entry;
                url.append(separator).append(URLEncoder.encode(String.valueOf(pair.first), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(pair.second), "UTF-8"));
                separator = '&';
            }
        }
        HttpURLConnection connection = (HttpURLConnection) open(new URL(url.toString()));
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(request.method);
        if (request.headers != null) {
            for (StringPair header : request.headers) {
                connection.setRequestProperty(header.key, header.value);
            }
        }
        // Applied after the header list, so the token replaces any Authorization header set from
        // that list.
        if (!TextUtils.isEmpty(request.token)) {
            connection.setRequestProperty("Authorization", request.token);
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ApiResult result = new ApiResult();
        result.statusCode = connection.getResponseCode();
        // Statuses of 400 and above are read from the error stream, which may be null; the body is
        // then "".
        InputStream in = result.statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        result.body = bytes.toString("UTF-8");
        connection.disconnect();
        return result;
    }

    /**
     * Subclasses can override this to supply the connection used by execute.
     */
    public URLConnection open(URL url) throws IOException {
        return url.openConnection();
    }
}
