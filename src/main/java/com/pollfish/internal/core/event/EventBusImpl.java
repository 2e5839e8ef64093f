/*
 * Implements the event bus by passing each call to one Observable of Event, after a Kotlin null
 * check on the argument that throws for null. Posting sets the observable's value, so delivery to
 * subscribers depends on how Observable notifies on setValue.
 */
package com.pollfish.internal.core.event;

import com.pollfish.internal.core.observable.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class EventBusImpl implements EventBus {
  /**
   * All four methods share this one instance; it is the only place where subscribers and posted
   * events meet.
   */
  private final Observable<Event> observable = new Observable<>();

  @Override // com.pollfish.internal.core.event.EventBus
  public boolean isSubscribed(Observable.Callback<Event> subscriber) {
    Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    return observable.isSubscribed(subscriber);
  }

  @Override // com.pollfish.internal.core.event.EventBus
  public void post(Event event) {
    Intrinsics.checkNotNullParameter(event, "event");
    observable.setValue(event);
  }

  @Override // com.pollfish.internal.core.event.EventBus
  public void subscribe(Observable.Callback<Event> subscriber) {
    Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    observable.subscribe(subscriber);
  }

  @Override // com.pollfish.internal.core.event.EventBus
  public void unsubscribe(Observable.Callback<Event> subscriber) {
    Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    observable.unsubscribe(subscriber);
  }
}
