package ads.client.core;

/**
 * A native ad placement: ready once the SDK is initialised and the placement id is set, like
 * every {@link AdPlacement}.
 */
public class NativeAd extends AdPlacement {
}
