package ads.client.core;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import app.reward.ui.ThrowableHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Placement ads count as ready once the SDK is initialized and a placement id is set; no cached
 * campaign is required.
 */
public class AdPlacement extends BaseAd<AdPlacement, ThrowableHandler> {
    public static final Map<String, AdPlacement> instances = new HashMap<>();

    @VisibleForTesting
    public AdPlacement() {
    }

    @Override
    public boolean isReady() {
        return AdSdk.isInitialized() && !TextUtils.isEmpty(placementId);
    }

    @Override
    public final String getContent() {
        // Placements have no content, so this is always null.
        return null;
    }
}
