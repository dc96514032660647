/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The contact's identity: profile id and profile attributes, kept in memory.
 */
package com.salesforce.marketingcloud.sfmcsdk.components;

import java.util.HashMap;
import java.util.Map;

public final class Identity {
    private String profileId;
    private final Map<String, String> attributes = new HashMap<>();

    /**
     * Only stored here, while the SDK hands it to the modules; ModuleIdentity is untouched.
     */
    public synchronized void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public synchronized String getProfileId() {
        return profileId;
    }

    public synchronized void setProfileAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void clearProfileAttribute(String key) {
        attributes.remove(key);
    }

    public synchronized Map<String, String> getProfileAttributes() {
        return new HashMap<>(attributes);
    }
}
