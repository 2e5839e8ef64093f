package ads.client.core;

import androidx.annotation.VisibleForTesting;

import app.reward.ui.ThrowableHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Placeholder ad kept in a map by unit id; it is never ready and has no content.
 */
public class AdInstance extends AdBase<AdInstance, ThrowableHandler> {

    public static final Map<String, AdInstance> instances = new HashMap<String, AdInstance>();

    @VisibleForTesting
    public AdInstance() {

    }

    @Override
    public boolean isReady() {
        // Always returns false, whether or not the SDK is initialized.
        if(AdSdk.isInitialized()) {
            boolean isLoading = this.isLoading;
        }
        return false;
    }


    @Override
    public String getContent() {
        return null;
    }

    @Override
    public void onAdLoaded() {

    }

}
