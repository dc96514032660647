package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * A search result subcategory with a name and id as required Strings, in an AutoParcel-generated
 * Parcelable value.
 */
@AutoParcel
public abstract class SearchResultsSubCategoryData implements Parcelable {
  public abstract String name();
  public abstract String id();

  public static Builder builder() {
    return new AutoParcel_SearchResultsSubCategoryData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder name(String name);
    public abstract Builder id(String id);

    public abstract SearchResultsSubCategoryData build();
  }
}
