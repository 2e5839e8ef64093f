/* Stand-in for Tapjoy's connect callback (the SDK is not served). */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
