package net.youmi.overseas.android.utils;

/**
 * The device's connection, as the lists check it before a request.
 */
public enum NetworkState {
    /**
     * No connection; WIFI and MOBILE name the connection in use.
     */
    NO_NETWORK,
    WIFI,
    MOBILE
}
