package app.util;

import android.content.SharedPreferences;

/**
 * One-line preference writes. Each applies asynchronously, like the inline editor code beside its
 * callers.
 */
public final class PrefsHelper {
    private PrefsHelper() {}

    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply updates memory at once and writes to disk later. A read right after sees the
        // value, but a crash before the write can lose it.
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
