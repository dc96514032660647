/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * A device's registration: device id, push token, contact key, attributes, tags and locale.
 */
package com.salesforce.marketingcloud.registration;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Registration {
    private final String deviceId;
    private final String systemToken;
    private final String contactKey;
    private final Map<String, String> attributes;
    private final Set<String> tags;
    private final String locale;

    public Registration(String deviceId, String systemToken, String contactKey, Map<String, String> attributes,
                        Set<String> tags, String locale) {
        this.deviceId = deviceId;
        this.systemToken = systemToken;
        this.contactKey = contactKey;
        this.attributes = Collections.unmodifiableMap(new HashMap<>(attributes));
        this.tags = Collections.unmodifiableSet(new HashSet<>(tags));
        this.locale = locale;
    }

    public String deviceId() {
        return deviceId;
    }

    public String systemToken() {
        return systemToken;
    }

    public String contactKey() {
        return contactKey;
    }

    public Map<String, String> attributes() {
        return attributes;
    }

    public Set<String> tags() {
        return tags;
    }

    public String locale() {
        return locale;
    }
}
