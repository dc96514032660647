/*
 * Holds seven optional string parts of a search result address as an immutable value that Android
 * can parcel, compare and hash. Instances come from the nested Builder, whose setters fill fields
 * that build() passes to the private constructor, or from CREATOR, which reads the seven values
 * back from a Parcel in the order writeToParcel wrote them. Any field may be null, and equals,
 * hashCode and toString treat null as an ordinary value.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

/**
 * Fields are final and set only by the private constructors below, so a value never changes after
 * construction.
 */
final class AutoParcel_SearchResultsAddressData extends SearchResultsAddressData {

  private final String postalCode;
  private final String venueAddress;
  private final String city;
  private final String state;
  private final String region;
  private final String country;
  private final String venueCityState;

  /**
   * Stores each argument as given with no null check, so any part of the address may be missing.
   */
  private AutoParcel_SearchResultsAddressData(
      String postalCode,
      String venueAddress,
      String city,
      String state,
      String region,
      String country,
      String venueCityState) {
    this.postalCode = postalCode;
    this.venueAddress = venueAddress;
    this.city = city;
    this.state = state;
    this.region = region;
    this.country = country;
    this.venueCityState = venueCityState;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String venueAddress() {
    return venueAddress;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String region() {
    return region;
  }

  @Override
  public String country() {
    return country;
  }

  @Override
  public String venueCityState() {
    return venueCityState;
  }

  @Override
  public String toString() {
    // A null field prints as the text null, so an empty address shows every field as null.
    return "SearchResultsAddressData{"
        + "postalCode=" + postalCode + ", "
        + "venueAddress=" + venueAddress + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "region=" + region + ", "
        + "country=" + country + ", "
        + "venueCityState=" + venueCityState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SearchResultsAddressData and reads the other side through its accessors, so
    // equality does not depend on this exact class; each field matches when both are null or equal
    // by String.equals.
    if (o instanceof SearchResultsAddressData) {
      SearchResultsAddressData that = (SearchResultsAddressData) o;
      return ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
           && ((this.venueAddress == null) ? (that.venueAddress() == null) : this.venueAddress.equals(that.venueAddress()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
           && ((this.region == null) ? (that.region() == null) : this.region.equals(that.region()))
           && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
           && ((this.venueCityState == null) ? (that.venueCityState() == null) : this.venueCityState.equals(that.venueCityState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // the field's hash, with null counting as 0. Because of the ordering, swapping two values
    // gives a different hash, while values that are equal under equals always hash alike since
    // both methods use the same seven fields.
    int h = 1;
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= (venueAddress == null) ? 0 : this.venueAddress.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    h ^= (region == null) ? 0 : this.region.hashCode();
    h *= 1000003;
    h ^= (country == null) ? 0 : this.country.hashCode();
    h *= 1000003;
    h ^= (venueCityState == null) ? 0 : this.venueCityState.hashCode();
    return h;
  }

  /**
   * Class loader handed to readValue so that values written by writeValue can be resolved when
   * they are read back.
   */
  private static final ClassLoader CL = AutoParcel_SearchResultsAddressData.class.getClassLoader();

  /**
   * Reads the seven values in exactly the order writeToParcel writes them; adding, removing or
   * reordering a field must change both places together, or values land in the wrong fields.
   */
  private AutoParcel_SearchResultsAddressData(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, which lets a null be written and read back as
    // null.
    dest.writeValue(postalCode);
    dest.writeValue(venueAddress);
    dest.writeValue(city);
    dest.writeValue(state);
    dest.writeValue(region);
    dest.writeValue(country);
    dest.writeValue(venueCityState);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel, and newArray
   * supplies typed arrays when arrays of this value are parcelled.
   */
  public static final Parcelable.Creator<AutoParcel_SearchResultsAddressData> CREATOR
      = new Parcelable.Creator<AutoParcel_SearchResultsAddressData>() {
    @Override
    public AutoParcel_SearchResultsAddressData createFromParcel(Parcel in) {
      return new AutoParcel_SearchResultsAddressData(in);
    }
    @Override
    public AutoParcel_SearchResultsAddressData[] newArray(int size) {
      return new AutoParcel_SearchResultsAddressData[size];
    }
  };

  static final class Builder extends SearchResultsAddressData.Builder {
    private final BitSet set$ = new BitSet();
    private String postalCode;
    private String venueAddress;
    private String city;
    private String state;
    private String region;
    private String country;
    private String venueCityState;
    Builder() {
    }
    /**
     * Copies every field of an existing value through the setters, so a caller can change a few
     * fields and build a new value.
     */
    Builder(SearchResultsAddressData source) {
      postalCode(source.postalCode());
      venueAddress(source.venueAddress());
      city(source.city());
      state(source.state());
      region(source.region());
      country(source.country());
      venueCityState(source.venueCityState());
    }
    @Override
    public SearchResultsAddressData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder venueAddress(String venueAddress) {
      this.venueAddress = venueAddress;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder city(String city) {
      this.city = city;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder region(String region) {
      this.region = region;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public SearchResultsAddressData.Builder venueCityState(String venueCityState) {
      this.venueCityState = venueCityState;
      return this;
    }
    /**
     * Passes the current field values, null where never set, to the constructor; the builder can
     * be reused, and each call makes a new instance.
     */
    @Override
    public SearchResultsAddressData build() {
      if (set$.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoParcel_SearchResultsAddressData(
          this.postalCode, this.venueAddress, this.city, this.state,
          this.region, this.country, this.venueCityState);
    }
  }

}
