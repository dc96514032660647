/*
 * A mutable holder for one button event, passed to MParticleButtonTracker.logButtonStatus;
 * eventName stays null until setEventName is called.
 */
package com.dranotix.android.shared.tracking;

/**
 * A button click sent to mParticle under its event name.
 */
public class MParticleButtonParams {

    private String eventName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
