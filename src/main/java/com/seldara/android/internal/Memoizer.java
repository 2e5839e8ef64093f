package com.seldara.android.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a value once per key and returns the stored value on later calls.
 */
public final class Memoizer<V, K> {
    public interface Creator<V, K> {
        V create(K key);
    }

    private final Creator<V, K> creator;
    private final Map<K, V> values = new HashMap<>();

    public Memoizer(Creator<V, K> creator) {
        this.creator = creator;
    }

    /**
     * Synchronized, so the creator runs at most once per key; a null result is stored too and
     * returned without creating again.
     */
    public synchronized V get(K key) {
        if (!values.containsKey(key)) {
            values.put(key, creator.create(key));
        }
        return values.get(key);
    }
}
