/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * The beacon regions being monitored.
 */
package com.salesforce.marketingcloud.messages.proximity;

import com.salesforce.marketingcloud.messages.Region;

import java.util.Collections;
import java.util.List;

public final class ProximityMessageResponse {
    private final List<Region> beacons;

    public ProximityMessageResponse(List<Region> beacons) {
        this.beacons = Collections.unmodifiableList(beacons);
    }

    public List<Region> beacons() {
        return beacons;
    }
}
