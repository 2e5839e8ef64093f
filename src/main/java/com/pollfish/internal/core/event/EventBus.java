/*
 * Subscriptions are managed per callback object, and isSubscribed lets a caller check before
 * subscribing or unsubscribing.
 */
package com.pollfish.internal.core.event;

import com.pollfish.internal.core.observable.Observable;

/**
 * Hands each posted event to every subscriber.
 */
public interface EventBus {

    boolean isSubscribed(Observable.Callback<Event> subscriber);

    void post(Event event);

    void subscribe(Observable.Callback<Event> subscriber);

    void unsubscribe(Observable.Callback<Event> subscriber);
}
