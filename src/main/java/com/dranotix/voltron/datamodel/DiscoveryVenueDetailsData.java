/*
 * Holds the full details of one venue as an immutable AutoValue object that also implements
 * Parcelable, so it can go into an Android Parcel. Instances are made only through builder(), and
 * build() checks the required fields. Nested value types (DmaData, MarketData, SourceData,
 * BoxOfficeInfoData, GeneralInfoData) hold the venue's sub-records and are built the same way.
 * Every property without @Nullable must be set to a non-null value, or build() fails. The
 * primitive flags test and active must also be set explicitly.
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;

import java.util.List;

/**
 * The generated AutoValue_DiscoveryVenueDetailsData gives value-based equals and hashCode over all
 * properties. Two venues with the same field values are therefore equal even if they are different
 * instances.
 */
@AutoValue
public abstract class DiscoveryVenueDetailsData implements Parcelable {

  public abstract String id();

  public abstract String name();

  public abstract String type();

  public abstract String url();

  public abstract Boolean isDiscoverable();

  public abstract String locale();

  public abstract DiscoveryPlaceData.AddressData address();

  public abstract String timezone();

  public abstract String distanceUnit();

  /**
   * The only nullable numeric field. It is read together with distanceUnit, which stays required
   * even when no distance is known.
   */
  @Nullable
  public abstract Double distance();

  public abstract String postalCode();

  public abstract String countryName();

  public abstract String countryCode();

  public abstract String stateName();

  /**
   * Latitude and longitude are kept as Strings, not numbers. Callers must parse them, unlike
   * SearchResultsVenueData, which uses Double.
   */
  public abstract String latitude();

  public abstract String longitude();

  public abstract String stateCode();

  public abstract String cityName();

  /**
   * legacyId is required, while the US and UK variants below may be null. A builder must always
   * supply legacyId even when only one regional id exists.
   */
  public abstract String legacyId();

  @Nullable
  public abstract String legacyIdUS();

  @Nullable
  public abstract String legacyIdUK();

  /**
   * Primitive booleans have no null state, but AutoValue still counts them as required. Leaving
   * test or active unset makes build() fail rather than default to false.
   */
  public abstract boolean test();

  public abstract boolean active();

  /**
   * The lists are required to be non-null but may be empty. A venue without images should pass an
   * empty list, not null.
   */
  public abstract List<DiscoveryImageData> imageList();

  public abstract List<DmaData> dmas();

  /**
   * Inside this class, MarketData resolves to the nested MarketData below, which holds only an id.
   * It is not the top-level MarketData that holds a list of Locations.
   */
  public abstract List<MarketData> markets();

  public abstract SourceData source();

  @Nullable
  public abstract BoxOfficeInfoData boxOfficeInfo();

  @Nullable
  public abstract String parkingDetail();

  @Nullable
  public abstract GeneralInfoData generalInfo();

  @Nullable
  public abstract String accessibleSeatingDetail();

  /**
   * Returns a fresh builder with no fields set. Each call is independent, so a partly filled
   * builder is never shared.
   */
  public static Builder builder() {
    return new AutoValue_DiscoveryVenueDetailsData.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder type(String type);

    public abstract Builder url(String url);

    public abstract Builder isDiscoverable(Boolean isDiscoverable);

    public abstract Builder locale(String locale);

    public abstract Builder address(DiscoveryPlaceData.AddressData address);

    public abstract Builder timezone(String timezone);

    public abstract Builder distanceUnit(String distanceUnit);

    public abstract Builder distance(Double distance);

    public abstract Builder postalCode(String postalCode);

    public abstract Builder countryName(String countryName);

    public abstract Builder countryCode(String countryCode);

    public abstract Builder stateName(String stateName);

    public abstract Builder latitude(String latitude);

    public abstract Builder longitude(String longitude);

    public abstract Builder stateCode(String stateCode);

    public abstract Builder cityName(String cityName);

    public abstract Builder legacyId(String legacyId);

    public abstract Builder legacyIdUS(String legacyIdUS);

    public abstract Builder legacyIdUK(String legacyIdUK);

    public abstract Builder test(boolean test);

    public abstract Builder active(boolean active);

    public abstract Builder imageList(List<DiscoveryImageData> imageList);

    public abstract Builder dmas(List<DmaData> dmas);

    public abstract Builder markets(List<MarketData> markets);

    public abstract Builder source(SourceData source);

    public abstract Builder boxOfficeInfo(BoxOfficeInfoData boxOfficeInfo);

    public abstract Builder parkingDetail(String parkingDetail);

    public abstract Builder generalInfo(GeneralInfoData generalInfo);

    public abstract Builder accessibleSeatingDetail(String accessibleSeatingDetail);

    /**
     * Throws if any required property was never set, listing the missing names. A required
     * property set to null is rejected when it is set or at this point.
     */
    public abstract DiscoveryVenueDetailsData build();
  }

  /**
   * A DMA reference made of an id only. It is Parcelable so it can travel inside the parent venue
   * when the venue is written to a Parcel.
   */
  @AutoValue
  public abstract static class DmaData implements Parcelable {

    public abstract String id();

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_DmaData.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract DmaData build();
    }
  }

  /**
   * Nested market reference that shadows the top-level MarketData class within this file. Code
   * outside must write DiscoveryVenueDetailsData.MarketData to use it.
   */
  @AutoValue
  public abstract static class MarketData implements Parcelable {

    public abstract String id();

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_MarketData.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder id(String id);

      public abstract MarketData build();
    }
  }

  @AutoValue
  public abstract static class SourceData implements Parcelable {

    public abstract String name();

    public abstract String id();

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_SourceData.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder name(String name);

      public abstract Builder id(String id);

      public abstract SourceData build();
    }
  }

  /**
   * The whole object is optional on the venue, but once present, all four strings are required. A
   * venue with partial box-office data must fill the rest with empty strings or omit the object.
   */
  @AutoValue
  public abstract static class BoxOfficeInfoData implements Parcelable {

    public abstract String boxOfficePhoneNumber();

    public abstract String boxOfficePaymentDetails();

    public abstract String boxOfficeHours();

    public abstract String boxOfficeWillCallDetails();

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder boxOfficePhoneNumber(String boxOfficePhoneNumber);

      public abstract Builder boxOfficePaymentDetails(String boxOfficePaymentDetails);

      public abstract Builder boxOfficeHours(String boxOfficeHours);

      public abstract Builder boxOfficeWillCallDetails(String boxOfficeWillCallDetails);

      public abstract BoxOfficeInfoData build();
    }
  }

  /**
   * As with box-office info, the parent may omit this object, but both rule strings are required
   * when it is built.
   */
  @AutoValue
  public abstract static class GeneralInfoData implements Parcelable {

    public abstract String generalRule();

    public abstract String childRule();

    public static Builder builder() {
      return new AutoValue_DiscoveryVenueDetailsData_GeneralInfoData.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder generalRule(String generalRule);

      public abstract Builder childRule(String childRule);

      public abstract GeneralInfoData build();
    }
  }
}
