/*
 * Describes when an event starts: a required local date string, optional date-time and local time
 * strings, and the noSpecificTime, dateTBA, timeTBA and dateTBD flags, all built through the
 * AutoParcel builder.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class EventStartData implements Parcelable {
    public abstract String localDate();

    @Nullable
    public abstract String dateTime();

    @Nullable
    public abstract String localTime();

    /**
     * The four flags are primitives, so each must be set on the builder even when false. They are
     * independent, and nothing here stops several of them being true at once.
     */
    public abstract boolean noSpecificTime();

    public abstract boolean dateTBA();

    public abstract boolean timeTBA();

    public abstract boolean dateTBD();

    public static Builder builder() {
        return new AutoParcel_EventStartData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder noSpecificTime(boolean noSpecificTime);

        public abstract Builder dateTBA(boolean dateTBA);

        public abstract Builder dateTBD(boolean dateTBD);

        public abstract Builder timeTBA(boolean timeTBA);

        public abstract Builder localDate(String localDate);

        public abstract Builder dateTime(@Nullable String dateTime);

        public abstract Builder localTime(@Nullable String localTime);

        public abstract EventStartData build();
    }

}
