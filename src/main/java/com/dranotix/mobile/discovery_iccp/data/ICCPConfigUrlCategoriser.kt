/*
 * Decides whether a URL is supported, and in which category, by testing it against a set of
 * Android UriMatchers built from host and path configuration. The Builder accepts either
 * categorized URLs, where paths map to category codes, or supported URLs, where every path gets
 * URL_SUPPORTED. Either can be given as an object or as Gson JSON. build makes one UriMatcher per
 * configured host and folds every host/path pair into a single hash that stands in for identity in
 * equals and hashCode. With no matchers every URL counts as supported; otherwise the first matcher
 * result that is not NO_MATCH is returned, else URL_NOT_SUPPORTED.
 */
package com.dranotix.mobile.discovery_iccp.data

import android.content.UriMatcher
import android.net.Uri
import com.google.gson.Gson

class ICCPConfigUrlCategoriser private constructor(
        private val matchers: Set<UriMatcher>,
        private val hashCode: Int)
{
    /**
     * Parses the string on every matcher pass. Matchers are tried in insertion order. A host
     * configured with no paths still adds an empty matcher, so its URLs end as URL_NOT_SUPPORTED,
     * not supported.
     */
    fun getCategory(url: String): Int
    {
        if (matchers.isEmpty())
        {
            return ICCPConstants.URL_SUPPORTED
        }
        matchers.forEach {
            val category: Int = it.match(Uri.parse(url))
            if (category != UriMatcher.NO_MATCH)
            {
                return category
            }
        }
        return ICCPConstants.URL_NOT_SUPPORTED
    }

    /**
     * Same logic as the String overload, but without reparsing.
     */
    fun getCategory(uri: Uri): Int
    {
        if (matchers.isEmpty())
        {
            return ICCPConstants.URL_SUPPORTED
        }
        matchers.forEach {
            val category: Int = it.match(uri)
            if (category != UriMatcher.NO_MATCH)
            {
                return category
            }
        }
        return ICCPConstants.URL_NOT_SUPPORTED
    }

    /**
     * Equal whenever the accumulated host/path hashes match. The matchers themselves are never
     * compared.
     */
    override fun equals(other: Any?): Boolean
    {
        return when
        {
            (this === other)            -> true
            (other !is ICCPConfigUrlCategoriser) -> false
            else -> this.hashCode() == other.hashCode()
        }
    }

    override fun hashCode(): Int
    {
        return this.hashCode
    }

    class Builder
    {
        fun categorized(categorizedUrls: ICCPCategorizedUrls): CategorizedSetter
        {
            return CategorizedSetterImpl(categorizedUrls)
        }

        // Blank JSON becomes "{}", so build meets absent lists, which the ?. chains skip; no
        // matchers result and every URL is reported supported.
        fun categorized(categorizedUrlsJSON: String): CategorizedSetter
        {
            return CategorizedSetterImpl(
                    Gson().fromJson(
                            categorizedUrlsJSON.run{ if(this.isBlank()) "{}" else this },
                            ICCPCategorizedUrls::class.java))
        }

        fun supported(supportedUrls: ICCPSupportedUrls): SupportedSetter
        {
            return SupportedSetterImpl(supportedUrls)
        }

        fun supported(supportedUrlsJSON: String): SupportedSetter
        {
            return SupportedSetterImpl(
                    Gson().fromJson(
                            supportedUrlsJSON.run{ if(this.isBlank()) "{}" else this },
                            ICCPSupportedUrls::class.java))
        }

        private class CategorizedSetterImpl(
                val categorizedUrls: ICCPCategorizedUrls
        ): CategorizedSetter
        {
            // build adds to this set without clearing it, so a second build on the same setter
            // also carries the matchers from the first.
            val matchers: MutableSet<UriMatcher> = mutableSetOf()

            override fun build(): ICCPConfigUrlCategoriser
            {
                // Hash accumulated over host/path pairs, used by equals()
                var hashCode = 0
                this.categorizedUrls.categorizedUrls?.forEach()
                { url ->
                    url.hosts?.forEach()
                    {
                        var host: String? = it
                        try
                        {
                            val uri = Uri.parse(it)
                            host = uri.authority
                        }
                        catch (ignore: Exception)
                        {
                            /* Do nothing */
                        }
                        val matcher = UriMatcher(UriMatcher.NO_MATCH)
                        url.paths?.forEach()
                        {
                            // Hash of a null host is 0. For host "a" and a path hashing to 98:
                            // 0*31+97=97, then 97*31+98=3105. Overflow wraps. Here the path item
                            // is a Map.Entry, whose hash also mixes in the category code.
                            hashCode = hashCode.times(31) + host.hashCode()
                            hashCode = hashCode.times(31) + it.hashCode()
                            // A null path becomes "" and a null code falls back to URL_SUPPORTED.
                            // A code of -1 equals NO_MATCH, so getCategory would skip that match.
                            matcher.addURI(host ?: "", it.key ?: "", it.value ?: ICCPConstants.URL_SUPPORTED)
                        }
                        matchers.add(matcher)
                    }
                }
                return ICCPConfigUrlCategoriser(matchers, hashCode)
            }
        }

        private class SupportedSetterImpl(
                val supportedUrls: ICCPSupportedUrls
        ): SupportedSetter
        {
            val matchers: MutableSet<UriMatcher> = mutableSetOf()

            override fun build(): ICCPConfigUrlCategoriser
            {
                // Hash accumulated over host/path pairs, used by equals()
                var hashCode = 0
                this.supportedUrls.supportedUrls?.forEach()
                { url ->
                    url.hosts?.forEach()
                    {
                        var host: String? = it
                        try
                        {
                            val uri = Uri.parse(it)
                            host = uri.authority
                        }
                        catch (ignore: Exception)
                        {
                            /* Do nothing */
                        }
                        val matcher = UriMatcher(UriMatcher.NO_MATCH)
                        url.paths?.forEach()
                        {
                            hashCode = hashCode.times(31) + host.hashCode()
                            hashCode = hashCode.times(31) + it.hashCode()
                            // Every path gets URL_SUPPORTED, so a match in this mode always
                            // returns 1.
                            matcher.addURI(host ?: "", it ?: "", ICCPConstants.URL_SUPPORTED)
                        }
                        matchers.add(matcher)
                    }
                }
                return ICCPConfigUrlCategoriser(matchers, hashCode)
            }
        }

    }

    /**
     * Exposes only build, so callers cannot reach the setter's mutable matcher set.
     */
    interface CategorizedSetter
    {
        fun build(): ICCPConfigUrlCategoriser
    }

    interface SupportedSetter
    {
        fun build(): ICCPConfigUrlCategoriser
    }
}
