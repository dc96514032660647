/*
 * Contract for a first-in, first-out queue of ClientEventDTOs: add appends, peek reads from the
 * oldest end without removing, remove drops from that end, and trimToSize caps the count.
 */
package com.rallelio.sdk.internal.events;

import com.rallelio.sdk.internal.api.models.ClientEventDTO;

import java.util.List;

/**
 * Queue of client events waiting to be sent, oldest first.
 */
public interface EventsStore {
    void remove(int numEvents);

    boolean add(ClientEventDTO event);

    List<ClientEventDTO> peek(int numEvents);

    int size();

    void trimToSize(int maxSize);
}
