package com.mibera.sdk.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's values of this run ("AppKey", "Config"); each init starts it empty.
 */
public final class ConfigStore {

    private ConfigStore() {}

    public static final class Holder {
        public static final ConfigStore INSTANCE = new ConfigStore();
    }

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public void init(Context context) {
        // Clearing drops "Config" too, so AdLoader.load returns false until a new config is
        // stored.
        values.clear();
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
