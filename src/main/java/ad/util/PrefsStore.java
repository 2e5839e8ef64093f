package ad.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    /**
     * The context the preferences were opened from.
     */
    public Context context;

    /**
     * The shared preferences file instance.
     */
    public SharedPreferences prefs;

    /**
     * Opens the named shared preferences file.
     *
     * @param context the context instance
     */
    public PrefsStore(Context context, String storeName) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app; stores opened with the same storeName share
        // data.
        prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }
}
