package youmi.offers;

import android.app.Application;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PreferencesHolder;

public class YoumiOffersSdk {
    /**
     * A single thread, so fetches started by repeated init calls run one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static Application application;

    public static void init(Application application, String appId) throws Exception {
        // The first non-null application is kept; later calls still overwrite youmi_aid and fetch
        // again.
        if (null == YoumiOffersSdk.application) {
            YoumiOffersSdk.application = application;
        }
        if (null == YoumiOffersSdk.application) {
            Log.i("youmiOffersWall", "------YoumiOffersWallSdk init fail-------");
        } else {
            PreferencesHolder.getInstance().preferences.edit().putString("youmi_aid", appId).apply();
            executor.execute(GaidFetcher.instance);
        }
    }

}
