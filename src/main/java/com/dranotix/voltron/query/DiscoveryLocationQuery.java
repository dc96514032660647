/*
 * Declares a location search value of latitude, longitude, radius and distance unit, built through
 * builder(); build throws if any of the four is left unset.
 */
package com.dranotix.voltron.query;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class DiscoveryLocationQuery {

    abstract double latitude();
    abstract double longitude();
    abstract int radius();
    abstract String unit();

    public static Builder builder() {
        return new AutoValue_DiscoveryLocationQuery.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setLatitude(double latitude);
        public abstract Builder setLongitude(double longitude);
        public abstract Builder setRadius(int radius);
        public abstract Builder setUnit(@Unit String unit);
        public abstract DiscoveryLocationQuery build();
    }

    /**
     * Kept only at source level to tag unit arguments, so nothing checks the string at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
        String KM = "km";
        String MILES = "miles";
    }
}
