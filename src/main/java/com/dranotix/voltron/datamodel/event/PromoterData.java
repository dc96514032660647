/*
 * Identifies an event's promoter by a required id and name plus an optional description, as an
 * AutoParcel value created through its builder, whose build() fails if id or name is unset.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class PromoterData implements Parcelable {
    @Nullable
    public abstract String description();

    public abstract String id();

    public abstract String name();

    public static Builder builder() {
        return new AutoParcel_PromoterData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder description(@Nullable String description);

        public abstract Builder id(String id);

        public abstract Builder name(String name);

        public abstract PromoterData build();
    }
}
