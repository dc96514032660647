/*
 * Describes an event search as an immutable value and turns it into the string-to-string query
 * parameters a request sends. Callers start from builder(), which presets page 0, page size 20,
 * TBA and TBD inclusion on and test events off, then set the filters they need. Builder.build
 * reads the values set so far and writes a parameter only for those that are present and
 * non-empty. It stores the map through setQueryMap and only then calls autoBuild, so queryMap()
 * reflects the other properties. Dates are written as UTC ISO 8601 text, except the on-sale-after
 * date, which is written as a plain day.
 */
package com.dranotix.voltron.query;

import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@AutoValue
public abstract class EventSearchQuery {

    /**
     * These keys are the query parameter names that Builder.build writes into the map.
     */
    private static final String CURRENT_PAGE = "page";
    private static final String PAGE_SIZE = "size";

    private static final String START_DATE = "startDateTime";
    private static final String ONSALE_START = "onsaleStartDateTime";
    private static final String ONSALE_END = "onsaleEndDateTime";
    private static final String ONSALE_AFTER = "onsaleOnAfterStartDate";
    private static final String END_DATE = "endDateTime";

    private static final String CLIENT_VISIBILITY = "clientVisibility";
    private static final String POSTAL_CODE = "postalCode";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String STATE_CODE = "stateCode";
    private static final String SORT_BY = "sort";
    private static final String LATLONG = "latlong";
    private static final String SOURCE = "source";
    private static final String RESOURCE = "resource";
    private static final String KEYWORD = "keyword";
    /**
     * EVENT_ID and ENTITY_ID share the key "id", and build puts event ids after entity ids, so
     * event ids replace entity ids when both lists are set.
     */
    private static final String EVENT_ID = "id";
    private static final String ENTITY_ID = "id";
    private static final String ATTRACTION_ID = "attractionId";
    private static final String VENUE_ID = "venueId";
    private static final String CLASSIFICATION_ID = "classificationId";
    private static final String PROMOTER_ID = "promoterId";
    private static final String MARKET_ID = "marketId";
    private static final String DMA_ID = "dmaId";

    private static final String INCLUDE_TBA = "includeTBA";
    private static final String INCLUDE_TBD = "includeTBD";
    private static final String INCLUDE_TEST = "includeTest";

    private static final String LOCALE = "locale";
    private static final String RADIUS = "radius";
    private static final String UNIT = "unit";

    private static final String VIEW = "view";
    private static final String EXTENSIONS = "extensions";

    /**
     * Used by builder() and again in build as the fallback when the page size is 0.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    private static final int DEFAULT_STARTING_PAGE = 0;

    abstract int currentPage();

    abstract int pageSize();

    abstract Date startDate();

    abstract Date onsaleStartDateTime();

    abstract Date onSaleAfterDateTime();

    abstract Date onsaleEndDateTime();

    abstract Date endDate();

    abstract String postalCode();

    abstract String countryCode();

    abstract String stateCode();

    abstract DiscoveryLocationQuery locationQuery();

    abstract String sortBy();

    abstract String source();

    abstract String resource();

    abstract List<String> entityIds();

    abstract List<String> eventIds();

    abstract List<String> venueIds();

    abstract List<String> attractionIds();

    abstract List<String> classificationIds();

    abstract Integer promoterId();

    abstract Integer marketId();

    abstract Integer dmaId();

    abstract boolean shouldIncludeTBA();

    abstract boolean shouldIncludeTBD();

    abstract boolean shouldIncludeTestEvents();

    abstract String locale();

    abstract String keyword();

    /**
     * Holds the parameter map that Builder.build computes from the other properties.
     */
    public abstract Map<String, String> queryMap();

    /**
     * Defaults are set here rather than in build, so a caller can still override each of them
     * before building.
     */
    public static Builder builder() {
        return new AutoValue_EventSearchQuery.Builder()
                .setCurrentPage(DEFAULT_STARTING_PAGE)
                .setPageSize(DEFAULT_PAGE_SIZE)
                .setShouldIncludeTBA(true)
                .setShouldIncludeTBD(true)
                .setShouldIncludeTestEvents(false);
    }

    /**
     * Returns a builder holding this object's values so a changed copy can be made; calling build
     * on it recomputes the query map from the new values.
     */
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setCurrentPage(int currentPage);

        public abstract Builder setPageSize(int pageSize);

        public abstract Builder setStartDate(Date startDate);

        public abstract Builder setOnsaleStartDateTime(Date onsaleStartDateTime);

        public abstract Builder setOnsaleEndDateTime(Date onsaleEndDateTime);

        public abstract Builder setOnSaleAfterDateTime(Date onSaleAfterDateTime);

        public abstract Builder setEndDate(Date endDate);

        public abstract Builder setPostalCode(String postalCode);

        public abstract Builder setCountryCode(String countryCode);

        public abstract Builder setStateCode(String stateCode);

        public abstract Builder setLocationQuery(DiscoveryLocationQuery locationQuery);

        public abstract Builder setSortBy(@SortBy String sortBy);

        public abstract Builder setSource(@Source String source);

        public abstract Builder setResource(String resource);

        public abstract Builder setEntityIds(List<String> entityIds);

        public abstract Builder setEventIds (List<String> eventIds);

        public abstract Builder setVenueIds(List<String> venueIds);

        public abstract Builder setAttractionIds(List<String> attractionIds);

        public abstract Builder setClassificationIds(List<String> classificationIds);

        public abstract Builder setPromoterId(Integer promoterId);

        public abstract Builder setMarketId(Integer marketId);

        public abstract Builder setDmaId(Integer dmaId);

        public abstract Builder setShouldIncludeTBA(boolean includeTBA);

        public abstract Builder setShouldIncludeTBD(boolean includeTBD);

        public abstract Builder setShouldIncludeTestEvents(boolean includeTest);

        public abstract Builder setLocale(String locale);

        public abstract Builder setKeyword(String keyword);

        /**
         * These getters let build read the values set so far before the final object exists.
         */
        abstract int currentPage();

        abstract int pageSize();

        abstract Date startDate();

        abstract Date onsaleStartDateTime();

        abstract Date onSaleAfterDateTime();

        abstract Date onsaleEndDateTime();

        abstract Date endDate();

        abstract String postalCode();

        abstract String countryCode();

        abstract String stateCode();

        abstract DiscoveryLocationQuery locationQuery();

        abstract String sortBy();

        abstract String source();

        abstract String resource();

        abstract List<String> entityIds();

        abstract List<String> eventIds();

        abstract List<String> venueIds();

        abstract List<String> attractionIds();

        abstract List<String> classificationIds();

        abstract Integer promoterId();

        abstract Integer marketId();

        abstract Integer dmaId();

        abstract boolean shouldIncludeTBA();

        abstract boolean shouldIncludeTBD();

        abstract boolean shouldIncludeTestEvents();

        abstract String locale();

        abstract String keyword();

        /**
         * Not public, so callers outside this package cannot supply the map themselves; build sets
         * it from the other values.
         */
        abstract Builder setQueryMap(Map<String, String> queryMap);

        /**
         * Makes the final object from whatever the builder holds, including the map that build has
         * just set.
         */
        abstract EventSearchQuery autoBuild();

        public EventSearchQuery build() {
            // A HashMap keeps one value per key, so a later put with the same key replaces an
            // earlier one.
            Map<String, String> queryMap = new HashMap<>();
            // List filters are joined with commas into one parameter, so ["a","b"] becomes "a,b";
            // a null or empty list adds nothing.
            if (entityIds() != null && !entityIds().isEmpty()) {
                queryMap.put(ENTITY_ID, TextUtils.join(",", entityIds()));
            }
            if (attractionIds() != null && !attractionIds().isEmpty()) {
                queryMap.put(EventSearchQuery.ATTRACTION_ID, TextUtils.join(",", attractionIds()));
            }
            if (classificationIds() != null && !classificationIds().isEmpty()) {
                queryMap.put(EventSearchQuery.CLASSIFICATION_ID, TextUtils.join(",", classificationIds()));
            }
            if (!TextUtils.isEmpty(countryCode())) {
                queryMap.put(EventSearchQuery.COUNTRY_CODE, countryCode());
            }
            // The page number is always sent, even when it is 0.
            queryMap.put(CURRENT_PAGE, String.valueOf(currentPage()));
            if (locationQuery() != null) {
                // Latitude and longitude share one value, so 40.7 and -74.0 give "40.7,-74.0",
                // while radius and unit go under their own keys.
                queryMap.put(LATLONG, locationQuery().latitude() + "," + locationQuery().longitude());
                queryMap.put(RADIUS, String.valueOf(locationQuery().radius()));
                queryMap.put(UNIT, locationQuery().unit());
            }
            if (dmaId() != null) {
                queryMap.put(DMA_ID, String.valueOf(dmaId()));
            }
            if (endDate() != null) {
                // Dates are converted through the UTC helper below, so the text does not depend on
                // the device's time zone.
                queryMap.put(END_DATE, getISO8601GMTStringFromDate(endDate()));
            }
            if (eventIds() != null && !eventIds().isEmpty()) {
                queryMap.put(EVENT_ID, TextUtils.join(",", eventIds()));
            }
            if (!TextUtils.isEmpty(keyword())) {
                queryMap.put(KEYWORD, keyword());
            }
            // Each include flag is sent as "yes" only when true; a false flag leaves its key out
            // rather than sending "no".
            if (shouldIncludeTBA()) {
                queryMap.put(INCLUDE_TBA, "yes");
            }
            if (shouldIncludeTBD()) {
                queryMap.put(INCLUDE_TBD, "yes");
            }
            if (shouldIncludeTestEvents()) {
                queryMap.put(INCLUDE_TEST, "yes");
            }
            if (marketId() != null) {
                queryMap.put(MARKET_ID, String.valueOf(marketId()));
            }
            if (onsaleStartDateTime() != null) {
                queryMap.put(ONSALE_START, getISO8601GMTStringFromDate(onsaleStartDateTime()));
            }
            if (onSaleAfterDateTime() != null) {
                // This date uses the day-only helper instead of the ISO one, giving text such as
                // "2020-01-31".
                queryMap.put(ONSALE_AFTER, getOnSaleAfterStringFromDate(onSaleAfterDateTime()));
            }
            if (onsaleEndDateTime() != null) {
                queryMap.put(ONSALE_END, getISO8601GMTStringFromDate(onsaleEndDateTime()));
            }
            if (!TextUtils.isEmpty(postalCode())) {
                queryMap.put(POSTAL_CODE, postalCode());
            }
            if (promoterId() != null) {
                queryMap.put(PROMOTER_ID, String.valueOf(promoterId()));
            }
            // A page size of 0 is treated as unset and replaced by 20, so the size parameter is
            // always present.
            if (pageSize() != 0) {
                queryMap.put(PAGE_SIZE, String.valueOf(pageSize()));
            } else {
                queryMap.put(PAGE_SIZE, String.valueOf(DEFAULT_PAGE_SIZE));
            }
            if (!TextUtils.isEmpty(sortBy())) {
                queryMap.put(SORT_BY, sortBy());
            }
            if (!TextUtils.isEmpty(source())) {
                queryMap.put(SOURCE, source());
            }
            if (!TextUtils.isEmpty(resource())) {
                queryMap.put(RESOURCE, resource());
            }
            if (startDate() != null) {
                queryMap.put(START_DATE, getISO8601GMTStringFromDate(startDate()));
            }
            if (!TextUtils.isEmpty(stateCode())) {
                queryMap.put(STATE_CODE, stateCode());
            }
            if (!TextUtils.isEmpty(locale())) {
                queryMap.put(LOCALE, locale());
            }
            if (venueIds() != null && !venueIds().isEmpty()) {
                queryMap.put(VENUE_ID, TextUtils.join(",", venueIds()));
            }

            // TM internal queryMap
            queryMap.put(VIEW, "internal");
            // These fixed values are added after every optional filter, and none of their keys is
            // used above, so they overwrite nothing.
            queryMap.put(EXTENSIONS, "ticketmaster");
            queryMap.put(CLIENT_VISIBILITY, "tmol,harrypotter");

            // The map is set before autoBuild because the built object needs every required
            // property, including queryMap.
            setQueryMap(queryMap);

            return autoBuild();
        }

        /**
         * Builds an ISO 8601 style String from a Date object, formatted in UTC with a literal 'Z'
         * suffix.
         *
         * @param date The Date to create the String from
         * @return The ISO 8601 String
         */
        private static String getISO8601GMTStringFromDate(Date date) {
            // A new formatter is made per call because SimpleDateFormat keeps mutable state. The
            // time zone is set to UTC so the digits match the 'Z' that is printed.
            // Locale.US keeps the digits ASCII.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return dateFormat.format(date);
        }

        /**
         * Builds a simple Date String from a Date object
         * @param date The Date to create the String from
         * @return The Date String
         */
        private static String getOnSaleAfterStringFromDate(Date date) {
            // Unlike the ISO helper, this formatter sets no time zone, so the day comes from the
            // default zone; 23:30 UTC can print as the next day in a zone ahead of UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return dateFormat.format(date);
        }
    }

    /**
     * Source-only marker for setSource arguments that lists the known source strings; nothing
     * checks them at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
        String UNVIVERSE = "universe";
        String TMR = "tmr";
        String TICKETMASTER = "ticketmaster";
        String TICKET_WEB = "ticketweb";
        String FRONT_GATE = "frontgate";
    }

    /**
     * Source-only marker for setSortBy arguments, where each value names one or more fields
     * followed by the direction, such as "date,name,asc".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortBy {
        String DATE_ASC = "date,asc";
        String DATE_DESC = "date,desc";
        String DATE_NAME_ASC = "date,name,asc";
        String DATE_NAME_DESC = "date,name,desc";
        String NAME_ASC = "name,asc";
        String NAME_DATE_ASC = "name,date,asc";
        String NAME_DATE_DESC = "name,date,desc";
        String NAME_DESC = "name,desc";
        String ONSALE_START_DATE_ASC = "onsaleStartDate,asc";
        String RELEVANCE_ASC = "relevance,asc";
        String RELEVANCE_DESC = "relevance,desc";
        String DISTANCE_ASC = "distance,asc";
    }
}
