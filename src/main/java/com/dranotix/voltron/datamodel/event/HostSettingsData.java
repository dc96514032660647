/*
 * Holds an event's host settings: a seriesMaster flag, the int values ticketsReadyOffset and
 * ticketsReadyOffsetMobileOverride, and an optional event type string.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class HostSettingsData implements Parcelable {
    public abstract boolean seriesMaster();

    /**
     * Both offsets are primitive ints, so each must be set before build(), and once built a zero
     * cannot be told apart from an absent value.
     */
    public abstract int ticketsReadyOffset();

    public abstract int ticketsReadyOffsetMobileOverride();

    @Nullable
    public abstract String eventType();

    public static Builder builder() {
        return new AutoParcel_HostSettingsData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder seriesMaster(boolean seriesMaster);

        public abstract Builder ticketsReadyOffset(int ticketsReadyOffset);

        public abstract Builder ticketsReadyOffsetMobileOverride(int ticketsReadyOffsetMobileOverride);

        public abstract Builder eventType(@Nullable String eventType);

        public abstract HostSettingsData build();
    }

}
