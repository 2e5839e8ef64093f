package unnamed;

/**
 * The device's connection, as the lists check it before a request.
 */
public enum NetworkState {
    NO_NETWORK,
    WIFI,
    MOBILE
}
