/*
 * Extension helpers on Android Uri. The query helpers rebuild a new Uri with scheme, authority,
 * path, encoded query and fragment carried over, and they return the same instance when nothing
 * changes. The named helpers such as asICCP and withRegion all go through setQueryParameter, which
 * either swaps an existing value or appends a new one. The path helpers classify a Uri by keyword
 * segments and read the segment at a fixed offset after a keyword, returning null when that offset
 * falls outside pathSegments.
 */
package com.dranotix.mobile.discovery_iccp

import android.net.Uri

val Uri.isICCP get() = queryParameterNames.contains("f_app") && getQueryParameter("f_app") == "true"

fun Uri.asICCP(): Uri = setQueryParameter("f_app", "true")

fun Uri.withConsentCategories(): Uri = setQueryParameter("consent_categories", "all")

fun Uri.withConsentVendors(): Uri = setQueryParameter("consent_vendors", "all")

fun Uri.withRegion(regionId: Int): Uri = setQueryParameter("region", "$regionId")

/**
 * Any language string containing "es" (for example "es" or "es_US") maps to "es-mx"; every other
 * value, "en" included, maps to "en-mx".
 */
fun Uri.withLanguage(language: String): Uri = setQueryParameter("language", if (language.contains("es")) "es-mx" else "en-mx")

/**
 * A null or empty authority, or one equal to the current one, returns this unchanged; otherwise
 * only the authority differs in the rebuilt Uri.
 */
fun Uri.setAuthority(authority: String?): Uri =
    if (!authority.isNullOrEmpty() && this.authority != authority) {
        Uri.Builder().scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery)
            .fragment(fragment)
            .build()
    } else {
        this
    }

fun Uri.setScheme(scheme: String?): Uri =
    if (!scheme.isNullOrEmpty() && this.scheme != scheme) {
        Uri.Builder().scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery)
            .fragment(fragment)
            .build()
    } else {
        this
    }

/**
 * An existing value is swapped by plain text replacement of "name=oldValue" in the encoded query,
 * so "region=3&x=1" with value "5" becomes "region=5&x=1". A missing parameter is appended after
 * the existing query.
 */
fun Uri.setQueryParameter(name: String, value: String): Uri =
    if (queryParameterNames.contains(name)) {
        if (getQueryParameter(name) != value) {
            Uri.Builder().scheme(scheme)
                .authority(authority)
                .path(path)
                .encodedQuery(encodedQuery?.replace("$name=${getQueryParameter(name)}", "$name=$value"))
                .fragment(fragment)
                .build()
        } else {
            this
        }
    } else {
        Uri.Builder().scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery)
            .appendQueryParameter(name, value)
            .fragment(fragment)
            .build()
    }

/**
 * Each keyword check matches a whole segment anywhere in the path, so the segment "venueartist"
 * does not make isArtist or isVenue true.
 */
val Uri.isArtist get() = pathSegments.indexOf("artist") != -1

val Uri.isEvent get() = pathSegments.indexOf("event") != -1

val Uri.isHome get() = pathSegments.size == 0

val Uri.isSearch get() = pathSegments.indexOf("search") != -1

val Uri.isVenue get() = pathSegments.indexOf("venue") != -1
val Uri.isVenueArtist get() = pathSegments.indexOf("venueartist") != -1
val Uri.isCategory get() = pathSegments.indexOf("section") != -1 ||
        pathSegments.indexOf("category") != -1 ||
        pathSegments.indexOf("browse") != -1

// For "venueartist" paths the artist follows the venue segment
val Uri.artist: String?
    get() = when {
        // Here venueartist is tested before artist, so "/venueartist/v1/a1" yields "a1". The -1
        // fallback is rejected by the it > 0 check.
        isVenueArtist -> pathSegments.indexOf("venueartist") + 2
        isArtist -> pathSegments.indexOf("artist") + 1
        else -> -1
    }.let { if (it > 0 && it < pathSegments.size) pathSegments[it] else null }

val Uri.event: String?
    get() = when (isEvent) {
        // When "event" is the last segment, the index equals pathSegments.size and the result is
        // null.
        true -> (pathSegments.indexOf("event") + 1).let { if (it > 0 && it < pathSegments.size) pathSegments[it] else null }
        else -> null
    }

val Uri.search: String?
    get() = getQueryParameter("q")

val Uri.venue: String?
    get() = when {
        isVenueArtist -> pathSegments.indexOf("venueartist") + 1
        isVenue -> pathSegments.indexOf("venue") + 1
        else -> -1
    }.let { if (it > 0 && it < pathSegments.size) pathSegments[it] else null }

// "browse" takes precedence over "category", which takes precedence over "section"
val Uri.category: Array<String>?
    get() {
        // For example, "/browse/a/b/c/d" gives [a, b, c], "/browse/a" gives null, "/category/x"
        // gives [x], and "/section/x/y" gives [x].
        val indexCategory = pathSegments.indexOf("category")
        val indexSection = pathSegments.indexOf("section")
        val indexBrowse = pathSegments.indexOf("browse")
        return if (indexBrowse != -1) {
            if (indexBrowse + 3 < pathSegments.size) {
                arrayOf(pathSegments[indexBrowse + 1], pathSegments[indexBrowse + 2], pathSegments[indexBrowse + 3])
            } else if (indexBrowse + 2 < pathSegments.size) {
                arrayOf(pathSegments[indexBrowse + 1], pathSegments[indexBrowse + 2])
            } else null
        } else if (indexCategory != -1) {
            if (indexCategory + 2 < pathSegments.size) {
                arrayOf(pathSegments[indexCategory + 1], pathSegments[indexCategory + 2])
            } else if (indexCategory + 1 < pathSegments.size) {
                arrayOf(pathSegments[indexCategory + 1])
            } else null
        } else if (indexSection != -1 && indexSection + 1 < pathSegments.size) {
            arrayOf(pathSegments[indexSection + 1])
        } else null
    }
