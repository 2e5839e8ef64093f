/* OpenMediation's start callback (the SDK is not served); com.mibera's AdSdk answers it. */
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
