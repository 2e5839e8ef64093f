/*
 * init records the application and app id and starts the id lookup on a background thread;
 * startOffersWall saves the user id and opens the wall activity.
 */
package youmi.offers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity;
import sdk.offers.core.base.App;
import net.youmi.overseas.android.utils.AppConfig;

public class YoumiOffersSdk {
    /**
     * One thread, so lookups from repeated init calls run one at a time, in order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static Application application;

    public static void init(Application application, String appId) throws Exception {
        // Only the first non-null application is kept; later calls leave it and App.context alone,
        // yet still store the new app id.
        if (null == YoumiOffersSdk.application) {
            YoumiOffersSdk.application = application;
            App.context = application;
        }
        // True only when every call so far passed a null application; then nothing is stored or
        // started.
        if (null == YoumiOffersSdk.application) {
            Log.i("youmiOffersWall", "------YoumiOffersWallSdk init fail-------");
        } else {
            AppConfig.getInstance().prefs.edit().putString("youmi_aid", appId).apply();
            executor.execute(GaidFetcher.instance);
        }
    }

    /**
     * Opens the wall for the app's user: keeps the user id as youmi_third_uid, which the wall sends
     * with its requests, and starts the wall screen. init must have run first.
     */
    public static void startOffersWall(Context context, String userId) {
        AppConfig.getInstance().prefs.edit().putString("youmi_third_uid", userId).apply();
        Intent intent = new Intent(context, YoumiOffersWallActivity.class);
        // A non-activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
