/*
 * Holds the twenty-eight properties of an event search query in final fields, and pairs them with
 * a builder that fills them in before construction. Callers set properties on Builder through
 * chained setters. autoBuild then checks that the six required ones are present and passes every
 * value to the private constructor, which is the only way this file creates an instance. toBuilder
 * goes the other way: it loads every value of an existing query into a fresh Builder so a changed
 * copy can be built. equals, hashCode and toString all walk the properties in the same fixed order
 * as the fields.
 */
package com.dranotix.voltron.query;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Concrete form of EventSearchQuery. Every accessor here overrides one declared by the parent and
 * returns its stored field unchanged.
 */
final class AutoValue_EventSearchQuery extends EventSearchQuery {

  /**
   * Never null in a built instance, because autoBuild refuses a missing queryMap. equals and
   * hashCode rely on this and call into it without a null check.
   */
  private final Map<String, String> queryMap;
  private final List<String> entityIds;
  private final List<String> attractionIds;
  private final List<String> classificationIds;
  private final String countryCode;
  /**
   * currentPage and pageSize are primitives here but boxed in Builder. That way the builder can
   * tell unset from zero, while a built query always holds a real number.
   */
  private final int currentPage;
  private final DiscoveryLocationQuery locationQuery;
  /**
   * The boxed Integer and Date properties, like the lists and strings, are optional and may be
   * null in a built instance.
   */
  private final Integer dmaId;
  private final Date endDate;
  private final List<String> eventIds;
  private final String keyword;
  /**
   * The three flags are required, so a built query always carries an explicit true or false for
   * each.
   */
  private final boolean shouldIncludeTBA;
  private final boolean shouldIncludeTBD;
  private final boolean shouldIncludeTestEvents;
  private final Integer marketId;
  private final Date onsaleStartDateTime;
  private final Date onsaleEndDateTime;
  private final Date onSaleAfterDateTime;
  private final String postalCode;
  private final Integer promoterId;
  private final int pageSize;
  private final String sortBy;
  private final String source;
  private final String resource;
  private final Date startDate;
  private final String stateCode;
  private final String locale;
  private final List<String> venueIds;

  /**
   * Private, so new instances come only from Builder.autoBuild. That lets the class count on the
   * required-field checks having already passed.
   */
  private AutoValue_EventSearchQuery(
      Map<String, String> queryMap,
      List<String> entityIds,
      List<String> attractionIds,
      List<String> classificationIds,
      String countryCode,
      int currentPage,
      DiscoveryLocationQuery locationQuery,
      Integer dmaId,
      Date endDate,
      List<String> eventIds,
      String keyword,
      boolean shouldIncludeTBA,
      boolean shouldIncludeTBD,
      boolean shouldIncludeTestEvents,
      Integer marketId,
      Date onsaleStartDateTime,
      Date onsaleEndDateTime,
      Date onSaleAfterDateTime,
      String postalCode,
      Integer promoterId,
      int pageSize,
      String sortBy,
      String source,
      String resource,
      Date startDate,
      String stateCode,
      String locale,
      List<String> venueIds) {
    // Each reference is stored as passed, so equals and hashCode see whatever the given lists, map
    // and dates hold when they are called.
    this.queryMap = queryMap;
    this.entityIds = entityIds;
    this.attractionIds = attractionIds;
    this.classificationIds = classificationIds;
    this.countryCode = countryCode;
    this.currentPage = currentPage;
    this.locationQuery = locationQuery;
    this.dmaId = dmaId;
    this.endDate = endDate;
    this.eventIds = eventIds;
    this.keyword = keyword;
    this.shouldIncludeTBA = shouldIncludeTBA;
    this.shouldIncludeTBD = shouldIncludeTBD;
    this.shouldIncludeTestEvents = shouldIncludeTestEvents;
    this.marketId = marketId;
    this.onsaleStartDateTime = onsaleStartDateTime;
    this.onsaleEndDateTime = onsaleEndDateTime;
    this.onSaleAfterDateTime = onSaleAfterDateTime;
    this.postalCode = postalCode;
    this.promoterId = promoterId;
    this.pageSize = pageSize;
    this.sortBy = sortBy;
    this.source = source;
    this.resource = resource;
    this.startDate = startDate;
    this.stateCode = stateCode;
    this.locale = locale;
    this.venueIds = venueIds;
  }

  /**
   * Public, unlike the other accessors, which keep the parent's package-level access.
   */
  @Override
  public Map<String, String> queryMap() {
    return queryMap;
  }

  @Override
  List<String> entityIds() {
    return entityIds;
  }

  @Override
  List<String> attractionIds() {
    return attractionIds;
  }

  @Override
  List<String> classificationIds() {
    return classificationIds;
  }

  @Override
  String countryCode() {
    return countryCode;
  }

  /**
   * Returns the value checked as present by autoBuild. A query built with setCurrentPage(0)
   * returns 0.
   */
  @Override
  int currentPage() {
    return currentPage;
  }

  @Override
  DiscoveryLocationQuery locationQuery() {
    return locationQuery;
  }

  @Override
  Integer dmaId() {
    return dmaId;
  }

  @Override
  Date endDate() {
    return endDate;
  }

  @Override
  List<String> eventIds() {
    return eventIds;
  }

  @Override
  String keyword() {
    return keyword;
  }

  @Override
  boolean shouldIncludeTBA() {
    return shouldIncludeTBA;
  }

  @Override
  boolean shouldIncludeTBD() {
    return shouldIncludeTBD;
  }

  @Override
  boolean shouldIncludeTestEvents() {
    return shouldIncludeTestEvents;
  }

  @Override
  Integer marketId() {
    return marketId;
  }

  @Override
  Date onsaleStartDateTime() {
    return onsaleStartDateTime;
  }

  @Override
  Date onsaleEndDateTime() {
    return onsaleEndDateTime;
  }

  @Override
  Date onSaleAfterDateTime() {
    return onSaleAfterDateTime;
  }

  @Override
  String postalCode() {
    return postalCode;
  }

  @Override
  Integer promoterId() {
    return promoterId;
  }

  @Override
  int pageSize() {
    return pageSize;
  }

  @Override
  String sortBy() {
    return sortBy;
  }

  @Override
  String source() {
    return source;
  }

  @Override
  String resource() {
    return resource;
  }

  @Override
  Date startDate() {
    return startDate;
  }

  @Override
  String stateCode() {
    return stateCode;
  }

  @Override
  String locale() {
    return locale;
  }

  @Override
  List<String> venueIds() {
    return venueIds;
  }

  /**
   * Output starts with the parent type's name, not this class's, and prints null properties as the
   * word null.
   */
  @Override
  public String toString() {
    // Properties appear in field order, joined by ", ", so two queries with equal values print
    // identical strings.
    return "EventSearchQuery{"
        + "queryMap=" + queryMap + ", "
        + "entityIds=" + entityIds + ", "
        + "attractionIds=" + attractionIds + ", "
        + "classificationIds=" + classificationIds + ", "
        + "countryCode=" + countryCode + ", "
        + "currentPage=" + currentPage + ", "
        + "locationQuery=" + locationQuery + ", "
        + "dmaId=" + dmaId + ", "
        + "endDate=" + endDate + ", "
        + "eventIds=" + eventIds + ", "
        + "keyword=" + keyword + ", "
        + "shouldIncludeTBA=" + shouldIncludeTBA + ", "
        + "shouldIncludeTBD=" + shouldIncludeTBD + ", "
        + "shouldIncludeTestEvents=" + shouldIncludeTestEvents + ", "
        + "marketId=" + marketId + ", "
        + "onsaleStartDateTime=" + onsaleStartDateTime + ", "
        + "onsaleEndDateTime=" + onsaleEndDateTime + ", "
        + "onSaleAfterDateTime=" + onSaleAfterDateTime + ", "
        + "postalCode=" + postalCode + ", "
        + "promoterId=" + promoterId + ", "
        + "pageSize=" + pageSize + ", "
        + "sortBy=" + sortBy + ", "
        + "source=" + source + ", "
        + "resource=" + resource + ", "
        + "startDate=" + startDate + ", "
        + "stateCode=" + stateCode + ", "
        + "locale=" + locale + ", "
        + "venueIds=" + venueIds
        + "}";
  }

  /**
   * Equal only to another EventSearchQuery whose twenty-eight properties all match. It compares
   * against the other object's accessors, not its fields, so any EventSearchQuery subtype can
   * match.
   */
  @Override
  public boolean equals(Object o) {
    // The same reference is equal without comparing any property.
    if (o == this) {
      return true;
    }
    // Any non-EventSearchQuery, including null, falls through to false because instanceof is false
    // for null.
    if (o instanceof EventSearchQuery) {
      EventSearchQuery that = (EventSearchQuery) o;
      // Nullable properties match when both are null or when equals holds. The primitives
      // currentPage, pageSize and the three flags are compared with ==. The chain stops at the
      // first mismatch.
      return (this.queryMap.equals(that.queryMap()))
           && (this.entityIds == null ? that.entityIds() == null : this.entityIds.equals(that.entityIds()))
           && (this.attractionIds == null ? that.attractionIds() == null : this.attractionIds.equals(that.attractionIds()))
           && (this.classificationIds == null ? that.classificationIds() == null : this.classificationIds.equals(that.classificationIds()))
           && (this.countryCode == null ? that.countryCode() == null : this.countryCode.equals(that.countryCode()))
           && (this.currentPage == that.currentPage())
           && (this.locationQuery == null ? that.locationQuery() == null : this.locationQuery.equals(that.locationQuery()))
           && (this.dmaId == null ? that.dmaId() == null : this.dmaId.equals(that.dmaId()))
           && (this.endDate == null ? that.endDate() == null : this.endDate.equals(that.endDate()))
           && (this.eventIds == null ? that.eventIds() == null : this.eventIds.equals(that.eventIds()))
           && (this.keyword == null ? that.keyword() == null : this.keyword.equals(that.keyword()))
           && (this.shouldIncludeTBA == that.shouldIncludeTBA())
           && (this.shouldIncludeTBD == that.shouldIncludeTBD())
           && (this.shouldIncludeTestEvents == that.shouldIncludeTestEvents())
           && (this.marketId == null ? that.marketId() == null : this.marketId.equals(that.marketId()))
           && (this.onsaleStartDateTime == null ? that.onsaleStartDateTime() == null : this.onsaleStartDateTime.equals(that.onsaleStartDateTime()))
           && (this.onsaleEndDateTime == null ? that.onsaleEndDateTime() == null : this.onsaleEndDateTime.equals(that.onsaleEndDateTime()))
           && (this.onSaleAfterDateTime == null ? that.onSaleAfterDateTime() == null : this.onSaleAfterDateTime.equals(that.onSaleAfterDateTime()))
           && (this.postalCode == null ? that.postalCode() == null : this.postalCode.equals(that.postalCode()))
           && (this.promoterId == null ? that.promoterId() == null : this.promoterId.equals(that.promoterId()))
           && (this.pageSize == that.pageSize())
           && (this.sortBy == null ? that.sortBy() == null : this.sortBy.equals(that.sortBy()))
           && (this.source == null ? that.source() == null : this.source.equals(that.source()))
           && (this.resource == null ? that.resource() == null : this.resource.equals(that.resource()))
           && (this.startDate == null ? that.startDate() == null : this.startDate.equals(that.startDate()))
           && (this.stateCode == null ? that.stateCode() == null : this.stateCode.equals(that.stateCode()))
           && (this.locale == null ? that.locale() == null : this.locale.equals(that.locale()))
           && (this.venueIds == null ? that.venueIds() == null : this.venueIds.equals(that.venueIds()));
    }
    // Reached for null or for objects of another type.
    return false;
  }

  /**
   * Mixes every property in field order: multiply by 1000003, then XOR in that property's hash.
   * Int overflow simply wraps around. Equal queries under equals therefore always get equal
   * hashes.
   */
  @Override
  public int hashCode() {
    // Example: start at 1, multiply to 1000003, then XOR an empty queryMap whose hash is 0,
    // leaving 1000003 for the next step.
    int h = 1;
    h *= 1000003;
    h ^= this.queryMap.hashCode();
    h *= 1000003;
    // A null optional property contributes 0, matching equals, which treats two nulls as equal.
    h ^= (entityIds == null) ? 0 : this.entityIds.hashCode();
    h *= 1000003;
    h ^= (attractionIds == null) ? 0 : this.attractionIds.hashCode();
    h *= 1000003;
    h ^= (classificationIds == null) ? 0 : this.classificationIds.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : this.countryCode.hashCode();
    h *= 1000003;
    // Primitive ints are XORed in directly as their own value.
    h ^= this.currentPage;
    h *= 1000003;
    h ^= (locationQuery == null) ? 0 : this.locationQuery.hashCode();
    h *= 1000003;
    h ^= (dmaId == null) ? 0 : this.dmaId.hashCode();
    h *= 1000003;
    h ^= (endDate == null) ? 0 : this.endDate.hashCode();
    h *= 1000003;
    h ^= (eventIds == null) ? 0 : this.eventIds.hashCode();
    h *= 1000003;
    h ^= (keyword == null) ? 0 : this.keyword.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so a flag hashes as
    // its boxed form would.
    h ^= this.shouldIncludeTBA ? 1231 : 1237;
    h *= 1000003;
    h ^= this.shouldIncludeTBD ? 1231 : 1237;
    h *= 1000003;
    h ^= this.shouldIncludeTestEvents ? 1231 : 1237;
    h *= 1000003;
    h ^= (marketId == null) ? 0 : this.marketId.hashCode();
    h *= 1000003;
    h ^= (onsaleStartDateTime == null) ? 0 : this.onsaleStartDateTime.hashCode();
    h *= 1000003;
    h ^= (onsaleEndDateTime == null) ? 0 : this.onsaleEndDateTime.hashCode();
    h *= 1000003;
    h ^= (onSaleAfterDateTime == null) ? 0 : this.onSaleAfterDateTime.hashCode();
    h *= 1000003;
    h ^= (postalCode == null) ? 0 : this.postalCode.hashCode();
    h *= 1000003;
    h ^= (promoterId == null) ? 0 : this.promoterId.hashCode();
    h *= 1000003;
    h ^= this.pageSize;
    h *= 1000003;
    h ^= (sortBy == null) ? 0 : this.sortBy.hashCode();
    h *= 1000003;
    h ^= (source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (resource == null) ? 0 : this.resource.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : this.startDate.hashCode();
    h *= 1000003;
    h ^= (stateCode == null) ? 0 : this.stateCode.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : this.locale.hashCode();
    h *= 1000003;
    // venueIds is last, so it is mixed in without a final multiply before the result is returned.
    h ^= (venueIds == null) ? 0 : this.venueIds.hashCode();
    return h;
  }

  /**
   * The returned builder already has every required property set, so calling autoBuild on it right
   * away yields a query equal to this one.
   */
  @Override
  public EventSearchQuery.Builder toBuilder() {
    return new AutoValue_EventSearchQuery.Builder(this);
  }

  /**
   * Mutable holder for the query's properties while it is assembled. Setters return the same
   * builder so calls can be chained. Nothing is checked until autoBuild.
   */
  static final class Builder extends EventSearchQuery.Builder {
    private Map<String, String> queryMap;
    private List<String> entityIds;
    private List<String> attractionIds;
    private List<String> classificationIds;
    private String countryCode;
    /**
     * Required primitives are kept boxed so that null can mean not yet set. Their getters and
     * autoBuild test for that null.
     */
    private Integer currentPage;
    private DiscoveryLocationQuery locationQuery;
    private Integer dmaId;
    private Date endDate;
    private List<String> eventIds;
    private String keyword;
    /**
     * Null here means the flag was never set, which is distinct from false.
     */
    private Boolean shouldIncludeTBA;
    private Boolean shouldIncludeTBD;
    private Boolean shouldIncludeTestEvents;
    private Integer marketId;
    private Date onsaleStartDateTime;
    private Date onsaleEndDateTime;
    private Date onSaleAfterDateTime;
    private String postalCode;
    private Integer promoterId;
    private Integer pageSize;
    private String sortBy;
    private String source;
    private String resource;
    private Date startDate;
    private String stateCode;
    private String locale;
    private List<String> venueIds;
    /**
     * Starts with every property null. At least the six required ones must be set before autoBuild
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies all twenty-eight values from an existing query. The parameter is named source, so the
     * parameter and the String field source share a name.
     */
    Builder(EventSearchQuery source) {
      this.queryMap = source.queryMap();
      this.entityIds = source.entityIds();
      this.attractionIds = source.attractionIds();
      this.classificationIds = source.classificationIds();
      this.countryCode = source.countryCode();
      this.currentPage = source.currentPage();
      this.locationQuery = source.locationQuery();
      this.dmaId = source.dmaId();
      this.endDate = source.endDate();
      this.eventIds = source.eventIds();
      this.keyword = source.keyword();
      this.shouldIncludeTBA = source.shouldIncludeTBA();
      this.shouldIncludeTBD = source.shouldIncludeTBD();
      this.shouldIncludeTestEvents = source.shouldIncludeTestEvents();
      this.marketId = source.marketId();
      this.onsaleStartDateTime = source.onsaleStartDateTime();
      this.onsaleEndDateTime = source.onsaleEndDateTime();
      this.onSaleAfterDateTime = source.onSaleAfterDateTime();
      this.postalCode = source.postalCode();
      this.promoterId = source.promoterId();
      this.pageSize = source.pageSize();
      this.sortBy = source.sortBy();
      // The left side is the String field, and the right side calls the source() accessor on the
      // query being copied.
      this.source = source.source();
      this.resource = source.resource();
      this.startDate = source.startDate();
      this.stateCode = source.stateCode();
      this.locale = source.locale();
      this.venueIds = source.venueIds();
    }
    @Override
    public EventSearchQuery.Builder setQueryMap(Map<String, String> queryMap) {
      this.queryMap = queryMap;
      return this;
    }
    @Override
    public EventSearchQuery.Builder setEntityIds(List<String> entityIds) {
      this.entityIds = entityIds;
      return this;
    }
    @Override
    public List<String> entityIds() {
      return entityIds;
    }
    @Override
    public EventSearchQuery.Builder setAttractionIds(List<String> attractionIds) {
      this.attractionIds = attractionIds;
      return this;
    }
    @Override
    public List<String> attractionIds() {
      return attractionIds;
    }
    @Override
    public EventSearchQuery.Builder setClassificationIds(List<String> classificationIds) {
      this.classificationIds = classificationIds;
      return this;
    }
    @Override
    public List<String> classificationIds() {
      return classificationIds;
    }
    @Override
    public EventSearchQuery.Builder setCountryCode(String countryCode) {
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public String countryCode() {
      return countryCode;
    }
    /**
     * The int is boxed on assignment, so after this call currentPage() no longer throws.
     */
    @Override
    public EventSearchQuery.Builder setCurrentPage(int currentPage) {
      this.currentPage = currentPage;
      return this;
    }
    /**
     * Reading a required property before it has been set throws instead of returning a default
     * such as 0.
     */
    @Override
    public int currentPage() {
      // Null only when neither setCurrentPage nor the copying constructor has assigned it.
      if (currentPage == null) {
        throw new IllegalStateException("Property \"currentPage\" has not been set");
      }
      return currentPage;
    }
    @Override
    public EventSearchQuery.Builder setLocationQuery(DiscoveryLocationQuery locationQuery) {
      this.locationQuery = locationQuery;
      return this;
    }
    @Override
    public DiscoveryLocationQuery locationQuery() {
      return locationQuery;
    }
    @Override
    public EventSearchQuery.Builder setDmaId(Integer dmaId) {
      this.dmaId = dmaId;
      return this;
    }
    @Override
    public Integer dmaId() {
      return dmaId;
    }
    @Override
    public EventSearchQuery.Builder setEndDate(Date endDate) {
      this.endDate = endDate;
      return this;
    }
    @Override
    public Date endDate() {
      return endDate;
    }
    @Override
    public EventSearchQuery.Builder setEventIds(List<String> eventIds) {
      this.eventIds = eventIds;
      return this;
    }
    @Override
    public List<String> eventIds() {
      return eventIds;
    }
    @Override
    public EventSearchQuery.Builder setKeyword(String keyword) {
      this.keyword = keyword;
      return this;
    }
    @Override
    public String keyword() {
      return keyword;
    }
    @Override
    public EventSearchQuery.Builder setShouldIncludeTBA(boolean shouldIncludeTBA) {
      this.shouldIncludeTBA = shouldIncludeTBA;
      return this;
    }
    /**
     * Throws if the flag is unset, so code that reads flags from a partly filled builder must set
     * them first.
     */
    @Override
    public boolean shouldIncludeTBA() {
      if (shouldIncludeTBA == null) {
        throw new IllegalStateException("Property \"shouldIncludeTBA\" has not been set");
      }
      return shouldIncludeTBA;
    }
    @Override
    public EventSearchQuery.Builder setShouldIncludeTBD(boolean shouldIncludeTBD) {
      this.shouldIncludeTBD = shouldIncludeTBD;
      return this;
    }
    @Override
    public boolean shouldIncludeTBD() {
      if (shouldIncludeTBD == null) {
        throw new IllegalStateException("Property \"shouldIncludeTBD\" has not been set");
      }
      return shouldIncludeTBD;
    }
    @Override
    public EventSearchQuery.Builder setShouldIncludeTestEvents(boolean shouldIncludeTestEvents) {
      this.shouldIncludeTestEvents = shouldIncludeTestEvents;
      return this;
    }
    @Override
    public boolean shouldIncludeTestEvents() {
      if (shouldIncludeTestEvents == null) {
        throw new IllegalStateException("Property \"shouldIncludeTestEvents\" has not been set");
      }
      return shouldIncludeTestEvents;
    }
    @Override
    public EventSearchQuery.Builder setMarketId(Integer marketId) {
      this.marketId = marketId;
      return this;
    }
    @Override
    public Integer marketId() {
      return marketId;
    }
    @Override
    public EventSearchQuery.Builder setOnsaleStartDateTime(Date onsaleStartDateTime) {
      this.onsaleStartDateTime = onsaleStartDateTime;
      return this;
    }
    @Override
    public Date onsaleStartDateTime() {
      return onsaleStartDateTime;
    }
    @Override
    public EventSearchQuery.Builder setOnsaleEndDateTime(Date onsaleEndDateTime) {
      this.onsaleEndDateTime = onsaleEndDateTime;
      return this;
    }
    @Override
    public Date onsaleEndDateTime() {
      return onsaleEndDateTime;
    }
    @Override
    public EventSearchQuery.Builder setOnSaleAfterDateTime(Date onSaleAfterDateTime) {
      this.onSaleAfterDateTime = onSaleAfterDateTime;
      return this;
    }
    @Override
    public Date onSaleAfterDateTime() {
      return onSaleAfterDateTime;
    }
    @Override
    public EventSearchQuery.Builder setPostalCode(String postalCode) {
      this.postalCode = postalCode;
      return this;
    }
    @Override
    public String postalCode() {
      return postalCode;
    }
    @Override
    public EventSearchQuery.Builder setPromoterId(Integer promoterId) {
      this.promoterId = promoterId;
      return this;
    }
    @Override
    public Integer promoterId() {
      return promoterId;
    }
    /**
     * Like currentPage, the int is boxed here, and any later call overwrites the value.
     */
    @Override
    public EventSearchQuery.Builder setPageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }
    /**
     * Throws until pageSize has been set. A value of 0 counts as set.
     */
    @Override
    public int pageSize() {
      if (pageSize == null) {
        throw new IllegalStateException("Property \"pageSize\" has not been set");
      }
      return pageSize;
    }
    @Override
    public EventSearchQuery.Builder setSortBy(String sortBy) {
      this.sortBy = sortBy;
      return this;
    }
    @Override
    public String sortBy() {
      return sortBy;
    }
    @Override
    public EventSearchQuery.Builder setSource(String source) {
      this.source = source;
      return this;
    }
    @Override
    public String source() {
      return source;
    }
    @Override
    public EventSearchQuery.Builder setResource(String resource) {
      this.resource = resource;
      return this;
    }
    @Override
    public String resource() {
      return resource;
    }
    @Override
    public EventSearchQuery.Builder setStartDate(Date startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public Date startDate() {
      return startDate;
    }
    @Override
    public EventSearchQuery.Builder setStateCode(String stateCode) {
      this.stateCode = stateCode;
      return this;
    }
    @Override
    public String stateCode() {
      return stateCode;
    }
    @Override
    public EventSearchQuery.Builder setLocale(String locale) {
      this.locale = locale;
      return this;
    }
    @Override
    public String locale() {
      return locale;
    }
    @Override
    public EventSearchQuery.Builder setVenueIds(List<String> venueIds) {
      this.venueIds = venueIds;
      return this;
    }
    @Override
    public List<String> venueIds() {
      return venueIds;
    }
    /**
     * Validates and builds. It gathers the names of all unset required properties into one message
     * rather than stopping at the first.
     */
    @Override
    public EventSearchQuery autoBuild() {
      // Starts empty. Each missing name is appended with a leading space, so the check below only
      // asks whether anything was appended.
      String missing = "";
      if (queryMap == null) {
        missing += " queryMap";
      }
      if (currentPage == null) {
        missing += " currentPage";
      }
      if (shouldIncludeTBA == null) {
        missing += " shouldIncludeTBA";
      }
      if (shouldIncludeTBD == null) {
        missing += " shouldIncludeTBD";
      }
      if (shouldIncludeTestEvents == null) {
        missing += " shouldIncludeTestEvents";
      }
      if (pageSize == null) {
        missing += " pageSize";
      }
      // Example: with queryMap and pageSize unset, the message is "Missing required properties:
      // queryMap pageSize" and no query is built.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above make sure the boxed required values are non-null, so unboxing them for
      // the constructor cannot throw. Optional properties pass through as null when unset.
      return new AutoValue_EventSearchQuery(
          this.queryMap,
          this.entityIds,
          this.attractionIds,
          this.classificationIds,
          this.countryCode,
          this.currentPage,
          this.locationQuery,
          this.dmaId,
          this.endDate,
          this.eventIds,
          this.keyword,
          this.shouldIncludeTBA,
          this.shouldIncludeTBD,
          this.shouldIncludeTestEvents,
          this.marketId,
          this.onsaleStartDateTime,
          this.onsaleEndDateTime,
          this.onSaleAfterDateTime,
          this.postalCode,
          this.promoterId,
          this.pageSize,
          this.sortBy,
          this.source,
          this.resource,
          this.startDate,
          this.stateCode,
          this.locale,
          this.venueIds);
    }
  }

}
