/*
 * Describes when an event ends: a required local date string, noSpecificTime and approximate
 * flags, and an optional date-time string.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class EventEndData implements Parcelable {
    public abstract boolean noSpecificTime();

    public abstract boolean approximate();

    public abstract String localDate();

    /**
     * May be null while localDate() must be present, so code that shows an end time needs to fall
     * back to localDate().
     */
    @Nullable
    public abstract String dateTime();

    public static Builder builder() {
        return new AutoParcel_EventEndData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder noSpecificTime(boolean noSpecificTime);

        public abstract Builder approximate(boolean approximate);

        public abstract Builder localDate(String localDate);

        public abstract Builder dateTime(@Nullable String dateTime);

        public abstract EventEndData build();
    }

}
