/*
 * Holds fixed configuration for five markets plus analytics key and value strings, all as members
 * of a companion object so callers read them through the class name without creating an instance.
 * Each market gets the same set of fields: a numeric id, a display name, a build suffix, its ISO
 * 3166 alpha-2 and numeric country codes, a map from market ids to region ids, and a JSON string
 * listing allowed hosts and path patterns. The const values are compile-time constants. The maps
 * are read-only and built once when the companion initializes. Nothing here is mutable, so no call
 * order is needed.
 */
package com.dranotix.mobile.discovery_iccp.sample

class ICCPDiscoveryConstants {
    /**
     * Const members are inlined into calling code at compile time, so a changed value only reaches
     * callers once they are recompiled.
     */
    companion object {
        const val UK_MARKET_ID = 201
        const val UK_MARKET_NAME = "United Kingdom of Great Britain and Northern Ireland"
        const val UK_MARKET_BUILD_SUFFIX = "UK"
        const val UK_MARKET_ISO3166_ALPHA_2_CODE = "GB"
        const val UK_MARKET_ISO3166_NUMERIC_CODE = 826
        /**
         * Read-only lookup keyed by market id: 201 through 209 map to 601 through 609 with the
         * same last digit, for example 203 gives 603. Calling get with an id that is not listed
         * returns null.
         */
        val UK_MARKET_TO_REGION_MAP: Map<Int, Int> = mapOf(
                UK_MARKET_ID to 601,
                202 to 602,
                203 to 603,
                204 to 604,
                205 to 605,
                206 to 606,
                207 to 607,
                208 to 608,
                209 to 609
        )
        /**
         * Must stay a single literal of valid JSON with escaped quotes, because const val needs a
         * compile-time constant. It holds one supportedUrls entry pairing a hosts array with a
         * paths array. The hosts carry their scheme and, for the plain http ones, port 8081. This
         * UK list also contains all four hosts of the IE list below.
         */
        const val UK_SUPPORTED_URLS_JSON = "{\"supportedUrls\":[{\"hosts\":[\"https://www.ticketmaster.co.uk\",\"https://alpha.ticketmaster.co.uk\",\"https://beta.ticketmaster.co.uk\",\"http://iccp.ticketmaster.co.uk:8081\",\"https://www.ticketmaster.ie\",\"https://alpha.ticketmaster.ie\",\"https://beta.ticketmaster.ie\",\"http://iccp.ticketmaster.ie:8081\"],\"paths\":[\"/search\",\"/artist/*\",\"/event/*\",\"/venue/*\",\"/venueartist/*/*\",\"/section/*\",\"/category/*/*\",\"/browse/*/*\",\"/browse/*/*/*\",\"/*/artist/*\",\"/*/event/*\",\"/*/venue/*\",\"/*/venueartist/*/*\"]}]}"

        const val IE_MARKET_ID = 208
        const val IE_MARKET_NAME = "Ireland"
        const val IE_MARKET_BUILD_SUFFIX = "IE"
        const val IE_MARKET_ISO3166_ALPHA_2_CODE = "IE"
        const val IE_MARKET_ISO3166_NUMERIC_CODE = 372
        /**
         * Both entries, 208 to 608 and 209 to 609, also appear with the same values in the UK map.
         */
        val IE_MARKET_TO_REGION_MAP: Map<Int, Int> = mapOf(
                IE_MARKET_ID to 608,
                209 to 609
        )
        /**
         * The paths array is identical in all five market strings, so only the hosts differ. A
         * path change has to be repeated in each string.
         */
        const val IE_SUPPORTED_URLS_JSON = "{\"supportedUrls\":[{\"hosts\":[\"https://www.ticketmaster.ie\",\"https://alpha.ticketmaster.ie\",\"https://beta.ticketmaster.ie\",\"http://iccp.ticketmaster.ie:8081\"],\"paths\":[\"/search\",\"/artist/*\",\"/event/*\",\"/venue/*\",\"/venueartist/*/*\",\"/section/*\",\"/category/*/*\",\"/browse/*/*\",\"/browse/*/*/*\",\"/*/artist/*\",\"/*/event/*\",\"/*/venue/*\",\"/*/venueartist/*/*\"]}]}"

        const val AU_MARKET_ID = 301
        const val AU_MARKET_NAME = "Australia"
        const val AU_MARKET_BUILD_SUFFIX = "AU"
        const val AU_MARKET_ISO3166_ALPHA_2_CODE = "AU"
        const val AU_MARKET_ISO3166_NUMERIC_CODE = 36
        /**
         * The AU region id cannot be found by a fixed offset. Ids 301 to 305 map to 701 to 705,
         * but 307 maps to 706 and 308 maps to 707, so always read this map.
         */
        val AU_MARKET_TO_REGION_MAP: Map<Int, Int> = mapOf(
                AU_MARKET_ID to 701,
                302 to 702,
                303 to 703,
                304 to 704,
                305 to 705,
                307 to 706,
                308 to 707
        )
        const val AU_SUPPORTED_URLS_JSON = "{\"supportedUrls\":[{\"hosts\":[\"https://www.ticketmaster.com.au\",\"https://alpha.ticketmaster.com.au\",\"https://beta.ticketmaster.com.au\",\"http://iccp.ticketmaster.com.au:8081\"],\"paths\":[\"/search\",\"/artist/*\",\"/event/*\",\"/venue/*\",\"/venueartist/*/*\",\"/section/*\",\"/category/*/*\",\"/browse/*/*\",\"/browse/*/*/*\",\"/*/artist/*\",\"/*/event/*\",\"/*/venue/*\",\"/*/venueartist/*/*\"]}]}"

        const val NZ_MARKET_ID = 350
        const val NZ_MARKET_NAME = "New Zealand"
        const val NZ_MARKET_BUILD_SUFFIX = "NZ"
        const val NZ_MARKET_ISO3166_ALPHA_2_CODE = "NZ"
        const val NZ_MARKET_ISO3166_NUMERIC_CODE = 554
        /**
         * Ids 350, 351 and 352 map to 750, 751 and 752.
         */
        val NZ_MARKET_TO_REGION_MAP: Map<Int, Int> = mapOf(
                NZ_MARKET_ID to 750,
                351 to 751,
                352 to 752
        )
        const val NZ_SUPPORTED_URLS_JSON = "{\"supportedUrls\":[{\"hosts\":[\"https://www.ticketmaster.co.nz\",\"https://alpha.ticketmaster.co.nz\",\"https://beta.ticketmaster.co.nz\",\"http://iccp.ticketmaster.co.nz:8081\"],\"paths\":[\"/search\",\"/artist/*\",\"/event/*\",\"/venue/*\",\"/venueartist/*/*\",\"/section/*\",\"/category/*/*\",\"/browse/*/*\",\"/browse/*/*/*\",\"/*/artist/*\",\"/*/event/*\",\"/*/venue/*\",\"/*/venueartist/*/*\"]}]}"

        const val MX_MARKET_ID = 401
        const val MX_MARKET_NAME = "Mexico"
        const val MX_MARKET_BUILD_SUFFIX = "MX"
        const val MX_MARKET_ISO3166_ALPHA_2_CODE = "MX"
        const val MX_MARKET_ISO3166_NUMERIC_CODE = 484
        val MX_MARKET_TO_REGION_MAP: Map<Int, Int> = mapOf(
                MX_MARKET_ID to 801,
                402 to 802,
                403 to 803,
                404 to 804
        )
        const val MX_SUPPORTED_URLS_JSON = "{\"supportedUrls\":[{\"hosts\":[\"https://www.ticketmaster.com.mx\",\"https://alpha.ticketmaster.com.mx\",\"https://beta.ticketmaster.com.mx\",\"http://iccp.ticketmaster.com.mx:8081\"],\"paths\":[\"/search\",\"/artist/*\",\"/event/*\",\"/venue/*\",\"/venueartist/*/*\",\"/section/*\",\"/category/*/*\",\"/browse/*/*\",\"/browse/*/*/*\",\"/*/artist/*\",\"/*/event/*\",\"/*/venue/*\",\"/*/venueartist/*/*\"]}]}"

        /**
         * Attribute names and a category value for analytics events. The names contain dots, so
         * they are matched as whole strings.
         */
        const val ANALYTICS_KEY_GOOGLE_CATEGORY = "Google.Category"
        const val ANALYTICS_KEY_GOOGLE_LABEL = "Google.Label"
        const val ANALYTICS_VALUE_GOOGLE_CATEGORY_FAVORITES = "Favorites"

        /**
         * The platform names come in both upper and lower case, so callers can pick a casing
         * without converting at runtime.
         */
        const val ANALYTICS_PAGE_NAME = "page.pageInfo.pageName"
        const val ANALYTICS_PLATFORM_CCP_UPPERCASE = "CCP"
        const val ANALYTICS_PLATFORM_CCP_LOWERCASE = "ccp"
        const val ANALYTICS_PLATFORM_ICCP_UPPERCASE = "ICCP"
        const val ANALYTICS_PLATFORM_ICCP_LOWERCASE = "iccp"
        /**
         * Each domain prefix ends with a colon. The action strings below spell out the mobile
         * prefix literally, so editing this value leaves them unchanged.
         */
        const val ANALYTICS_DOMAIN_MOBILE = "TM_Mob:"
        const val ANALYTICS_DOMAIN_AU = "TM_AU:"
        const val ANALYTICS_DOMAIN_IE = "TM_IE:"
        const val ANALYTICS_DOMAIN_NZ = "TM_NZ:"
        const val ANALYTICS_DOMAIN_UK = "TM_UK:"
        const val ANALYTICS_ACTION_FAVORING_EVENT = "TM_Mob: Add Event to Favorites"
        const val ANALYTICS_ACTION_UNFAVORING_EVENT = "TM_Mob: Remove Event to Favorites"
        const val ANALYTICS_ACTION_FAVORING_ARTIST = "TM_Mob: Add Artist to Favorites"
        const val ANALYTICS_ACTION_UNFAVORING_ARTIST = "TM_Mob: Remove Artist from Favorites"
        const val ANALYTICS_ACTION_FAVORING_VENUE = "TM_Mob: Add Venue to Favorites"
        const val ANALYTICS_ACTION_UNFAVORING_VENUE = "TM_Mob: Remove Venue to Favorites"
        const val ANALYTICS_ACTION_OPEN_NOT_SUPPORTED = "TM_Mob: ICCP-Discovery: Open unsupported URL"
        /**
         * Dotted attribute keys for venue and artist pages. The venueartist keys nest both a venue
         * and an artist id and name under one prefix.
         */
        const val ANALYTICS_VDP_VENUE_ID = "venue.id"
        const val ANALYTICS_VDP_VENUE_NAME = "venue.name"
        const val ANALYTICS_ADP_ARTIST_ID = "artist.id"
        const val ANALYTICS_ADP_ARTIST_NAME = "artist.name"
        const val ANALYTICS_VADP_VENUE_ID = "venueartist.venue.id"
        const val ANALYTICS_VADP_VENUE_NAME = "venueartist.venue.name"
        const val ANALYTICS_VADP_ARTIST_ID = "venueartist.artist.id"
        const val ANALYTICS_VADP_ARTIST_NAME = "venueartist.artist.name"
    }
}
