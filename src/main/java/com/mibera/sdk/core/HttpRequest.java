package com.mibera.sdk.core;

import java.util.concurrent.Executor;

/**
 * A request to the mediation server: a GET, or a POST when it has a body.
 */
public class HttpRequest {

    final Builder builder;

    HttpRequest(final Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public String url;
        public HttpBody body;
        public HttpCallback callback;
        /**
         * In milliseconds, as HttpURLConnection takes them; left unset they stay 0, which means no
         * timeout.
         */
        public int connectionTimeout;
        public int readTimeout;
        public ErrorCallback errorCallback;

        public void performRequest(Executor executor) {
            executor.execute(new AdRequest(new HttpRequest(this)));
        }
    }
}
