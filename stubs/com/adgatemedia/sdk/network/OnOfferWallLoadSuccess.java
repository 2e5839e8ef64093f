/* Stand-in for AdGate Media's load-success callback (the SDK is not served). */
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadSuccess {
    void onOfferWallLoadSuccess();
}
