/*
 * Describes one sales or visibility window with optional name, description, url, start and end
 * date-time strings, and a required startTBD flag. DiscoveryEventDetailsData uses it for presales,
 * the public on-sale range and the visibility range, and SalesData wraps it.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class PublicSalesData implements Parcelable{

    @Nullable
    public abstract String name();

    @Nullable
    public abstract String description();

    @Nullable
    public abstract String url();

    public abstract Boolean startTBD();

    @Nullable
    public abstract String startDateTime();

    @Nullable
    public abstract String endDateTime();

    public static Builder builder() {
        return new AutoParcel_PublicSalesData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder name(@Nullable String name);

        public abstract Builder description(@Nullable String description);

        public abstract Builder url(@Nullable String url);

        public abstract Builder startTBD(Boolean startTBD);

        public abstract Builder startDateTime(@Nullable String startDateTime);

        public abstract Builder endDateTime(@Nullable String endDateTime);

        public abstract PublicSalesData build();
    }
}
