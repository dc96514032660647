/*
 * Puts a single list of DiscoveryMultiImageData into a Parcel with writeList and rebuilds it in
 * CREATOR with readArrayList, passing the list straight to the superclass constructor. The list is
 * the only value in the parcel, so the write and read sides stay in step as long as both touch
 * only that one list.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.List;

final class AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData extends $AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData {

    public static final Parcelable.Creator<AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData> CREATOR = new Parcelable.Creator<AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData>() {
        @Override
        public AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData createFromParcel(Parcel in) {
            // Reading with DiscoveryMultiImageData's class loader lets Parcelable elements written
            // by writeList be found and re-created; a null list written by writeList comes back as
            // null.
            return new AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
                in.readArrayList(DiscoveryMultiImageData.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData[] newArray(int size) {
            return new AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData[size];
        }
    };

    AutoValue_DiscoveryMultiAttractionImagesData_DiscoveryMultiAttractionImagesDetailsData(
        List<DiscoveryMultiImageData> multiAttractionImagesList) {
        super(multiAttractionImagesList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(multiAttractionImagesList());
    }

    /**
     * Zero declares that no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
