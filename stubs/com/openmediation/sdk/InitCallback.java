/* Stand-in for OpenMediation's start callback (the SDK is not served). */
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
