/*
 * Base of the request events. Subclasses set eventType in their constructor, and it is serialized
 * under the eventType key.
 */
package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;

/**
 * One event of a decisions request, told apart by its event type.
 */
public class MonetateEvent {

    @SerializedName("eventType")
    private String eventType;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
