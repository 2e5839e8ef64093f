/*
 * The type parameters never reach the pairs: first and second are plain Objects, and entries
 * starts empty.
 */
package ad.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of key-value entries.
 */
public final class ParamMap<K, V> {
    public final List<ParamMap<K, V>.Pair> entries = new ArrayList<>();

    public final class Pair {

        public Object first;

        public Object second;

        public Pair(Object key, Object value) {
            first = key;
            second = value;
        }

    }
}
