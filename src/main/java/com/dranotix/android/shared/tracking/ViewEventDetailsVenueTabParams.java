/*
 * Reports opening the venue tab of event details as a navigation event. It reuses the attribute
 * map that the given SharedParams returns and pairs it with an empty custom-flag map.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.HashMap;
import java.util.Map;

public class ViewEventDetailsVenueTabParams implements ParamProvider {
    private Map<String, String> params = new HashMap<>();
    private static final String EVENT_NAME  = "View Event Details - Venue Tab";
    /**
     * Starts empty and nothing in this class adds to it, so the event carries no custom flags.
     */
    private Map<String, String> customFlags = new HashMap<>();

    public ViewEventDetailsVenueTabParams(SharedParams parent){
        // Replaces the field's initial empty map with whatever map the parent returns.
        this.params = parent.getParams();
    }

    @Override public Map<String, String> getParams() {
        return params ;
    }

    @Override public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override public MParticle.EventType getEventType() {
        return MParticle.EventType.Navigation;
    }

    @Override public String getEventName() {
        return EVENT_NAME;
    }
}
