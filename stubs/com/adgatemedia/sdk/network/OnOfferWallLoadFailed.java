/* Stand-in for AdGate Media's load-failure callback (the SDK is not served). */
package com.adgatemedia.sdk.network;

public interface OnOfferWallLoadFailed {
    void onOfferWallLoadFailed(String error);
}
