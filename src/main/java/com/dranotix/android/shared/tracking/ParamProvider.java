/*
 * Contract for the tracking events: a params map, a custom-flags map, an event name and a non-null
 * MParticle event type.
 */
package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;

import com.mparticle.MParticle;

import java.util.Map;

public interface ParamProvider {

    Map<String, String> getParams();

    Map<String, String> getCustomFlags();

    String getEventName();

    @NonNull
    MParticle.EventType getEventType();
}
