package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

/**
 * A search result venue with coordinates, timezone, url, name, id and a nested address, as an
 * AutoParcel-generated immutable Parcelable value.
 */
@AutoParcel
public abstract class SearchResultsVenueData implements Parcelable {
  /**
   * Coordinates here are Doubles, whereas Locations and DiscoveryVenueDetailsData store them as
   * Strings. Mapping between these types needs a parse or format step.
   */
  public abstract Double longitude();
  public abstract Double latitude();
  public abstract String timezone();
  public abstract String url();
  public abstract String name();
  public abstract String id();
  public abstract SearchResultsAddressData address();

  public static Builder builder() {
    return new AutoParcel_SearchResultsVenueData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder longitude(Double longitude);
    public abstract Builder latitude(Double latitude);
    public abstract Builder timezone(String timezone);
    public abstract Builder url(String url);
    public abstract Builder name(String name);
    public abstract Builder id(String id);
    public abstract Builder address(SearchResultsAddressData address);

    public abstract SearchResultsVenueData build();
  }
}
