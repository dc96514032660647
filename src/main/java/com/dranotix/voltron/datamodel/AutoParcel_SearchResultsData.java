/*
 * Holds a page of search results, a required list of events and an int count of matches, as an
 * immutable value Android can parcel. The Builder records in a bit set which of the two properties
 * were given, and build() refuses to construct until both are. CREATOR reads the list and the
 * count back from a Parcel in the order writeToParcel writes them.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_SearchResultsData extends SearchResultsData {

  private final List<SearchResultsEventData> events;
  private final int matchCount;

  private AutoParcel_SearchResultsData(
      List<SearchResultsEventData> events,
      int matchCount) {
    // events must not be null, which lets equals and hashCode use it without null checks; this
    // check also catches events(null) passed to the Builder.
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
    this.matchCount = matchCount;
  }

  @Override
  public List<SearchResultsEventData> events() {
    return events;
  }

  @Override
  public int matchCount() {
    return matchCount;
  }

  @Override
  public String toString() {
    return "SearchResultsData{"
        + "events=" + events + ", "
        + "matchCount=" + matchCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchResultsData) {
      SearchResultsData that = (SearchResultsData) o;
      return (this.events.equals(that.events()))
           && (this.matchCount == that.matchCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= events.hashCode();
    h *= 1000003;
    // The count is XORed in directly as its own hash.
    h ^= matchCount;
    return h;
  }

  private static final ClassLoader CL = AutoParcel_SearchResultsData.class.getClassLoader();

  /**
   * The count arrives boxed as an Integer and is unboxed for the int parameter, so a null there
   * would throw NullPointerException.
   */
  private AutoParcel_SearchResultsData(Parcel in) {
    this(
        (List) in.readValue(CL),
        (Integer) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(events);
    dest.writeValue(matchCount);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_SearchResultsData> CREATOR
      = new Parcelable.Creator<AutoParcel_SearchResultsData>() {
    @Override
    public AutoParcel_SearchResultsData createFromParcel(Parcel in) {
      return new AutoParcel_SearchResultsData(in);
    }
    @Override
    public AutoParcel_SearchResultsData[] newArray(int size) {
      return new AutoParcel_SearchResultsData[size];
    }
  };

  static final class Builder extends SearchResultsData.Builder {
    /**
     * Bit 0 marks events as given and bit 1 marks matchCount; these indexes line up with
     * propertyNames in build().
     */
    private final BitSet set$ = new BitSet();
    private List<SearchResultsEventData> events;
    private int matchCount;
    Builder() {
    }
    /**
     * Both setters run, so a copied builder already has both bits set.
     */
    Builder(SearchResultsData source) {
      events(source.events());
      matchCount(source.matchCount());
    }
    @Override
    public SearchResultsData.Builder events(List<SearchResultsEventData> events) {
      this.events = events;
      set$.set(0);
      return this;
    }
    @Override
    public SearchResultsData.Builder matchCount(int matchCount) {
      this.matchCount = matchCount;
      set$.set(1);
      return this;
    }
    @Override
    public SearchResultsData build() {
      // Example: if only events(...) was called, cardinality is 1, bit 1 is clear, and the message
      // becomes "Missing required properties: matchCount".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {
            "events",
            "matchCount",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_SearchResultsData(
          this.events, this.matchCount);
    }
  }

}
