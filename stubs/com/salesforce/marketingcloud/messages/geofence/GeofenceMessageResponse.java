/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The geofences being monitored.
 */
package com.salesforce.marketingcloud.messages.geofence;

import com.salesforce.marketingcloud.messages.Region;

import java.util.Collections;
import java.util.List;

public final class GeofenceMessageResponse {
    private final List<Region> fences;

    public GeofenceMessageResponse(List<Region> fences) {
        this.fences = Collections.unmodifiableList(fences);
    }

    public List<Region> fences() {
        return fences;
    }
}
