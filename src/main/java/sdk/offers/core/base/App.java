package sdk.offers.core.base;

import android.content.Context;

/**
 * The application context of the wall, set by YoumiOffersSdk.init.
 */
public final class App {
    /**
     * Null until init runs; read it only after that.
     */
    public static Context context;

    private App() {}
}
