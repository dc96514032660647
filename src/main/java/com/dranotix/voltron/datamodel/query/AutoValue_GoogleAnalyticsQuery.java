/*
 * Immutable set of values for one analytics hit: transaction amounts, a product list, currency,
 * flags, custom dimensions keyed by Integer, a screen name, and event, venue and artist details,
 * alongside the required queryMap. Instances come only from the nested Builder. The Builder can
 * start empty or from an existing query, accepts any value including null through its setters, and
 * lets code in the package read back every value except queryMap. autoBuild() checks queryMap and
 * passes every value to the private constructor. equals and hashCode treat two queries as the same
 * when every value matches, with null matching only null.
 */
package com.dranotix.voltron.datamodel.query;

import java.util.List;
import java.util.Map;

/**
 * Immutable analytics hit; only queryMap is required, and the builder exposes every other value
 * so that build() can flatten them into it.
 */
final class AutoValue_GoogleAnalyticsQuery extends GoogleAnalyticsQuery {

  private final String transactionID;
  /**
   * The money amounts are boxed Doubles, so a value that was never set stays null instead of
   * defaulting to 0.0.
   */
  private final Double transactionRevenue;
  private final Double baseProductTax;
  private final Double baseProductShippingFee;
  /**
   * The constructor keeps the passed reference, so this list is the same object the builder was
   * given.
   */
  private final List<Product> products;
  private final String currencyCode;
  private final String transactionAffiliation;
  private final String productAction;
  /**
   * These flags are tri-state (null, true or false), and equals treats null as distinct from
   * false.
   */
  private final Boolean isTestEvent;
  private final Boolean isSettingCampaignValues;
  private final String appVersion;
  /**
   * Keys are Integers and values are Strings; like products, the map is kept by reference.
   */
  private final Map<Integer, String> customDimensionsMap;
  private final String screenName;
  /**
   * The one property that both the constructor and autoBuild() reject when it is null.
   */
  private final Map<String, String> queryMap;
  private final String eventID;
  private final String venueName;
  private final String venueIdentifier;
  private final String artistName;
  private final String artistIdentifier;
  /**
   * A plain String; this class does no date parsing or format check on it.
   */
  private final String startDate;
  private final String majorCategoryName;
  private final String minorCategoryName;
  private final String eventName;

  /**
   * Parameters follow the field declaration order, and autoBuild() passes them by position.
   * Inserting a property therefore means updating both lists in step: two adjacent Strings swapped
   * would still compile and silently mix the values.
   */
  private AutoValue_GoogleAnalyticsQuery(
      String transactionID,
      Double transactionRevenue,
      Double baseProductTax,
      Double baseProductShippingFee,
      List<Product> products,
      String currencyCode,
      String transactionAffiliation,
      String productAction,
      Boolean isTestEvent,
      Boolean isSettingCampaignValues,
      String appVersion,
      Map<Integer, String> customDimensionsMap,
      String screenName,
      Map<String, String> queryMap,
      String eventID,
      String venueName,
      String venueIdentifier,
      String artistName,
      String artistIdentifier,
      String startDate,
      String majorCategoryName,
      String minorCategoryName,
      String eventName) {
    this.transactionID = transactionID;
    this.transactionRevenue = transactionRevenue;
    this.baseProductTax = baseProductTax;
    this.baseProductShippingFee = baseProductShippingFee;
    this.products = products;
    this.currencyCode = currencyCode;
    this.transactionAffiliation = transactionAffiliation;
    this.productAction = productAction;
    this.isTestEvent = isTestEvent;
    this.isSettingCampaignValues = isSettingCampaignValues;
    this.appVersion = appVersion;
    this.customDimensionsMap = customDimensionsMap;
    this.screenName = screenName;
    // The only null check here; every other argument may be null.
    if (queryMap == null) {
      throw new NullPointerException("Null queryMap");
    }
    this.queryMap = queryMap;
    this.eventID = eventID;
    this.venueName = venueName;
    this.venueIdentifier = venueIdentifier;
    this.artistName = artistName;
    this.artistIdentifier = artistIdentifier;
    this.startDate = startDate;
    this.majorCategoryName = majorCategoryName;
    this.minorCategoryName = minorCategoryName;
    this.eventName = eventName;
  }

  @Override
  public String transactionID() {
    return transactionID;
  }

  @Override
  public Double transactionRevenue() {
    return transactionRevenue;
  }

  @Override
  public Double baseProductTax() {
    return baseProductTax;
  }

  @Override
  public Double baseProductShippingFee() {
    return baseProductShippingFee;
  }

  /**
   * Returns the stored list itself, so equality and hashing follow its current contents.
   */
  @Override
  public List<Product> products() {
    return products;
  }

  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @Override
  public String transactionAffiliation() {
    return transactionAffiliation;
  }

  @Override
  public String productAction() {
    return productAction;
  }

  /**
   * Returns the boxed value, so a caller writing if (isTestEvent()) gets a NullPointerException
   * when the flag was never set.
   */
  @Override
  public Boolean isTestEvent() {
    return isTestEvent;
  }

  @Override
  public Boolean isSettingCampaignValues() {
    return isSettingCampaignValues;
  }

  @Override
  public String appVersion() {
    return appVersion;
  }

  @Override
  public Map<Integer, String> customDimensionsMap() {
    return customDimensionsMap;
  }

  @Override
  public String screenName() {
    return screenName;
  }

  @Override
  public Map<String, String> queryMap() {
    return queryMap;
  }

  @Override
  public String eventID() {
    return eventID;
  }

  @Override
  public String venueName() {
    return venueName;
  }

  @Override
  public String venueIdentifier() {
    return venueIdentifier;
  }

  @Override
  public String artistName() {
    return artistName;
  }

  @Override
  public String artistIdentifier() {
    return artistIdentifier;
  }

  @Override
  public String startDate() {
    return startDate;
  }

  @Override
  public String majorCategoryName() {
    return majorCategoryName;
  }

  @Override
  public String minorCategoryName() {
    return minorCategoryName;
  }

  @Override
  public String eventName() {
    return eventName;
  }

  @Override
  public String toString() {
    // Null values print as the word null, for example transactionID=null.
    return "GoogleAnalyticsQuery{"
        + "transactionID=" + transactionID + ", "
        + "transactionRevenue=" + transactionRevenue + ", "
        + "baseProductTax=" + baseProductTax + ", "
        + "baseProductShippingFee=" + baseProductShippingFee + ", "
        + "products=" + products + ", "
        + "currencyCode=" + currencyCode + ", "
        + "transactionAffiliation=" + transactionAffiliation + ", "
        + "productAction=" + productAction + ", "
        + "isTestEvent=" + isTestEvent + ", "
        + "isSettingCampaignValues=" + isSettingCampaignValues + ", "
        + "appVersion=" + appVersion + ", "
        + "customDimensionsMap=" + customDimensionsMap + ", "
        + "screenName=" + screenName + ", "
        + "queryMap=" + queryMap + ", "
        + "eventID=" + eventID + ", "
        + "venueName=" + venueName + ", "
        + "venueIdentifier=" + venueIdentifier + ", "
        + "artistName=" + artistName + ", "
        + "artistIdentifier=" + artistIdentifier + ", "
        + "startDate=" + startDate + ", "
        + "majorCategoryName=" + majorCategoryName + ", "
        + "minorCategoryName=" + minorCategoryName + ", "
        + "eventName=" + eventName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GoogleAnalyticsQuery can match; the other side is read through its accessors.
    if (o instanceof GoogleAnalyticsQuery) {
      GoogleAnalyticsQuery that = (GoogleAnalyticsQuery) o;
      // Each nullable field matches when both sides are null or this value equals that value: null
      // against "T1" is unequal, while "T1" against "T1" is equal. queryMap skips the null branch
      // because the constructor guarantees it is present. Double.equals compares bit patterns, so
      // 0.0 and -0.0 differ and NaN equals NaN.
      return ((this.transactionID == null) ? (that.transactionID() == null) : this.transactionID.equals(that.transactionID()))
           && ((this.transactionRevenue == null) ? (that.transactionRevenue() == null) : this.transactionRevenue.equals(that.transactionRevenue()))
           && ((this.baseProductTax == null) ? (that.baseProductTax() == null) : this.baseProductTax.equals(that.baseProductTax()))
           && ((this.baseProductShippingFee == null) ? (that.baseProductShippingFee() == null) : this.baseProductShippingFee.equals(that.baseProductShippingFee()))
           && ((this.products == null) ? (that.products() == null) : this.products.equals(that.products()))
           && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
           && ((this.transactionAffiliation == null) ? (that.transactionAffiliation() == null) : this.transactionAffiliation.equals(that.transactionAffiliation()))
           && ((this.productAction == null) ? (that.productAction() == null) : this.productAction.equals(that.productAction()))
           && ((this.isTestEvent == null) ? (that.isTestEvent() == null) : this.isTestEvent.equals(that.isTestEvent()))
           && ((this.isSettingCampaignValues == null) ? (that.isSettingCampaignValues() == null) : this.isSettingCampaignValues.equals(that.isSettingCampaignValues()))
           && ((this.appVersion == null) ? (that.appVersion() == null) : this.appVersion.equals(that.appVersion()))
           && ((this.customDimensionsMap == null) ? (that.customDimensionsMap() == null) : this.customDimensionsMap.equals(that.customDimensionsMap()))
           && ((this.screenName == null) ? (that.screenName() == null) : this.screenName.equals(that.screenName()))
           && (this.queryMap.equals(that.queryMap()))
           && ((this.eventID == null) ? (that.eventID() == null) : this.eventID.equals(that.eventID()))
           && ((this.venueName == null) ? (that.venueName() == null) : this.venueName.equals(that.venueName()))
           && ((this.venueIdentifier == null) ? (that.venueIdentifier() == null) : this.venueIdentifier.equals(that.venueIdentifier()))
           && ((this.artistName == null) ? (that.artistName() == null) : this.artistName.equals(that.artistName()))
           && ((this.artistIdentifier == null) ? (that.artistIdentifier() == null) : this.artistIdentifier.equals(that.artistIdentifier()))
           && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
           && ((this.majorCategoryName == null) ? (that.majorCategoryName() == null) : this.majorCategoryName.equals(that.majorCategoryName()))
           && ((this.minorCategoryName == null) ? (that.minorCategoryName() == null) : this.minorCategoryName.equals(that.minorCategoryName()))
           && ((this.eventName == null) ? (that.eventName() == null) : this.eventName.equals(that.eventName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the 23 properties takes one round of multiply by 1000003 then XOR with its hash,
    // with a null field contributing 0; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (transactionID == null) ? 0 : this.transactionID.hashCode();
    h$ *= 1000003;
    // A null value and one whose hash is 0 mix in the same way: transactionRevenue null and 0.0
    // give equal hashes, but equals still tells them apart.
    h$ ^= (transactionRevenue == null) ? 0 : this.transactionRevenue.hashCode();
    h$ *= 1000003;
    h$ ^= (baseProductTax == null) ? 0 : this.baseProductTax.hashCode();
    h$ *= 1000003;
    h$ ^= (baseProductShippingFee == null) ? 0 : this.baseProductShippingFee.hashCode();
    h$ *= 1000003;
    h$ ^= (products == null) ? 0 : this.products.hashCode();
    h$ *= 1000003;
    h$ ^= (currencyCode == null) ? 0 : this.currencyCode.hashCode();
    h$ *= 1000003;
    h$ ^= (transactionAffiliation == null) ? 0 : this.transactionAffiliation.hashCode();
    h$ *= 1000003;
    h$ ^= (productAction == null) ? 0 : this.productAction.hashCode();
    h$ *= 1000003;
    h$ ^= (isTestEvent == null) ? 0 : this.isTestEvent.hashCode();
    h$ *= 1000003;
    h$ ^= (isSettingCampaignValues == null) ? 0 : this.isSettingCampaignValues.hashCode();
    h$ *= 1000003;
    h$ ^= (appVersion == null) ? 0 : this.appVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (customDimensionsMap == null) ? 0 : this.customDimensionsMap.hashCode();
    h$ *= 1000003;
    h$ ^= (screenName == null) ? 0 : this.screenName.hashCode();
    h$ *= 1000003;
    // No null branch here, because queryMap is never null after construction.
    h$ ^= this.queryMap.hashCode();
    h$ *= 1000003;
    h$ ^= (eventID == null) ? 0 : this.eventID.hashCode();
    h$ *= 1000003;
    h$ ^= (venueName == null) ? 0 : this.venueName.hashCode();
    h$ *= 1000003;
    h$ ^= (venueIdentifier == null) ? 0 : this.venueIdentifier.hashCode();
    h$ *= 1000003;
    h$ ^= (artistName == null) ? 0 : this.artistName.hashCode();
    h$ *= 1000003;
    h$ ^= (artistIdentifier == null) ? 0 : this.artistIdentifier.hashCode();
    h$ *= 1000003;
    h$ ^= (startDate == null) ? 0 : this.startDate.hashCode();
    h$ *= 1000003;
    h$ ^= (majorCategoryName == null) ? 0 : this.majorCategoryName.hashCode();
    h$ *= 1000003;
    h$ ^= (minorCategoryName == null) ? 0 : this.minorCategoryName.hashCode();
    h$ *= 1000003;
    h$ ^= (eventName == null) ? 0 : this.eventName.hashCode();
    return h$;
  }

  /**
   * Mutable builder with one plain field per property and no tracking of which were set; only
   * queryMap is checked, and only when autoBuild() runs.
   */
  static final class Builder extends GoogleAnalyticsQuery.Builder {
    private String transactionID;
    private Double transactionRevenue;
    private Double baseProductTax;
    private Double baseProductShippingFee;
    private List<Product> products;
    private String currencyCode;
    private String transactionAffiliation;
    private String productAction;
    private Boolean isTestEvent;
    private Boolean isSettingCampaignValues;
    private String appVersion;
    private Map<Integer, String> customDimensionsMap;
    private String screenName;
    private Map<String, String> queryMap;
    private String eventID;
    private String venueName;
    private String venueIdentifier;
    private String artistName;
    private String artistIdentifier;
    private String startDate;
    private String majorCategoryName;
    private String minorCategoryName;
    private String eventName;
    Builder() {
    }
    /**
     * Copies every value straight from source without going through the setters. When source is an
     * AutoValue_GoogleAnalyticsQuery its accessors return the stored references, so the new
     * builder shares the same products list and maps.
     */
    Builder(GoogleAnalyticsQuery source) {
      this.transactionID = source.transactionID();
      this.transactionRevenue = source.transactionRevenue();
      this.baseProductTax = source.baseProductTax();
      this.baseProductShippingFee = source.baseProductShippingFee();
      this.products = source.products();
      this.currencyCode = source.currencyCode();
      this.transactionAffiliation = source.transactionAffiliation();
      this.productAction = source.productAction();
      this.isTestEvent = source.isTestEvent();
      this.isSettingCampaignValues = source.isSettingCampaignValues();
      this.appVersion = source.appVersion();
      this.customDimensionsMap = source.customDimensionsMap();
      this.screenName = source.screenName();
      this.queryMap = source.queryMap();
      this.eventID = source.eventID();
      this.venueName = source.venueName();
      this.venueIdentifier = source.venueIdentifier();
      this.artistName = source.artistName();
      this.artistIdentifier = source.artistIdentifier();
      this.startDate = source.startDate();
      this.majorCategoryName = source.majorCategoryName();
      this.minorCategoryName = source.minorCategoryName();
      this.eventName = source.eventName();
    }
    /**
     * Setters store their argument unchecked, null included, and return this for chaining; the
     * last call for a property wins.
     */
    @Override
    public GoogleAnalyticsQuery.Builder setTransactionID(String transactionID) {
      this.transactionID = transactionID;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setTransactionRevenue(Double transactionRevenue) {
      this.transactionRevenue = transactionRevenue;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setBaseProductTax(Double baseProductTax) {
      this.baseProductTax = baseProductTax;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setBaseProductShippingFee(Double baseProductShippingFee) {
      this.baseProductShippingFee = baseProductShippingFee;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setProducts(List<Product> products) {
      this.products = products;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setCurrencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setTransactionAffiliation(String transactionAffiliation) {
      this.transactionAffiliation = transactionAffiliation;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setProductAction(String productAction) {
      this.productAction = productAction;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setIsTestEvent(Boolean isTestEvent) {
      this.isTestEvent = isTestEvent;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setIsSettingCampaignValues(Boolean isSettingCampaignValues) {
      this.isSettingCampaignValues = isSettingCampaignValues;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setCustomDimensionsMap(Map<Integer, String> customDimensionsMap) {
      this.customDimensionsMap = customDimensionsMap;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setScreenName(String screenName) {
      this.screenName = screenName;
      return this;
    }
    /**
     * Passing null here is accepted, but it makes autoBuild() throw IllegalStateException later.
     */
    @Override
    public GoogleAnalyticsQuery.Builder setQueryMap(Map<String, String> queryMap) {
      this.queryMap = queryMap;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setEventID(String eventID) {
      this.eventID = eventID;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setVenueName(String venueName) {
      this.venueName = venueName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setVenueIdentifier(String venueIdentifier) {
      this.venueIdentifier = venueIdentifier;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setArtistName(String artistName) {
      this.artistName = artistName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setArtistIdentifier(String artistIdentifier) {
      this.artistIdentifier = artistIdentifier;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setStartDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setMajorCategoryName(String majorCategoryName) {
      this.majorCategoryName = majorCategoryName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setMinorCategoryName(String minorCategoryName) {
      this.minorCategoryName = minorCategoryName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Builder setEventName(String eventName) {
      this.eventName = eventName;
      return this;
    }
    /**
     * Package-private getters let code in this package read the values set so far before the
     * instance is built. There is no matching getter for queryMap.
     */
    @Override
    String transactionID() {
      return transactionID;
    }
    @Override
    Double transactionRevenue() {
      return transactionRevenue;
    }
    @Override
    Double baseProductTax() {
      return baseProductTax;
    }
    @Override
    Double baseProductShippingFee() {
      return baseProductShippingFee;
    }
    @Override
    List<Product> products() {
      return products;
    }
    @Override
    String currencyCode() {
      return currencyCode;
    }
    @Override
    String transactionAffiliation() {
      return transactionAffiliation;
    }
    @Override
    String productAction() {
      return productAction;
    }
    /**
     * Returns null when the flag was never set, so unboxing the result directly throws
     * NullPointerException.
     */
    @Override
    Boolean isTestEvent() {
      return isTestEvent;
    }
    @Override
    Boolean isSettingCampaignValues() {
      return isSettingCampaignValues;
    }
    @Override
    String appVersion() {
      return appVersion;
    }
    @Override
    Map<Integer, String> customDimensionsMap() {
      return customDimensionsMap;
    }
    @Override
    String screenName() {
      return screenName;
    }
    @Override
    String eventID() {
      return eventID;
    }
    @Override
    String venueName() {
      return venueName;
    }
    @Override
    String venueIdentifier() {
      return venueIdentifier;
    }
    @Override
    String artistName() {
      return artistName;
    }
    @Override
    String artistIdentifier() {
      return artistIdentifier;
    }
    @Override
    String startDate() {
      return startDate;
    }
    @Override
    String majorCategoryName() {
      return majorCategoryName;
    }
    @Override
    String minorCategoryName() {
      return minorCategoryName;
    }
    @Override
    String eventName() {
      return eventName;
    }
    /**
     * Not public, so only code in this package can call it. Example: a builder with every setter
     * called except setQueryMap ends with missing equal to " queryMap" and throws 'Missing
     * required properties: queryMap'.
     */
    @Override
    GoogleAnalyticsQuery autoBuild() {
      String missing = "";
      if (this.queryMap == null) {
        missing += " queryMap";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments are positional and must match the constructor's parameter order exactly.
      return new AutoValue_GoogleAnalyticsQuery(
          this.transactionID,
          this.transactionRevenue,
          this.baseProductTax,
          this.baseProductShippingFee,
          this.products,
          this.currencyCode,
          this.transactionAffiliation,
          this.productAction,
          this.isTestEvent,
          this.isSettingCampaignValues,
          this.appVersion,
          this.customDimensionsMap,
          this.screenName,
          this.queryMap,
          this.eventID,
          this.venueName,
          this.venueIdentifier,
          this.artistName,
          this.artistIdentifier,
          this.startDate,
          this.majorCategoryName,
          this.minorCategoryName,
          this.eventName);
    }
  }

}
