package com.seldara.android.internal;

/**
 * Creates one instance lazily from the first argument it gets and returns it ever after.
 */
public class SingletonHolder<T, A> {
    public interface Creator<T, A> {
        T create(A arg);
    }

    private Creator<T, A> creator;
    private volatile T instance;

    public SingletonHolder(Creator<T, A> creator) {
        this.creator = creator;
    }

    public T getInstance(A arg) {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = creator.create(arg);
                    // Dropped after use so the creator and what it captures can be collected;
                    // later arguments are ignored.
                    creator = null;
                }
            }
        }
        return instance;
    }
}
