/*
 * Holds the constants shared by the discovery code: sentinel numbers for invalid ids and URL
 * support results, URL path segments, query parameter names and values, dotted analytics keys, and
 * a JavaScript interface name. They are compile-time constants, so their values are inlined at
 * each use.
 */
package com.dranotix.mobile.discovery_iccp.data

class ICCPConstants
{
    companion object
    {
        // Returned by ICCPConfigRegions lookups when no pair matches, so callers must test for -1
        // before using an id.
        const val INVALID_MARKET_ID = -1
        const val INVALID_REGION_ID = -1

        // Same value as UriMatcher.NO_MATCH (-1). A configured category of -1 is therefore
        // indistinguishable from no match.
        const val URL_NOT_SUPPORTED: Int = -1
        // Default code for supported-mode paths and for categorized paths without a code. It is
        // also what getCategory returns when no matchers exist.
        const val URL_SUPPORTED: Int = 1

        const val URL_EMPTY_PAGE: String = "about:blank"

        const val URL_PATH_SEGMENT_SECTION: String = "section"
        const val URL_PATH_SEGMENT_SEARCH: String = "search"
        const val URL_PATH_SEGMENT_CATEGORY: String = "category"
        const val URL_PATH_SEGMENT_BROWSE: String = "browse"
        const val URL_PATH_SEGMENT_EVENT: String = "event"
        const val URL_PATH_SEGMENT_ARTIST: String = "artist"
        const val URL_PATH_SEGMENT_VENUE: String = "venue"
        const val URL_PATH_SEGMENT_VENUEARTIST: String = "venueartist"

        // Name and value are meant as one query pair, f_app=true.
        const val URL_QUERY_PARAM_NAME_ICCP: String = "f_app"
        const val URL_QUERY_PARAM_VALUE_ICCP: String = "true"
        const val URL_QUERY_PARAM_NAME_REGION: String = "region"

        // Each "all" value pairs with the consent parameter just above it.
        const val URL_QUERY_PARAM_NAME_CONSENT_CATEGORIES = "consent_categories"
        const val URL_QUERY_VALUE_CONSENT_CATEGORIES_ALL = "all"
        const val URL_QUERY_PARAM_NAME_CONSENT_VENDORS = "consent_vendors"
        const val URL_QUERY_VALUE_CONSENT_VENDORS_ALL = "all"

        const val URL_QUERY_PARAM_NAME_SEARCH: String = "q"
        const val URL_QUERY_PARAM_LANGUAGE: String = "language"
        const val URL_QUERY_VALUE_EN_MX: String = "en-mx"
        const val URL_QUERY_VALUE_ES_MX: String = "es-mx"

        // Keys with dots name nested analytics fields; the prefix groups them by page kind.
        const val ANALYTICS_PAGE_TITLE: String = "pageTitle"
        const val ANALYTICS_DESTINATION_URL: String = "page.pageInfo.destinationURL"
        const val ANALYTICS_CATEGORY_NAME: String = "category.major.title"

        const val ANALYTICS_EDP_EVENT_NAME: String = "page.attributes.eventName"

        const val ANALYTICS_ADP_ARTIST_ID: String = "artist.id"
        const val ANALYTICS_ADP_ARTIST_NAME: String = "artist.name"

        const val ANALYTICS_VDP_VENUE_ID: String = "venue.id"
        const val ANALYTICS_VDP_VENUE_NAME: String = "venue.name"

        const val ANALYTICS_VADP_ARTIST_ID: String = "venueartist.artist.id"
        const val ANALYTICS_VADP_ARTIST_NAME: String = "venueartist.artist.name"
        const val ANALYTICS_VADP_VENUE_ID: String = "venueartist.venue.id"
        const val ANALYTICS_VADP_VENUE_NAME: String = "venueartist.venue.name"

        const val JAVA_SCRIPT_INTERFACE_NAME: String = "android"
    }
}
