package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * A search result's attraction, holding a name and id as required Strings in an
 * AutoParcel-generated immutable Parcelable value.
 */
@AutoParcel
public abstract class SearchResultsAttractionData implements Parcelable {
  public abstract String name();
  public abstract String id();

  public static SearchResultsAttractionData.Builder builder() {
    return new AutoParcel_SearchResultsAttractionData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder name(String name);
    public abstract Builder id(String id);

    public abstract SearchResultsAttractionData build();
  }
}
