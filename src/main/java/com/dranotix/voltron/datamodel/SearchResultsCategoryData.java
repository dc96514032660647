package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * A search result category, holding its name, id and a list of subcategories in an
 * AutoParcel-generated immutable Parcelable value.
 */
@AutoParcel
public abstract class SearchResultsCategoryData implements Parcelable {
  public abstract String name();
  public abstract String id();
  /**
   * Required non-null; use an empty list when a category has no subcategories.
   */
  public abstract List<SearchResultsSubCategoryData> subCategories();

  public static Builder builder() {
    return new AutoParcel_SearchResultsCategoryData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder name(String name);
    public abstract Builder id(String id);
    public abstract Builder subCategories(List<SearchResultsSubCategoryData> subCategories);

    public abstract SearchResultsCategoryData build();
  }
}
