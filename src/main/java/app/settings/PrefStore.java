/*
 * Holds the app's one SharedPreferences reference. prefs must be assigned before getString or any
 * direct use of it.
 */
package app.settings;

import android.content.SharedPreferences;

public enum PrefStore {
    INSTANCE;

    public SharedPreferences prefs;

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

}
