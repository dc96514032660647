/*
 * Pairs an event id with a covered flag; Insurance.isCovered matches eventId with String.equals.
 */
package com.obrenor.app.model;

import java.io.Serializable;

public class InsuranceEventCoverage extends AbstractEntity implements Serializable {

    private String eventId;
    private boolean isCovered;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public boolean isCovered() {
        return isCovered;
    }

    public void setCovered(final boolean isCovered) {
        this.isCovered = isCovered;
    }
}
