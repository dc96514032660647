/*
 * Helpers for a web-based discovery screen: they build JavaScript call strings that pass member,
 * location and favorite data to the page as JSON, test URLs against the home page, event paths and
 * a set of supported paths, and compute geohashes. The companion holds shared mutable state.
 * homeUrl and domain must be set before the URL checks give useful answers, and
 * createSupportedUrlMatcher must run after domain is set because it registers every path under
 * that host. Geohash encoding runs encode, then getBits for each axis, then batch into 5-bit
 * groups, then toInt for each group.
 */
package com.dranotix.mobile.discovery.util

import android.content.UriMatcher
import android.net.Uri
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.data.SupportedUrl
import java.lang.reflect.Type
import java.net.URL

class DiscoveryUtils {

    companion object {
        var TM_EXTRA_URL = "TM_EXTRA_URL"

        /**
         * Shared matcher filled by createSupportedUrlMatcher; every registered path returns
         * DISCO_SUPPORTED_PATH and any other URI returns NO_MATCH.
         */
        var supportedUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        private const val DISCO_SUPPORTED_PATH: Int = 1

        private const val DEVICE_TYPE: String = "ANDROID"

        /**
         * Compared by exact string equality in isLoadingHome and isLoadingNonHome, so a trailing
         * slash or query string makes a URL count as non-home; while this is empty, only an empty
         * URL counts as home.
         */
        var homeUrl: String = ""

        /**
         * Host that supported paths are registered under, and the host a root path must have in
         * doesUrlContainHandledPath.
         */
        var domain: String = ""

        // Used to check if user has selected a different country
        var isSwitchingCountry: Boolean = false

        /**
         * Checks if user is on homepage
         */
        fun isLoadingHome(url: String): Boolean {
            return url == homeUrl
        }


        fun isLoadingNonHome(url: String): Boolean {
            return url != homeUrl
        }

        fun isLoadingEvent(url: String): Boolean {
            return url.contains("/event/")
        }

        /**
         * Returns everything after the first "/event/", including any later segments or query; if
         * the marker is absent the whole URL comes back unchanged, so check isLoadingEvent first.
         */
        fun getEventId(url: String): String {
            return url.substringAfter("/event/")
        }

        fun getArrayMapFromJsString(json: String): ArrayMap<String, String> {
            // The TypeToken keeps the generic String-to-String type at run time so Gson builds an
            // ArrayMap rather than its default map; malformed JSON makes Gson throw.
            val type: Type = object : TypeToken<ArrayMap<String, String>>() {}.type
            return Gson().fromJson(json, type)
        }

        fun getMemberJsFunctionString(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            accessToken: String,
            deviceId: String,
            countryCode: String
        ): String {
            val member: Map<String, String> = getMemberMap(
                email = email,
                firstName = firstName,
                lastName = lastName,
                memberId = memberId,
                hmacId = hmacId,
                accessToken = accessToken,
                deviceId = deviceId,
                countryCode = countryCode
            )
            val memberJson: String = Gson().toJson(member)
            // The JSON is wrapped in single quotes, so the page function receives a string it must
            // parse rather than an object literal.
            return "appviewDidSignIn('$memberJson')"
        }

        fun getMemberMap(
            email: String,
            firstName: String,
            lastName: String,
            memberId: String,
            hmacId: String,
            accessToken: String,
            deviceId: String,
            countryCode: String
        ): Map<String, String> {
            // Keys are the names the page expects, including the capitalised memberID and hmacID;
            // deviceType is always ANDROID.
            return mapOf(
                "email" to email,
                "firstName" to firstName,
                "lastName" to lastName,
                "memberID" to memberId,
                "hmacID" to hmacId,
                "accessToken" to accessToken,
                "deviceId" to deviceId,
                "deviceType" to DEVICE_TYPE,
                "countryCode" to countryCode
            )
        }

        /**
         * Produces semicolon-terminated key=value pairs ending in "countryCode=...;"; unlike
         * getMemberMap it leaves out the access token, device id and device type.
         */
        fun getMemberValuesString(memberInfo: MemberInfo): String {
            return "email=${memberInfo.email};" +
                    "firstName=${memberInfo.firstName};" +
                    "lastName=${memberInfo.lastName};" +
                    "memberID=${memberInfo.memberId};" +
                    "hmacID=${memberInfo.hmacId};" +
                    "countryCode=${memberInfo.countryCode};"
        }


        fun getLocationJsString(latitude: Double, longitude: Double): String {
            val location: Map<String, Double> = getLocationMap(latitude, longitude)
            val locationJson: String = Gson().toJson(location)
            return "appviewLocationDidChange('$locationJson')"
        }

        fun getLocationDeniedJsString(errorString: String): String {
            // Reuses the location callback but passes the error text in place of coordinate JSON,
            // so the page has to tell the two apart.
            return "appviewLocationDidChange('$errorString')"
        }

        fun getFavoriteJsString(favoriteState: FavoriteState): String {
            val favoriteJson: String = Gson().toJson(favoriteState)
            return "appviewUserClickedFav('$favoriteJson')"
        }

        fun getLocationMap(latitude: Double, longitude: Double): Map<String, Double> {
            return mapOf("latitude" to latitude, "longitude" to longitude)
        }

        fun getLocationValuesString(coordinates: Coordinates): String {
            return "latitude=${coordinates.latitude};" +
                    "longitude=${coordinates.longitude};"
        }

        fun doesUrlContainHandledPath(uri: Uri): Boolean {
            // A URI is handled if it matches a registered path, if its last segment contains
            // distil_identify_cookie, or if it is the root path on domain; && binds tighter than
            // ||, so the host check applies only to the root-path case.
            return supportedUriMatcher.match(uri) == DISCO_SUPPORTED_PATH ||
                    uri.lastPathSegment?.contains("distil_identify_cookie") ?: false ||
                    uri.path == "/" && uri.host == domain
        }

        fun createSupportedUrlMatcher(supportedUrls: Array<SupportedUrl>) {
            // Registrations are cumulative: calling again adds to the same shared matcher and
            // earlier paths stay registered.
            if (supportedUrls.isEmpty()) {
                return
            }

            for (supportedUrl in supportedUrls) {
                for (path in supportedUrl.paths) {
                    supportedUriMatcher.addURI(domain, path, DISCO_SUPPORTED_PATH)
                }
            }
        }

        fun doesSupportPath(destinationUrl: URL, supportedRegexPath: String): Boolean {
            return doesSupportPath(destinationUrl.path, supportedRegexPath)
        }

        fun doesSupportPath(urlPath: String, supportedRegexPath: String): Boolean {
            // The regex must match the whole path: "/event/.*" matches "/event/123" but not
            // "/x/event/123". Paths containing distil_identify_cookie are accepted regardless of
            // the regex.
            val regex: Regex = Regex(supportedRegexPath)
            return regex.matches(urlPath) ?: false ||
                    urlPath.contains("distil_identify_cookie") ?: false
        }

        /**
         * Interleaves longitude and latitude bits, longitude first, cuts them to precision*5 bits
         * and maps each 5-bit group to a base-32 character. For precision 5, each axis gives 13
         * bits; the 26 interleaved bits are cut to 25 and split into five groups. Precision 0
         * gives an empty string.
         */
        fun encode(latitude: Double, longitude: Double, precision: Int): String {

            val geohashAlphabet =
                charArrayOf(
                    '0',
                    '1',
                    '2',
                    '3',
                    '4',
                    '5',
                    '6',
                    '7',
                    '8',
                    '9',
                    'b',
                    'c',
                    'd',
                    'e',
                    'f',
                    'g',
                    'h',
                    'j',
                    'k',
                    'm',
                    'n',
                    'p',
                    'q',
                    'r',
                    's',
                    't',
                    'u',
                    'v',
                    'w',
                    'x',
                    'y',
                    'z'
                )

            val latBitsArray = getBits(latitude, -90.0, 90.0, precision)
            val lonBitsArray = getBits(longitude, -180.0, 180.0, precision)

            // Both arrays have the same length because getBits uses the same bit count for each
            // axis.
            val bitPairs =
                (0 until lonBitsArray.size).map { i ->
                    listOf(lonBitsArray[i], latBitsArray[i])
                }

            // bitCount rounds up, so there are always at least precision*5 bits and every batch
            // here has exactly five.
            val encodedBinary = bitPairs.flatten().take(precision * 5).batch(5)
            // Each group becomes a number from 0 to 31, a valid index into the 32-character
            // alphabet.
            val chunked = encodedBinary.map { it.toBooleanArray().toInt() }
            val converted = chunked.map { geohashAlphabet[it] }
            return String(converted.toCharArray())
        }

        fun getBits(
            value: Double,
            minValue: Double,
            maxValue: Double,
            precision: Int
        ): BooleanArray {
            // Half the needed bits, rounded up, because the axes alternate: precision 5 needs 25
            // bits, so each axis gets (25+1)/2 = 13.
            val bitCount: Int = (precision * 5 + 1) / 2
            var start: Double = minValue
            var end: Double = maxValue

            val bits = mutableListOf<Boolean>()

            (0 until bitCount).forEach { i ->
                val midPoint: Double = (start + end) / 2
                // Each step halves the interval and records which half holds the value, and a
                // value exactly on the midpoint goes to the upper half. Latitude 45 in [-90, 90]
                // gives true at midpoint 0, true at 45, then false at 67.5.
                val bit: Boolean = (value >= midPoint)
                if (bit) {
                    start = midPoint
                } else {
                    end = midPoint
                }
                bits.add(bit)
            }
            return bits.toBooleanArray()
        }

        /**
         * Groups consecutive elements by index / chunkSize and keeps their order; the last list is
         * shorter when the size is not a multiple of chunkSize.
         */
        fun <T> Iterable<T>.batch(chunkSize: Int): List<List<T>> {
            return withIndex().groupBy {
                it.index / chunkSize
            }.map {
                it.value.map { it.value }
            }
        }

        /**
         * Reads the array as a binary number with the first element as the most significant bit:
         * [true, false, true] gives 1, then 2, then 5.
         */
        fun BooleanArray.toInt(): Int {
            // Initialize result
            var num = 0

            // Multiply num by 2 and add this[i]
            (this.indices).forEach { i ->
                num = if (this[i]) (num.shl(1) or 1) else (num.shl(1))
            }
            return num
        }
    }
}
