package com.seldara.android.internal.data;

import com.squareup.moshi.Json;

/**
 * A wall session opened by the server.
 */
public final class Session {
    /**
     * Moshi reads the JSON key session_id into this field; null when absent.
     */
    @Json(name = "session_id")
    public String id;
}
