package ads.client.core;

import ads.client.core.model.NativeAdConfig;

/**
 * A view that shows a native ad.
 */
public interface NativeAdLayout {
    /**
     * Interface fields are static, so all implementers share this one config.
     */
    NativeAdConfig defaultConfig = new NativeAdConfig();
}
