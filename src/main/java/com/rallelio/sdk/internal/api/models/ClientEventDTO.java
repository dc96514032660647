/*
 * Immutable pair of event name and time string, the unit an EventsStore queues and peeks.
 */
package com.rallelio.sdk.internal.api.models;

/**
 * One client event as queued for the API: its name and the time it happened.
 */
public class ClientEventDTO {
    public final String name;
    public final String time;

    public ClientEventDTO(String name, String time) {
        this.name = name;
        this.time = time;
    }
}
