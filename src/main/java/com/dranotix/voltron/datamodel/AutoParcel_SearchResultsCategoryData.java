/*
 * Holds a search result category, made of optional id and name strings and an optional list of
 * subcategories, as an immutable value that Android can parcel. The Builder gathers the three
 * values for build(), and CREATOR rebuilds an instance by reading them from a Parcel in the order
 * writeToParcel writes them. The list is kept by reference in both the constructor and the
 * Builder, so later changes to the caller's list show through this value's accessor, equals and
 * hashCode.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_SearchResultsCategoryData extends SearchResultsCategoryData {

  private final String id;
  private final String name;
  private final List<SearchResultsSubCategoryData> subCategories;

  private AutoParcel_SearchResultsCategoryData(
      String id,
      String name,
      List<SearchResultsSubCategoryData> subCategories) {
    this.id = id;
    this.name = name;
    this.subCategories = subCategories;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public List<SearchResultsSubCategoryData> subCategories() {
    return subCategories;
  }

  @Override
  public String toString() {
    return "SearchResultsCategoryData{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "subCategories=" + subCategories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsCategoryData) {
      SearchResultsCategoryData that = (SearchResultsCategoryData) o;
      // List equality compares elements pairwise in order, so two categories holding the same
      // subcategories in a different order are not equal.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.subCategories == null) ? (that.subCategories() == null) : this.subCategories.equals(that.subCategories()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (subCategories == null) ? 0 : this.subCategories.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_SearchResultsCategoryData.class.getClassLoader();

  /**
   * The third value comes back as a raw List through an unchecked cast; its elements are whatever
   * readValue rebuilt, using CL to find their classes.
   */
  private AutoParcel_SearchResultsCategoryData(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (List) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(name);
    // writeValue writes a list by writing each element with writeValue in turn, so every
    // subcategory must be a kind of value Parcel can write.
    dest.writeValue(subCategories);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_SearchResultsCategoryData> CREATOR
      = new Parcelable.Creator<AutoParcel_SearchResultsCategoryData>() {
    @Override
    public AutoParcel_SearchResultsCategoryData createFromParcel(Parcel in) {
      return new AutoParcel_SearchResultsCategoryData(in);
    }
    @Override
    public AutoParcel_SearchResultsCategoryData[] newArray(int size) {
      return new AutoParcel_SearchResultsCategoryData[size];
    }
  };

  static final class Builder extends SearchResultsCategoryData.Builder {
    private final BitSet set$ = new BitSet();
    private String id;
    private String name;
    private List<SearchResultsSubCategoryData> subCategories;
    Builder() {
    }
    /**
     * Copies the list reference from the source, not its elements.
     */
    Builder(SearchResultsCategoryData source) {
      id(source.id());
      name(source.name());
      subCategories(source.subCategories());
    }
    @Override
    public SearchResultsCategoryData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchResultsCategoryData.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public SearchResultsCategoryData.Builder subCategories(List<SearchResultsSubCategoryData> subCategories) {
      this.subCategories = subCategories;
      return this;
    }
    /**
     * Builds with the current values, null for any left unset.
     */
    @Override
    public SearchResultsCategoryData build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_SearchResultsCategoryData(
          this.id, this.name, this.subCategories);
    }
  }

}
