/*
 * Runs one HTTP exchange described by the request's builder, on whatever executor thread runs it,
 * and hands the outcome to exactly one of the builder's callbacks through SdkExecutor.post. A
 * network check, a connection with the builder's timeouts, an optional JSON body, then the
 * response body are taken in that order.
 */
package com.mibera.sdk.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends its request on the worker thread; the answer (200) or the error goes back to the main
 * thread.
 */
public class BaseRequest implements Runnable {

    private final HttpRequest request;

    public BaseRequest(final HttpRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        final HttpRequest.Builder builder = request.builder;
        String error;
        try {
            // With no network, no connection is opened and the error callback receives
            // "java.io.IOException: no network".
            if (!NetworkMonitor.getInstance().isConnected()) {
                throw new IOException("no network");
            }
            final HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setConnectTimeout(builder.connectionTimeout);
            connection.setReadTimeout(builder.readTimeout);
            // Enabling output turns the request into a POST, so a body-less builder stays a GET.
            if (builder.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(builder.body.bytes);
                }
            }
            final int code = connection.getResponseCode();
            // A status of 400 or more keeps its body on the error stream, where getInputStream
            // would throw instead.
            final String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
            // Only exactly 200 succeeds; a 204, for example, reaches the error callback as "HTTP
            // 204 " followed by the body.
            if (code == HttpURLConnection.HTTP_OK) {
                SdkExecutor.post(() -> builder.callback.onSuccess(text));
                return;
            }
            error = "HTTP " + code + " " + text;
        } catch (IOException e) {
            error = e.toString();
        }
        // Copied into an effectively final local so the lambda can capture it.
        final String message = error;
        SdkExecutor.post(() -> builder.errorCallback.onError(message));
    }

    private static String read(InputStream in) throws IOException {
        // getErrorStream can return null when the server sent no body; that reads as "".
        if (in == null) {
            return "";
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
