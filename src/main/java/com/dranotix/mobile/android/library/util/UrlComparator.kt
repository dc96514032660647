/*
 * Compares two URLs by authority, path, fragment and query parameters; the scheme is not compared.
 * Every comparison is computed once in init, so the public checks only combine stored flags. Query
 * names found in just one URL are gathered into the exclusive maps used by the f_app check.
 */
package com.dranotix.mobile.android.library.util

import android.net.Uri
import kotlin.text.isNullOrBlank

class UrlComparator(urlOne: String?, urlTwo: String) {

    private val uriOne: Uri?
    private val uriTwo: Uri?
    private val authorityEquals: Boolean
    private val pathEquals: Boolean
    private val fragmentEquals: Boolean
    private val queryOneExclusive: HashMap<String, String>
    private val queryTwoExclusive: HashMap<String, String>
    private val queryEquals: Boolean

    init {
        // Any parse exception leaves the Uri null; if both are null, every flag stays true and
        // isEqual returns true.
        uriOne = try {
            Uri.parse(urlOne)
        } catch (e: Exception) {
            null
        }
        uriTwo = try {
            Uri.parse(urlTwo)
        } catch (e: Exception) {
            null
        }
        authorityEquals = uriOne?.authority == uriTwo?.authority
        pathEquals = uriOne?.path == uriTwo?.path
        fragmentEquals = uriOne?.fragment == uriTwo?.fragment
        queryOneExclusive = HashMap()
        queryTwoExclusive = HashMap()
        // Accumulated in a local variable and assigned once at the end, because the val can be set
        // only once.
        var queryEquals = true
        uriOne?.queryParameterNames?.forEach { queryName ->
            if (uriTwo?.queryParameterNames?.contains(queryName) == true) {
                // getQueryParameter returns the first value, so repeated parameters are compared
                // only by their first occurrence.
                if (uriOne?.getQueryParameter(queryName) != uriTwo?.getQueryParameter(queryName)) {
                    queryEquals = false
                }
            } else {
                queryOneExclusive[queryName] = uriOne.getQueryParameter(queryName)
                queryEquals = false
            }
        }
        // This second pass catches names present only in uriTwo; shared names are simply compared
        // again.
        uriTwo?.queryParameterNames?.forEach { queryName ->
            if (uriOne?.queryParameterNames?.contains(queryName) == true) {
                if (uriOne?.getQueryParameter(queryName) != uriTwo.getQueryParameter(queryName)) {
                    queryEquals = false
                }
            } else {
                queryTwoExclusive[queryName] = uriTwo.getQueryParameter(queryName)
                queryEquals = false
            }
        }
        this.queryEquals = queryEquals
    }

    fun isEqual() = authorityEquals && pathEquals && fragmentEquals && queryEquals

    /**
     * Example: "a?x=1" versus "a?x=1&f_app=2" gives true, since one exclusive map is empty and the
     * other holds only "f_app".
     */
    fun isICCPQueryParamTheOnlyDifference() =
            authorityEquals && pathEquals && fragmentEquals && !queryEquals
                    && (onlyDiffIsFAPP(queryOneExclusive, queryTwoExclusive)
                    || onlyDiffIsFAPP(queryTwoExclusive, queryOneExclusive))

    /**
     * Example: "p#carousel" versus "p" gives true, because one fragment is blank and the other
     * contains "carousel".
     */
    fun isCarouselFragmentTheOnlyDifference() =
        authorityEquals && pathEquals && !fragmentEquals
                    && (onlyDiffIsCarousel(uriOne?.fragment, uriTwo?.fragment) || onlyDiffIsCarousel(uriTwo?.fragment, uriOne?.fragment))
                    && queryEquals

    private fun onlyDiffIsFAPP(one: HashMap<String, String>, other: HashMap<String, String>) =
            one.isEmpty() && other.size == 1 && other.containsKey("f_app")

    private fun onlyDiffIsCarousel(one: String?, other: String?)
            = one.isNullOrBlank() && !other.isNullOrBlank() && other.contains("carousel")

}
