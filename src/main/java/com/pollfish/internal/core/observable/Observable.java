package com.pollfish.internal.core.observable;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A _MutableLiveData_ focused replacement as an alternative to the getters and setters provided by Kotlin.
 *
 * @param T type of value
 */
public final class Observable<T> {

    private T value;

    /**
     * A concurrent queue lets observers subscribe or unsubscribe while a notification is
     * iterating, without a ConcurrentModificationException.
     */
    private ConcurrentLinkedQueue<Callback<T>> valueObservers = new ConcurrentLinkedQueue<>();

    public Observable() {
    }

    /**
     * Creates an [Observable] and sets its initial [value].
     *
     * @param value The initial value
     */
    public Observable(T value) {
        this();
        // Goes through setValue, but no observer can be registered yet, so the initial value
        // notifies nobody.
        setValue(value);
    }

    /**
     * @return the [value] of the [Observable]
     */
    public final T getValue() {
        return this.value;
    }

    /**
     * Sets the [value] and notifies all the subscribers
     *
     * @param value The value to be set
     */
    public final void setValue(T value) {
        // Every set notifies, even when the new value equals the old one or is null.
        this.value = value;
        this.notifyObservers();
    }

    /**
     * Checks whether the [Callback] instance is subscribed for updates or not.
     *
     * @param liveDataObserver The [Callback] instance to check whether it is subscribed for updates or not
     * @return true if subscribed, false otherwise
     */
    public final boolean isSubscribed(Callback<T> liveDataObserver) {
        return valueObservers.contains(liveDataObserver);
    }

    /**
     * Subscribes a [Callback] instance for updates when the [value] changes.
     *
     * @param liveDataObserver The [Callback] instance to be subscribed for updates
     */
    public final void subscribe(Callback<T> liveDataObserver) {
        // Duplicates are not rejected; the same callback added twice is notified twice per change.
        valueObservers.add(liveDataObserver);
    }

    /**
     * Unsubscribes a [Callback] instance so it does not get notified when the [value] changes.
     *
     * @param liveDataObserver The [Callback] instance to be unsubscribed
     */
    public final void unsubscribe(Callback<T> liveDataObserver) {
        // Removes a single occurrence, so a callback subscribed twice stays subscribed once.
        valueObservers.remove(liveDataObserver);
    }

    /**
     * Clears all the subscribers
     */
    public final void reset() {
        valueObservers.clear();
    }

    /**
     * Iterates through the subscribers and calls the [Callback.onValueChanged] method with the [value].
     */
    private void notifyObservers() {
        // Callbacks run synchronously on the caller's thread, in subscription order; an exception
        // from one stops the rest from being notified.
        for (Callback<T> liveDataObserver : valueObservers) {
            liveDataObserver.onValueChanged(value);
        }
    }

    public interface Callback<T> {
        void onValueChanged(T value);
    }
}
