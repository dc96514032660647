/*
 * Carries a single required status code string for an event's dates, wrapped as a Parcelable
 * AutoParcel value so it can travel inside EventDatesData.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class EventStatusData implements Parcelable {
    public abstract String code();

    public static Builder builder() {
        return new AutoParcel_EventStatusData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder code(String code);

        public abstract EventStatusData build();
    }

}
