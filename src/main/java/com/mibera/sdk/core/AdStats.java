package com.mibera.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's events of this run ("id:key"), such as 100 init start, 501 show, 502/503 ready or not.
 */
public final class AdStats {

    private AdStats() {}

    public static final class Holder {
        public static final AdStats INSTANCE = new AdStats();
    }

    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public void init(Context context) {
        // Each init forgets the previous run's events.
        events.clear();
    }

    public void start(int eventId, Object extra) {
        // The extra is dropped and the key is recorded as "null": start(100, x) adds "100:null".
        add(eventId, null);
    }

    void add(int eventId, String key) {
        events.add(eventId + ":" + key);
    }
}
