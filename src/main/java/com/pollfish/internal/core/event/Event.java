package com.pollfish.internal.core.event;

/**
 * Anything posted on the {@link EventBus}.
 */
public interface Event {
}
