/*
 * Base ParamProvider for events whose params come from a SharedParams object. It keeps that object
 * rather than its maps and asks it for params and custom flags on every getter call. The event
 * name and type are fixed at construction. Subclasses and builders such as ShareEventParams and
 * TicketTransferParams.Builder write their extra entries through the same SharedParams.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;

import com.mparticle.MParticle;

import java.util.Map;

public abstract class SharedParamProvider implements ParamProvider {

    private final SharedParams sharedParams;
    private final String eventName;
    private final MParticle.EventType eventType;

    public SharedParamProvider(@NonNull SharedParams sharedParams, String eventName, @NonNull MParticle.EventType eventType) {
        this.sharedParams = sharedParams;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    @Override
    public Map<String, String> getParams() {
        return sharedParams.getParams();
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return sharedParams.getCustomFlags();
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @NonNull
    @Override
    public MParticle.EventType getEventType() {
        return eventType;
    }
}
