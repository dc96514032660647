/*
 * Holds an immutable set of venue detail values and the builder that assembles them. Callers fill
 * a Builder through chained setters, or seed it from an existing DiscoveryVenueDetailsData, then
 * call build(), which checks that the two required flags were set and passes all thirty-one values
 * to the AutoValue_DiscoveryVenueDetailsData constructor. The resulting object stores each value
 * unchanged and only reads it back through the accessors, toString, equals and hashCode. Values
 * are passed by reference from builder to instance, so list arguments stay shared with whoever
 * supplied them.
 */
package com.dranotix.voltron.datamodel;

import com.dranotix.voltron.datamodel.common.DiscoveryImageData;
import com.dranotix.voltron.datamodel.common.DiscoveryPlaceData;

import java.util.List;

/**
 * Keeps every property in a final field set once in the constructor; instances are created through
 * the concrete AutoValue_DiscoveryVenueDetailsData subclass that build() instantiates.
 */
abstract class $AutoValue_DiscoveryVenueDetailsData extends DiscoveryVenueDetailsData {

  private final String id;
  private final String locale;
  private final String name;
  /**
   * Primitive, so an instance can never hold a missing value here; the builder tracks it as a
   * Boolean to detect that it was never set.
   */
  private final boolean test;
  private final boolean active;
  private final String type;
  private final String url;
  private final String postalCode;
  private final String parkingDetail;
  private final String timezone;
  private final SourceData source;
  private final String cityName;
  private final String stateName;
  private final String stateCode;
  private final String countryName;
  private final String countryCode;
  /**
   * Coordinates are kept as text, so equals compares them as strings: "1.0" and "1.00" are
   * different values even though they name the same number.
   */
  private final String longitude;
  private final String latitude;
  /**
   * Nullable boxed value; equals uses Double.equals, so two NaN distances compare equal while 0.0
   * and -0.0 do not.
   */
  private final Double distance;
  private final String distanceUnit;
  private final DiscoveryPlaceData.AddressData address;
  /**
   * Stores the list reference it was given, not a copy, so later changes made through the caller's
   * list show up in dmas(), toString, equals and hashCode.
   */
  private final List<DmaData> dmas;
  private final List<MarketData> markets;
  private final GeneralInfoData generalInfo;
  private final String legacyId;
  private final String legacyIdUS;
  private final String legacyIdUK;
  /**
   * Boxed, so it has three states; null is kept apart from false and the two compare unequal in
   * equals.
   */
  private final Boolean isDiscoverable;
  private final String accessibleSeatingDetail;
  private final List<DiscoveryImageData> imageList;
  private final BoxOfficeInfoData boxOfficeInfo;

  /**
   * Takes the values in the same order that build() passes them; any argument may be null except
   * the two primitive flags, and nothing is validated or copied here.
   */
  $AutoValue_DiscoveryVenueDetailsData(
      String id,
      String locale,
      String name,
      boolean test,
      boolean active,
      String type,
      String url,
      String postalCode,
      String parkingDetail,
      String timezone,
      SourceData source,
      String cityName,
      String stateName,
      String stateCode,
      String countryName,
      String countryCode,
      String longitude,
      String latitude,
      Double distance,
      String distanceUnit,
      DiscoveryPlaceData.AddressData address,
      List<DmaData> dmas,
      List<MarketData> markets,
      GeneralInfoData generalInfo,
      String legacyId,
      String legacyIdUS,
      String legacyIdUK,
      Boolean isDiscoverable,
      String accessibleSeatingDetail,
      List<DiscoveryImageData> imageList,
      BoxOfficeInfoData boxOfficeInfo) {
    this.id = id;
    this.locale = locale;
    this.name = name;
    this.test = test;
    this.active = active;
    this.type = type;
    this.url = url;
    this.postalCode = postalCode;
    this.parkingDetail = parkingDetail;
    this.timezone = timezone;
    this.source = source;
    this.cityName = cityName;
    this.stateName = stateName;
    this.stateCode = stateCode;
    this.countryName = countryName;
    this.countryCode = countryCode;
    this.longitude = longitude;
    this.latitude = latitude;
    this.distance = distance;
    this.distanceUnit = distanceUnit;
    this.address = address;
    // The same reference rule applies to markets and imageList below: the instance and its source
    // share each list object.
    this.dmas = dmas;
    this.markets = markets;
    this.generalInfo = generalInfo;
    this.legacyId = legacyId;
    this.legacyIdUS = legacyIdUS;
    this.legacyIdUK = legacyIdUK;
    this.isDiscoverable = isDiscoverable;
    this.accessibleSeatingDetail = accessibleSeatingDetail;
    this.imageList = imageList;
    this.boxOfficeInfo = boxOfficeInfo;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String locale() {
    return locale;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public boolean test() {
    return test;
  }

  @Override
  public boolean active() {
    return active;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String parkingDetail() {
    return parkingDetail;
  }

  @Override
  public String timezone() {
    return timezone;
  }

  @Override
  public SourceData source() {
    return source;
  }

  @Override
  public String cityName() {
    return cityName;
  }

  @Override
  public String stateName() {
    return stateName;
  }

  @Override
  public String stateCode() {
    return stateCode;
  }

  @Override
  public String countryName() {
    return countryName;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String longitude() {
    return longitude;
  }

  @Override
  public String latitude() {
    return latitude;
  }

  @Override
  public Double distance() {
    return distance;
  }

  @Override
  public String distanceUnit() {
    return distanceUnit;
  }

  @Override
  public DiscoveryPlaceData.AddressData address() {
    return address;
  }

  /**
   * Returns the stored reference itself; a caller that mutates it changes this object's equality
   * and hash as well.
   */
  @Override
  public List<DmaData> dmas() {
    return dmas;
  }

  @Override
  public List<MarketData> markets() {
    return markets;
  }

  @Override
  public GeneralInfoData generalInfo() {
    return generalInfo;
  }

  @Override
  public String legacyId() {
    return legacyId;
  }

  @Override
  public String legacyIdUS() {
    return legacyIdUS;
  }

  @Override
  public String legacyIdUK() {
    return legacyIdUK;
  }

  /**
   * May return null when the builder never set the value, so callers that unbox it need a null
   * check.
   */
  @Override
  public Boolean isDiscoverable() {
    return isDiscoverable;
  }

  @Override
  public String accessibleSeatingDetail() {
    return accessibleSeatingDetail;
  }

  @Override
  public List<DiscoveryImageData> imageList() {
    return imageList;
  }

  @Override
  public BoxOfficeInfoData boxOfficeInfo() {
    return boxOfficeInfo;
  }

  /**
   * Lists every property in declaration order, printing null fields as "null" and nested values
   * and lists through their own toString.
   */
  @Override
  public String toString() {
    // The label uses the abstract type name, so output looks the same whichever concrete subclass
    // is printed.
    return "DiscoveryVenueDetailsData{"
        + "id=" + id + ", "
        + "locale=" + locale + ", "
        + "name=" + name + ", "
        + "test=" + test + ", "
        + "active=" + active + ", "
        + "type=" + type + ", "
        + "url=" + url + ", "
        + "postalCode=" + postalCode + ", "
        + "parkingDetail=" + parkingDetail + ", "
        + "timezone=" + timezone + ", "
        + "source=" + source + ", "
        + "cityName=" + cityName + ", "
        + "stateName=" + stateName + ", "
        + "stateCode=" + stateCode + ", "
        + "countryName=" + countryName + ", "
        + "countryCode=" + countryCode + ", "
        + "longitude=" + longitude + ", "
        + "latitude=" + latitude + ", "
        + "distance=" + distance + ", "
        + "distanceUnit=" + distanceUnit + ", "
        + "address=" + address + ", "
        + "dmas=" + dmas + ", "
        + "markets=" + markets + ", "
        + "generalInfo=" + generalInfo + ", "
        + "legacyId=" + legacyId + ", "
        + "legacyIdUS=" + legacyIdUS + ", "
        + "legacyIdUK=" + legacyIdUK + ", "
        + "isDiscoverable=" + isDiscoverable + ", "
        + "accessibleSeatingDetail=" + accessibleSeatingDetail + ", "
        + "imageList=" + imageList + ", "
        + "boxOfficeInfo=" + boxOfficeInfo
        + "}";
  }

  /**
   * Compares field by field against any DiscoveryVenueDetailsData, reading the other side through
   * its accessors, so it works across different implementations of that type.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an object is always equal to itself without walking all thirty-one
    // fields.
    if (o == this) {
      return true;
    }
    // A null argument fails instanceof and falls through to false, as does any object of an
    // unrelated type.
    if (o instanceof DiscoveryVenueDetailsData) {
      DiscoveryVenueDetailsData that = (DiscoveryVenueDetailsData) o;
      // Each reference field counts as a match when both sides are null or when equals holds; the
      // two booleans use ==. The chain stops at the first mismatch, so cheap early fields such as
      // id decide most unequal pairs quickly.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
        && ((this.locale == null) ? (that.locale() == null) : this.locale.equals(that.locale()))
        && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
        && (this.test == that.test())
        && (this.active == that.active())
        && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
        && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
        && ((this.postalCode == null) ? (that.postalCode() == null) : this.postalCode.equals(that.postalCode()))
        && ((this.parkingDetail == null) ? (that.parkingDetail() == null) : this.parkingDetail.equals(that.parkingDetail()))
        && ((this.timezone == null) ? (that.timezone() == null) : this.timezone.equals(that.timezone()))
        && ((this.source == null) ? (that.source() == null) : this.source.equals(that.source()))
        && ((this.cityName == null) ? (that.cityName() == null) : this.cityName.equals(that.cityName()))
        && ((this.stateName == null) ? (that.stateName() == null) : this.stateName.equals(that.stateName()))
        && ((this.stateCode == null) ? (that.stateCode() == null) : this.stateCode.equals(that.stateCode()))
        && ((this.countryName == null) ? (that.countryName() == null) : this.countryName.equals(that.countryName()))
        && ((this.countryCode == null) ? (that.countryCode() == null) : this.countryCode.equals(that.countryCode()))
        && ((this.longitude == null) ? (that.longitude() == null) : this.longitude.equals(that.longitude()))
        && ((this.latitude == null) ? (that.latitude() == null) : this.latitude.equals(that.latitude()))
        && ((this.distance == null) ? (that.distance() == null) : this.distance.equals(that.distance()))
        && ((this.distanceUnit == null) ? (that.distanceUnit() == null) : this.distanceUnit.equals(that.distanceUnit()))
        && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
        && ((this.dmas == null) ? (that.dmas() == null) : this.dmas.equals(that.dmas()))
        && ((this.markets == null) ? (that.markets() == null) : this.markets.equals(that.markets()))
        && ((this.generalInfo == null) ? (that.generalInfo() == null) : this.generalInfo.equals(that.generalInfo()))
        && ((this.legacyId == null) ? (that.legacyId() == null) : this.legacyId.equals(that.legacyId()))
        && ((this.legacyIdUS == null) ? (that.legacyIdUS() == null) : this.legacyIdUS.equals(that.legacyIdUS()))
        && ((this.legacyIdUK == null) ? (that.legacyIdUK() == null) : this.legacyIdUK.equals(that.legacyIdUK()))
        && ((this.isDiscoverable == null) ? (that.isDiscoverable() == null) : this.isDiscoverable.equals(that.isDiscoverable()))
        && ((this.accessibleSeatingDetail == null) ? (that.accessibleSeatingDetail() == null) : this.accessibleSeatingDetail.equals(that.accessibleSeatingDetail()))
        && ((this.imageList == null) ? (that.imageList() == null) : this.imageList.equals(that.imageList()))
        && ((this.boxOfficeInfo == null) ? (that.boxOfficeInfo() == null) : this.boxOfficeInfo.equals(that.boxOfficeInfo()));
    }
    // Reached for null and for objects that are not DiscoveryVenueDetailsData.
    return false;
  }

  /**
   * Built from the same thirty-one fields that equals compares, so equal objects always produce
   * equal hashes, as hash-based collections require.
   */
  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and then XORs in one field's hash, so
    // field order matters and swapping two values usually changes the result.
    int h = 1;
    // Multiplication wraps on int overflow: from 1 the first product is 1000003, and the second
    // product, taken after id is mixed in, is 1000006000009, which wraps to -721379959 when id is
    // null.
    h *= 1000003;
    // A null field contributes 0, so null and a value whose hash is 0 mix in the same way at this
    // position.
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : this.locale.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns, so
    // primitive flags hash like their boxed forms.
    h ^= test ? 1231 : 1237;
    h *= 1000003;
    h ^= active ? 1231 : 1237;
    h *= 1000003;
    h ^= (type == null) ? 0 : this.type.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= (parkingDetail == null) ? 0 : this.parkingDetail.hashCode();
    h *= 1000003;
    h ^= (timezone == null) ? 0 : this.timezone.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (cityName == null) ? 0 : this.cityName.hashCode();
    h *= 1000003;
    h ^= (stateName == null) ? 0 : this.stateName.hashCode();
    h *= 1000003;
    h ^= (stateCode == null) ? 0 : this.stateCode.hashCode();
    h *= 1000003;
    h ^= (countryName == null) ? 0 : this.countryName.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : this.countryCode.hashCode();
    h *= 1000003;
    h ^= (longitude == null) ? 0 : this.longitude.hashCode();
    h *= 1000003;
    h ^= (latitude == null) ? 0 : this.latitude.hashCode();
    h *= 1000003;
    // Double.hashCode folds the bits of the stored value, so 0.0 and -0.0 hash differently, in
    // line with how equals treats them.
    h ^= (distance == null) ? 0 : this.distance.hashCode();
    h *= 1000003;
    h ^= (distanceUnit == null) ? 0 : this.distanceUnit.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (dmas == null) ? 0 : this.dmas.hashCode();
    h *= 1000003;
    h ^= (markets == null) ? 0 : this.markets.hashCode();
    h *= 1000003;
    h ^= (generalInfo == null) ? 0 : this.generalInfo.hashCode();
    h *= 1000003;
    h ^= (legacyId == null) ? 0 : this.legacyId.hashCode();
    h *= 1000003;
    h ^= (legacyIdUS == null) ? 0 : this.legacyIdUS.hashCode();
    h *= 1000003;
    h ^= (legacyIdUK == null) ? 0 : this.legacyIdUK.hashCode();
    h *= 1000003;
    // Boxed flag: a null value contributes 0, while true and false contribute 1231 and 1237
    // through Boolean.hashCode.
    h ^= (isDiscoverable == null) ? 0 : this.isDiscoverable.hashCode();
    h *= 1000003;
    h ^= (accessibleSeatingDetail == null) ? 0 : this.accessibleSeatingDetail.hashCode();
    h *= 1000003;
    h ^= (imageList == null) ? 0 : this.imageList.hashCode();
    h *= 1000003;
    h ^= (boxOfficeInfo == null) ? 0 : this.boxOfficeInfo.hashCode();
    // The final value after all thirty-one mixes; it is recomputed on every call rather than
    // cached.
    return h;
  }

  /**
   * Mutable and not synchronized; setters may be called in any order and any number of times, with
   * the last call for a property winning.
   */
  static final class Builder extends DiscoveryVenueDetailsData.Builder {
    private String id;
    private String locale;
    private String name;
    /**
     * Boxed so that null can mean "never set"; build() relies on this to report a missing required
     * flag.
     */
    private Boolean test;
    private Boolean active;
    private String type;
    private String url;
    private String postalCode;
    private String parkingDetail;
    private String timezone;
    private SourceData source;
    private String cityName;
    private String stateName;
    private String stateCode;
    private String countryName;
    private String countryCode;
    private String longitude;
    private String latitude;
    private Double distance;
    private String distanceUnit;
    private DiscoveryPlaceData.AddressData address;
    private List<DmaData> dmas;
    private List<MarketData> markets;
    private GeneralInfoData generalInfo;
    private String legacyId;
    private String legacyIdUS;
    private String legacyIdUK;
    private Boolean isDiscoverable;
    private String accessibleSeatingDetail;
    private List<DiscoveryImageData> imageList;
    private BoxOfficeInfoData boxOfficeInfo;
    /**
     * Starts with every property null, including both required flags, so build() fails until test
     * and active are both supplied.
     */
    Builder() {
    }
    /**
     * Copies every property from an existing value through its accessors, so a caller can change a
     * few fields and build a modified copy. Lists are copied by reference, so the copy and the
     * source share them.
     */
    Builder(DiscoveryVenueDetailsData source) {
      this.id = source.id();
      this.locale = source.locale();
      this.name = source.name();
      // Autoboxing the primitive result makes this field non-null, so a builder seeded from an
      // instance passes the required check in build() unless nothing else interferes.
      this.test = source.test();
      this.active = source.active();
      this.type = source.type();
      this.url = source.url();
      this.postalCode = source.postalCode();
      this.parkingDetail = source.parkingDetail();
      this.timezone = source.timezone();
      this.source = source.source();
      this.cityName = source.cityName();
      this.stateName = source.stateName();
      this.stateCode = source.stateCode();
      this.countryName = source.countryName();
      this.countryCode = source.countryCode();
      this.longitude = source.longitude();
      this.latitude = source.latitude();
      this.distance = source.distance();
      this.distanceUnit = source.distanceUnit();
      this.address = source.address();
      // The copy refers to the source's list object; mutating it through either one affects both.
      this.dmas = source.dmas();
      this.markets = source.markets();
      this.generalInfo = source.generalInfo();
      this.legacyId = source.legacyId();
      this.legacyIdUS = source.legacyIdUS();
      this.legacyIdUK = source.legacyIdUK();
      this.isDiscoverable = source.isDiscoverable();
      this.accessibleSeatingDetail = source.accessibleSeatingDetail();
      this.imageList = source.imageList();
      this.boxOfficeInfo = source.boxOfficeInfo();
    }
    /**
     * Accepts null, as do all reference-typed setters here; nothing is checked until build(), and
     * that only checks the two flags.
     */
    @Override
    public DiscoveryVenueDetailsData.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder locale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder name(String name) {
      this.name = name;
      return this;
    }
    /**
     * The primitive parameter is boxed on assignment, so once this is called the required check
     * for test passes, whether the value is true or false.
     */
    @Override
    public DiscoveryVenueDetailsData.Builder test(boolean test) {
      this.test = test;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder active(boolean active) {
      this.active = active;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder url(String url) {
      this.url = url;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder postalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder parkingDetail(String parkingDetail) {
      this.parkingDetail = parkingDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder timezone(String timezone) {
      this.timezone = timezone;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder source(SourceData source) {
      this.source = source;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder cityName(String cityName) {
      this.cityName = cityName;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder stateName(String stateName) {
      this.stateName = stateName;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder stateCode(String stateCode) {
      this.stateCode = stateCode;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder countryName(String countryName) {
      this.countryName = countryName;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder countryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder longitude(String longitude) {
      this.longitude = longitude;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder latitude(String latitude) {
      this.latitude = latitude;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder distance(Double distance) {
      this.distance = distance;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder distanceUnit(String distanceUnit) {
      this.distanceUnit = distanceUnit;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder address(DiscoveryPlaceData.AddressData address) {
      this.address = address;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder dmas(List<DmaData> dmas) {
      this.dmas = dmas;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder markets(List<MarketData> markets) {
      this.markets = markets;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder generalInfo(GeneralInfoData generalInfo) {
      this.generalInfo = generalInfo;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder legacyId(String legacyId) {
      this.legacyId = legacyId;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder legacyIdUS(String legacyIdUS) {
      this.legacyIdUS = legacyIdUS;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder legacyIdUK(String legacyIdUK) {
      this.legacyIdUK = legacyIdUK;
      return this;
    }
    /**
     * Unlike test and active, null is accepted here and build() leaves it null.
     */
    @Override
    public DiscoveryVenueDetailsData.Builder isDiscoverable(Boolean isDiscoverable) {
      this.isDiscoverable = isDiscoverable;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder accessibleSeatingDetail(
        String accessibleSeatingDetail) {
      this.accessibleSeatingDetail = accessibleSeatingDetail;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder imageList(List<DiscoveryImageData> imageList) {
      this.imageList = imageList;
      return this;
    }
    @Override
    public DiscoveryVenueDetailsData.Builder boxOfficeInfo(BoxOfficeInfoData boxOfficeInfo) {
      this.boxOfficeInfo = boxOfficeInfo;
      return this;
    }
    /**
     * Only test and active are required; every other property may be null in the result. The
     * builder is not reset, so calling build() again yields a new, equal instance that shares the
     * same list references.
     */
    @Override
    public DiscoveryVenueDetailsData build() {
      // Collects the names of unset required flags so that a single exception reports all of them
      // at once.
      String missing = "";
      if (this.test == null) {
        // Each name is appended with a leading space; with neither flag set, the text becomes "
        // test active".
        missing += " test";
      }
      if (this.active == null) {
        missing += " active";
      }
      // An empty string means both flags were set, so construction can go ahead.
      if (!missing.isEmpty()) {
        // With neither flag set the message reads "Missing required properties: test active"; with
        // only active set it reads "Missing required properties: test".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing test and active for the constructor is safe here because the check above has
      // rejected null for both; the arguments follow the constructor's parameter order exactly.
      return new AutoValue_DiscoveryVenueDetailsData(
          this.id,
          this.locale,
          this.name,
          this.test,
          this.active,
          this.type,
          this.url,
          this.postalCode,
          this.parkingDetail,
          this.timezone,
          this.source,
          this.cityName,
          this.stateName,
          this.stateCode,
          this.countryName,
          this.countryCode,
          this.longitude,
          this.latitude,
          this.distance,
          this.distanceUnit,
          this.address,
          this.dmas,
          this.markets,
          this.generalInfo,
          this.legacyId,
          this.legacyIdUS,
          this.legacyIdUK,
          this.isDiscoverable,
          this.accessibleSeatingDetail,
          this.imageList,
          this.boxOfficeInfo);
    }
  }

}
