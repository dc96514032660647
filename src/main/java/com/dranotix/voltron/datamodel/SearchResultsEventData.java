/*
 * One event in search results, as an AutoParcel-generated immutable Parcelable value. It nests a
 * SearchResultsVenueData, which in turn holds a SearchResultsAddressData, plus lists of images,
 * attractions and categories. Building an event therefore requires building those children first.
 * Every one of its eleven properties is required.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class SearchResultsEventData implements Parcelable {
  /**
   * Two identifiers, discoveryId and id, are both required and set separately; neither is derived
   * from the other.
   */
  public abstract String discoveryId();
  public abstract String id();
  public abstract String name();
  public abstract String externalUrl();
  /**
   * Start and end dates are kept as Strings with a separate dateFormat string. Nothing in this
   * class parses or checks them.
   */
  public abstract String startDate();
  public abstract String endDate();
  public abstract String dateFormat();
  public abstract SearchResultsVenueData venue();
  /**
   * All three lists must be non-null; pass empty lists when an event has none.
   */
  public abstract List<DiscoveryImageData> images();
  public abstract List<SearchResultsAttractionData> attractions();
  public abstract List<SearchResultsCategoryData> categories();

  public static Builder builder() {
    return new AutoParcel_SearchResultsEventData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder discoveryId(String discoveryId);
    public abstract Builder id(String id);
    public abstract Builder name(String name);
    public abstract Builder externalUrl(String externalUrl);
    public abstract Builder startDate(String startDate);
    public abstract Builder endDate(String endDate);
    public abstract Builder dateFormat(String dateFormat);
    public abstract Builder venue(SearchResultsVenueData venue);
    public abstract Builder images(List<DiscoveryImageData> images);
    public abstract Builder attractions(List<SearchResultsAttractionData> attractions);
    public abstract Builder categories(List<SearchResultsCategoryData> categories);

    public abstract SearchResultsEventData build();
  }
}
