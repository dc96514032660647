/*
 * Immutable value holder for four optional text properties of a venue's box office, plus a mutable
 * Builder that gathers them and produces an instance. Every property may be null: neither the
 * constructor nor build checks anything, so an empty Builder yields an instance with all four set
 * to null. Equality and hashing treat null as its own value and compare against any implementation
 * of the parent BoxOfficeInfoData type through its accessors.
 */
package com.dranotix.voltron.datamodel;

abstract class $AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData extends DiscoveryVenueDetailsData.BoxOfficeInfoData {

  private final String boxOfficeHours;

  private final String boxOfficePhoneNumber;

  private final String boxOfficePaymentDetails;

  private final String boxOfficeWillCallDetails;

  /**
   * Stores each argument as given, with no null checks; since the fields are final Strings, an
   * instance cannot change after construction.
   */
  $AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
      String boxOfficeHours,
      String boxOfficePhoneNumber,
      String boxOfficePaymentDetails,
      String boxOfficeWillCallDetails) {
    this.boxOfficeHours = boxOfficeHours;
    this.boxOfficePhoneNumber = boxOfficePhoneNumber;
    this.boxOfficePaymentDetails = boxOfficePaymentDetails;
    this.boxOfficeWillCallDetails = boxOfficeWillCallDetails;
  }

  @Override
  public String boxOfficeHours() {
    return boxOfficeHours;
  }

  @Override
  public String boxOfficePhoneNumber() {
    return boxOfficePhoneNumber;
  }

  @Override
  public String boxOfficePaymentDetails() {
    return boxOfficePaymentDetails;
  }

  @Override
  public String boxOfficeWillCallDetails() {
    return boxOfficeWillCallDetails;
  }

  /**
   * Renders all four properties in declaration order and prints a null one as the text null, e.g.
   * BoxOfficeInfoData{boxOfficeHours=null, ...}.
   */
  @Override
  public String toString() {
    return "BoxOfficeInfoData{"
        + "boxOfficeHours=" + boxOfficeHours + ", "
        + "boxOfficePhoneNumber=" + boxOfficePhoneNumber + ", "
        + "boxOfficePaymentDetails=" + boxOfficePaymentDetails + ", "
        + "boxOfficeWillCallDetails=" + boxOfficeWillCallDetails
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the parent type, not this class, so any other BoxOfficeInfoData
    // implementation with equal property values counts as equal; each property is compared
    // null-safely.
    if (o instanceof DiscoveryVenueDetailsData.BoxOfficeInfoData) {
      DiscoveryVenueDetailsData.BoxOfficeInfoData that = (DiscoveryVenueDetailsData.BoxOfficeInfoData) o;
      return ((this.boxOfficeHours == null) ? (that.boxOfficeHours() == null) : this.boxOfficeHours.equals(that.boxOfficeHours()))
           && ((this.boxOfficePhoneNumber == null) ? (that.boxOfficePhoneNumber() == null) : this.boxOfficePhoneNumber.equals(that.boxOfficePhoneNumber()))
           && ((this.boxOfficePaymentDetails == null) ? (that.boxOfficePaymentDetails() == null) : this.boxOfficePaymentDetails.equals(that.boxOfficePaymentDetails()))
           && ((this.boxOfficeWillCallDetails == null) ? (that.boxOfficeWillCallDetails() == null) : this.boxOfficeWillCallDetails.equals(that.boxOfficeWillCallDetails()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each property in declaration order by multiplying the running value by 1000003 and
    // XOR-ing in the property's hash, with 0 for null; int overflow wraps, and the same four
    // fields as equals are used, so equal instances hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (boxOfficeHours == null) ? 0 : this.boxOfficeHours.hashCode();
    h$ *= 1000003;
    h$ ^= (boxOfficePhoneNumber == null) ? 0 : this.boxOfficePhoneNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (boxOfficePaymentDetails == null) ? 0 : this.boxOfficePaymentDetails.hashCode();
    h$ *= 1000003;
    h$ ^= (boxOfficeWillCallDetails == null) ? 0 : this.boxOfficeWillCallDetails.hashCode();
    return h$;
  }

  static final class Builder extends DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder {
    private String boxOfficeHours;
    private String boxOfficePhoneNumber;
    private String boxOfficePaymentDetails;
    private String boxOfficeWillCallDetails;
    Builder() {
    }
    /**
     * Copies the source's current values so a caller can change some properties and build a
     * modified instance while the source stays as it was.
     */
    Builder(DiscoveryVenueDetailsData.BoxOfficeInfoData source) {
      this.boxOfficeHours = source.boxOfficeHours();
      this.boxOfficePhoneNumber = source.boxOfficePhoneNumber();
      this.boxOfficePaymentDetails = source.boxOfficePaymentDetails();
      this.boxOfficeWillCallDetails = source.boxOfficeWillCallDetails();
    }
    /**
     * Each setter overwrites the previous value, accepts null and returns this builder so that
     * calls can be chained.
     */
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder boxOfficeHours(String boxOfficeHours) {
      this.boxOfficeHours = boxOfficeHours;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder boxOfficePhoneNumber(String boxOfficePhoneNumber) {
      this.boxOfficePhoneNumber = boxOfficePhoneNumber;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder boxOfficePaymentDetails(String boxOfficePaymentDetails) {
      this.boxOfficePaymentDetails = boxOfficePaymentDetails;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData.Builder boxOfficeWillCallDetails(String boxOfficeWillCallDetails) {
      this.boxOfficeWillCallDetails = boxOfficeWillCallDetails;
      return this;
    }
    /**
     * Runs no required-property check, so it can be called at any time and more than once; each
     * call makes a new instance from the current values.
     */
    @Override
    public DiscoveryVenueDetailsData.BoxOfficeInfoData build() {
      return new AutoValue_DiscoveryVenueDetailsData_BoxOfficeInfoData(
          this.boxOfficeHours,
          this.boxOfficePhoneNumber,
          this.boxOfficePaymentDetails,
          this.boxOfficeWillCallDetails);
    }
  }

}
