/*
 * Looks up the advertising id through GoogleAdIdUtil for the application that YoumiOffersSdk.init
 * stored and saves it under youmi_gaid; if the lookup throws, it logs and saves nothing.
 */
package youmi.offers;

import android.util.Log;

import adid.GoogleAdIdUtil;
import net.youmi.overseas.android.utils.AppConfig;

public final class GaidFetcher implements Runnable {
    public static final GaidFetcher instance = new GaidFetcher();

    @Override
    public final void run() {
        try {
            String gaid = GoogleAdIdUtil.getGoogleAdId(YoumiOffersSdk.application);
            AppConfig.getInstance().prefs.edit().putString("youmi_gaid", gaid).apply();

        } catch (Exception e) {
            Log.e("youmiOffersWall", "Get google ad id exception.", e);
        }
    }
}
