/*
 * Groups an event's timing details: a time zone string, a multi-day flag, access data, and
 * separate start, end and status records. All of them are required and set through the AutoParcel
 * builder, and the group is parceled with the event that holds it.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class EventDatesData implements Parcelable {
    /**
     * Kept as a raw string; nothing here converts it, or the date strings in EventStartData and
     * EventEndData, to time objects.
     */
    public abstract String timezone();

    public abstract boolean spanMultipleDays();

    public abstract AccessData access();

    public abstract EventStartData eventStartData();

    public abstract EventEndData eventEndData();

    public abstract EventStatusData eventStatusData();


    public static Builder builder() {
        return new AutoParcel_EventDatesData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder timezone(String timezone);

        public abstract Builder spanMultipleDays(boolean spanMultipleDays);

        public abstract Builder access(AccessData access);

        public abstract Builder eventStartData(EventStartData eventStartData);

        public abstract Builder eventEndData(EventEndData eventEndData);

        public abstract Builder eventStatusData(EventStatusData eventStatusData);

        public abstract EventDatesData build();
    }

}
