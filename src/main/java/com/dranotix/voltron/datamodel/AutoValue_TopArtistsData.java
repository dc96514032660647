/*
 * Adds Android Parcel support to the artist-list value: writeToParcel writes the list with
 * writeList and CREATOR reads it back with readArrayList using ArtistData's class loader, so both
 * sides must keep the same single-field layout.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TopArtistsData extends $AutoValue_TopArtistsData {

  public static final Parcelable.Creator<AutoValue_TopArtistsData> CREATOR
      = new Parcelable.Creator<AutoValue_TopArtistsData>() {

    @Override
    public AutoValue_TopArtistsData createFromParcel(Parcel in) {
      // The list comes back as a new ArrayList, not the instance that was written.
      return new AutoValue_TopArtistsData(in.readArrayList(ArtistData.class.getClassLoader()));
    }

    @Override
    public AutoValue_TopArtistsData[] newArray(int size) {
      return new AutoValue_TopArtistsData[size];
    }

  };

  AutoValue_TopArtistsData(
      List<ArtistData> artists) {
    super(artists);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(artists());
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
