/*
 * Declares an ad request type that only wraps an HttpRequest through BaseRequest.
 */
package com.mibera.sdk.core;

public class AdRequest extends BaseRequest {

    public AdRequest(final HttpRequest request) {
        super(request);
    }

}
