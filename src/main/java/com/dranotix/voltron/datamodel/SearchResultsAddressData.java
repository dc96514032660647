/*
 * Holds a search result's address fields as an immutable Parcelable value generated by AutoParcel.
 * AutoParcel supplies both the builder and the Parcel code.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class SearchResultsAddressData implements Parcelable {
  public abstract String city();
  public abstract String postalCode();
  public abstract String country();
  public abstract String region();
  public abstract String state();
  /**
   * venueCityState and venueAddress are separate required strings next to the individual fields.
   * Nothing here derives them from city, state or country.
   */
  public abstract String venueCityState();
  public abstract String venueAddress();

  /**
   * Each call returns a new, empty generated builder. All seven fields must be set before build(),
   * or it throws.
   */
  public static SearchResultsAddressData.Builder builder() {
    return new AutoParcel_SearchResultsAddressData.Builder();
  }

  @AutoParcel.Builder
  public abstract static class Builder {
    public abstract Builder city(String city);
    public abstract Builder postalCode(String postalCode);
    public abstract Builder country(String country);
    public abstract Builder region(String region);
    public abstract Builder state(String state);
    public abstract Builder venueCityState(String venueCityState);
    public abstract Builder venueAddress(String venueAddress);

    public abstract SearchResultsAddressData build();
  }
}
