package app.util;

import android.app.Activity;

/**
 * App-wide helpers.
 */
public final class AppUtils {

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
