package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import java.util.List;

import auto.parcel.AutoParcel;

/**
 * Top of a search response, pairing a match count with the list of event results in an
 * AutoParcel-generated Parcelable value.
 */
@AutoParcel
public abstract class SearchResultsData implements Parcelable {
  /**
   * Set independently of events(), so it need not equal events().size(); for example, it can count
   * matches beyond the events returned.
   */
  public abstract int matchCount();
  public abstract List<SearchResultsEventData> events();

  public static Builder builder() {
    return new AutoParcel_SearchResultsData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder matchCount(int count);
    public abstract Builder events(List<SearchResultsEventData> events);

    public abstract SearchResultsData build();
  }
}
