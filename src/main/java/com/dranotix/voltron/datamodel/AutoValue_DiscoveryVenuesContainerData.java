/*
 * Puts a page of venues into a Parcel: the venue list goes in through writeList and the pagination
 * object through writeParcelable. CREATOR reads the two back in that order and passes them to the
 * superclass constructor.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryPaginationData;

import java.util.List;

final class AutoValue_DiscoveryVenuesContainerData extends $AutoValue_DiscoveryVenuesContainerData {

    public static final Parcelable.Creator<AutoValue_DiscoveryVenuesContainerData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryVenuesContainerData>() {
        @Override
        public AutoValue_DiscoveryVenuesContainerData createFromParcel(Parcel in) {
            // Venue elements are read with DiscoveryVenueDetailsData's class loader so that each
            // element's own CREATOR can rebuild it. The list must be read before pagination
            // because writeToParcel writes it first.
            return new AutoValue_DiscoveryVenuesContainerData(
                in.readArrayList(DiscoveryVenueDetailsData.class.getClassLoader()),
                (DiscoveryPaginationData) in.readParcelable(DiscoveryPaginationData.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_DiscoveryVenuesContainerData[] newArray(int size) {
            return new AutoValue_DiscoveryVenuesContainerData[size];
        }
    };

    AutoValue_DiscoveryVenuesContainerData(
        List<DiscoveryVenueDetailsData> venues,
        DiscoveryPaginationData pagination) {
        super(
            venues,
            pagination);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(venues());
        // writeParcelable also handles a null pagination, which readParcelable then returns as
        // null.
        dest.writeParcelable(pagination(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
