/*
 * Holds a search result attraction as an immutable pair of optional id and name strings that
 * Android can parcel. The nested Builder gathers both values for build(), and CREATOR rebuilds an
 * instance by reading them from a Parcel in the same order writeToParcel writes them.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SearchResultsAttractionData extends SearchResultsAttractionData {

  private final String id;
  private final String name;

  private AutoParcel_SearchResultsAttractionData(
      String id,
      String name) {
    this.id = id;
    this.name = name;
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
  public String toString() {
    return "SearchResultsAttractionData{"
        + "id=" + id + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsAttractionData) {
      SearchResultsAttractionData that = (SearchResultsAttractionData) o;
      // Matches any SearchResultsAttractionData with the same id and name, where null equals only
      // null.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Worked case: with both fields null, h goes from 1 to 1000003, then to 1000003 times 1000003
    // with int overflow, giving -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_SearchResultsAttractionData.class.getClassLoader();

  /**
   * Reads id and then name; this order must match writeToParcel.
   */
  private AutoParcel_SearchResultsAttractionData(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android uses this static field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<AutoParcel_SearchResultsAttractionData> CREATOR
      = new Parcelable.Creator<AutoParcel_SearchResultsAttractionData>() {
    @Override
    public AutoParcel_SearchResultsAttractionData createFromParcel(Parcel in) {
      return new AutoParcel_SearchResultsAttractionData(in);
    }
    @Override
    public AutoParcel_SearchResultsAttractionData[] newArray(int size) {
      return new AutoParcel_SearchResultsAttractionData[size];
    }
  };

  static final class Builder extends SearchResultsAttractionData.Builder {
    private final BitSet set$ = new BitSet();
    private String id;
    private String name;
    Builder() {
    }
    /**
     * Copies both fields from an existing value so it can be edited and rebuilt.
     */
    Builder(SearchResultsAttractionData source) {
      id(source.id());
      name(source.name());
    }
    @Override
    public SearchResultsAttractionData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public SearchResultsAttractionData.Builder name(String name) {
      this.name = name;
      return this;
    }
    /**
     * Builds with whatever id and name were set, null for any left unset.
     */
    @Override
    public SearchResultsAttractionData build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_SearchResultsAttractionData(
          this.id, this.name);
    }
  }

}
