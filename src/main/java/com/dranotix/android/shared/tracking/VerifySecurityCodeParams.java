/*
 * Describes a fixed "Verify Security Code" event of type Other that carries no attributes and no
 * custom flags. Both map getters return null, so callers must handle null rather than an empty
 * map.
 */
package com.dranotix.android.shared.tracking;

import com.mparticle.MParticle;

import java.util.Map;

public class VerifySecurityCodeParams implements ParamProvider {
    private final String EVENT_NAME = "Verify Security Code";

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Other;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return null;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
