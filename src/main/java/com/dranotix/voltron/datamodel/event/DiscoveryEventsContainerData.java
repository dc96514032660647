/*
 * Wraps one page of parsed discovery events together with the pagination data that describes it,
 * as a Parcelable AutoParcel value built through its Builder.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Container which holds the Discovery Paginaiton data
 * Provides the event list after parsing the API Response
 */
@AutoParcel
public abstract class DiscoveryEventsContainerData implements Parcelable {

    /**
     * Required list, so an empty page should be passed as an empty list; build() treats a null or
     * unset events value as missing.
     */
    public abstract List<DiscoveryEventDetailsData> events();

    public abstract DiscoveryPaginationData pagination();

    public static Builder builder() {
        return new AutoParcel_DiscoveryEventsContainerData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder events(List<DiscoveryEventDetailsData> events);

        public abstract Builder pagination(DiscoveryPaginationData paginationData);

        public abstract DiscoveryEventsContainerData build();
    }
}
