package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-looper Handler owned by an activity. The activity is held weakly, so a delayed task
 * does not keep a closed screen alive.
 */
public class ActivityHandler extends Handler {
    public final WeakReference<Activity> activity;

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        // The activity may be collected at any time, so callers must check get() for null before
        // using it.
        this.activity = new WeakReference<>(activity);
    }
}
