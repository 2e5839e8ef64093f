package ads.client.core.model;

/**
 * Settings of a native ad view; the views use the defaults.
 */
public class NativeAdConfig {
}
