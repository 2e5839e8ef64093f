package com.pollfish.internal.data.api;

import com.pollfish.internal.core.Result;

import kotlin.Unit;

/**
 * The survey server's calls. Each blocks until answered, so callers run off the main thread.
 */
public interface ApiService {

    /**
     * Asks for a survey; answers the configuration JSON.
     */
    Result<String> fetchConfiguration(String json);

    /**
     * The url is used as given, not joined to the base URL.
     */
    Result<byte[]> download(String url);

    Result<Unit> sendToServer(String endpoint, String json);

    /**
     * Posts the report JSON; the answer body is dropped.
     */
    Result<Unit> reportError(String json);
}
