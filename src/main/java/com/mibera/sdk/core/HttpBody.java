package com.mibera.sdk.core;

/**
 * A JSON request body.
 */
public class HttpBody {

    final byte[] bytes;

    /**
     * The array is kept as given, so later changes to it change the body.
     */
    public HttpBody(final byte[] bytes) {
        this.bytes = bytes;
    }
}
