/*
 * Holds the SDK singleton, the application context and the shared DeviceInfo, and starts
 * initialization. The first initialize call creates the instance and runs InitTask on the
 * TaskScheduler executor; later calls keep that instance and post ReinitTask to the main thread
 * instead. isInitialized is the check the ads use before they work. Until initialize has run,
 * appContext is null, so RestClient.isNetworkAvailable returns false and the network tasks send
 * nothing. preCacheAds reads the ad units from the ServiceLocator config and starts one load for
 * each rewarded or interstitial video unit.
 */
package ads.client.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import ad.util.AndroidUtilsKt;
import ad.util.TaskScheduler;

import java.util.List;

/**
 * Entry point of the SDK. It has to be initialized before use.
 */
public final class AdSdk {

    /**
     * volatile so that a thread other than the one that ran initialize sees the new instance, and
     * isInitialized stops returning false.
     */
    public static volatile AdSdk instance;
    public static final DeviceInfo config = new DeviceInfo();
    /**
     * Static and shared by all tasks, which pass it to RestClient.isNetworkAvailable.
     */
    public static Context appContext;


    public AdSdk(Context context, String sdkKey) {
        // The application context lives as long as the process, so keeping it in a static field
        // does not hold on to a shorter-lived context passed by the caller.
        appContext = context.getApplicationContext();
        config.sdkKey = sdkKey;
    }

    public static void preCacheAds() {

        try {
            AdConfig adConfig = ServiceLocator.getInstance().config;
            final List<AdConfig.AdConfigItem> configItems = adConfig != null ? adConfig.items : null;
            // A missing config or an empty item list loads nothing.
            if (AndroidUtilsKt.isCollectionNotEmpty(configItems)) {
                for (AdConfig.AdConfigItem item : configItems) {
                    // Each unit is asked to cache at most one ad.
                    int cacheLimit = 1;
                    // A switch on a null type throws NullPointerException; the outer catch then
                    // logs it, and the remaining items are not loaded.
                    switch (item.type) {
                        case "rewarded_video": {
                            CampaignAd.getInstance(item.unitId).loadAd(cacheLimit);
                            break;
                        }
                        case "video_interstitial": {
                            CampaignAd.getInstance(item.unitId).loadAd(cacheLimit);
                            break;
                        }
                        default:
                            // Do nothing
                    }
                }
            }
        } catch (Throwable t) {
            // logError only schedules the report, so this catch returns at once.
            ServiceLocator.getInstance().restClient.logError(t, "Can't preCache ads after initialization");
        }
    }


    /**
     * Initializes the SDK. Advertising can start only after initialization.
     */
    public static void initialize(Context context, String sdkKey) {
        // A second call leaves the instance and the stored sdkKey unchanged, even if it passes a
        // different key.
        if (isInitialized()) {
            new Handler(Looper.getMainLooper()).post(new ReinitTask(null));
        } else {
            // Logging is switched off before the instance is built.
            disableSdkLogs();
            instance = new AdSdk(context, sdkKey);
            Logger.info("AdSdk", String.format("Initialize sdk with appId = %s", sdkKey));
            InitTask task = new InitTask(null);
            // The task is given straight to the executor rather than to TaskScheduler.schedule.
            TaskScheduler.executor.execute(task);
        }
    }

    public static boolean isInitialized() {
        if (AdSdk.instance == null) {
            // Logged on every false result, so a caller that polls this method logs the warning
            // each time.
            Logger.warn("You should initialize sdk first.");
            return false;
        }
        return true;
    }

    private static void disableSdkLogs() {
        boolean enableLogging = false;
        // enableLogging is always false here, so both Logger flags end up false; this Log.i line
        // is still written, because it goes straight to android.util.Log.
        Log.i("AdSdkLog", "enableLogging: " + enableLogging);
        Logger.androidLogEnabled = enableLogging;
        Logger.customLogEnabled = enableLogging;
    }

    /**
     * Result of an asynchronous SDK call; ErrorCallbackTask delivers onError.
     */
    public interface Callback {
        void onSuccess();
        void onError(Throwable error);
    }
}
