package com.rallelio.sdk.internal.events;

import com.rallelio.sdk.internal.api.models.ClientEventDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link EventsStore} which persists events to memory.
 */
public class InMemoryStore implements EventsStore {

    /**
     * Internal list of events
     */
    private final List<ClientEventDTO> mEvents = new ArrayList<>();

    /**
     * Removes the first {@code numEvents} events from the front of the store.
     *
     * @param numEvents the number of events to remove
     */
    @Override
    public void remove(int numEvents) {
        int count = Math.min(numEvents, mEvents.size());
        for (int i = 0; i < count; i++) {
            mEvents.remove(0);
        }
    }

    @Override
    public boolean add(ClientEventDTO event) {
        // Always accepts the event, because an in-memory list has no capacity limit. Callers bound
        // growth with trimToSize.
        mEvents.add(event);
        return true;
    }

    @Override
    public List<ClientEventDTO> peek(int numEvents) {
        // Returns a view backed by the store, not a copy. Adding to or removing from the store
        // afterwards makes the returned list unusable, so read it before calling remove.
        return mEvents.subList(0, Math.min(numEvents, mEvents.size()));
    }

    @Override
    public int size() {
        return mEvents.size();
    }

    @Override
    public void trimToSize(int maxSize) {
        // Drops the oldest events first, so the newest maxSize are kept. For example, 7 events
        // with maxSize 5 removes the first 2.
        while (mEvents.size() > maxSize) {
            mEvents.remove(0);
        }
    }
}
