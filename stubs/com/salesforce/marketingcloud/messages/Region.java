/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * A geofence or beacon region with the messages bound to it.
 */
package com.salesforce.marketingcloud.messages;

import java.util.Collections;
import java.util.List;

public final class Region {
    public static final int REGION_TYPE_GEOFENCE = 1;
    public static final int REGION_TYPE_PROXIMITY = 3;

    private final String id;
    private final String name;
    private final String description;
    private final String proximityUuid;
    private final int major;
    private final int minor;
    private final LatLon center;
    private final int radius;
    private final int regionType;
    private final List<String> messages;

    public Region(String id, String name, String description, String proximityUuid, int major, int minor,
                  LatLon center, int radius, int regionType, List<String> messages) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.center = center;
        this.radius = radius;
        this.regionType = regionType;
        this.messages = Collections.unmodifiableList(messages);
    }

    public String id() { return id; }

    public String name() { return name; }

    public String description() { return description; }

    public String proximityUuid() { return proximityUuid; }

    public int major() { return major; }

    public int minor() { return minor; }

    public LatLon center() { return center; }

    public int radius() { return radius; }

    public int regionType() { return regionType; }

    /** Ids of the messages bound to the region. */
    public List<String> messages() { return messages; }

    public static final class LatLon {
        private final double latitude;
        private final double longitude;

        public LatLon(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double latitude() { return latitude; }

        public double longitude() { return longitude; }
    }
}
