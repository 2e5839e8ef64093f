/*
 * A shared singleton that the Mobile Ads SDK can call when initialization finishes. The callback
 * takes no action, so nothing inspects the reported adapter statuses.
 */
package app.analytics;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationHandler implements OnInitializationCompleteListener {
    public static final InitializationHandler INSTANCE = new InitializationHandler();
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
