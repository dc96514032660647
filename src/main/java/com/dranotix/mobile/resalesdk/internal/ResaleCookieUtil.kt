/*
 * Writes two secure cookies into the WebView CookieManager for each URL in a region set: SORTC
 * with a fixed placeholder value and SOTC carrying an access token. getDomainSet turns the chosen
 * FanSellerDomain into URLs, and addFanSellCookies writes SORTC first, then SOTC.
 */
package com.dranotix.mobile.resalesdk.internal

import android.webkit.CookieManager
import android.webkit.ValueCallback
import java.util.Calendar

internal object ResaleCookieUtil {

    private val FAN_SELLER_NORTH_AMERICA_DOMAINS = setOf(
        "https://my.dranotix.com", "https://my.ticketmaster.ca"
    )

    private val FAN_SELLER_INTERNATIONAL_DOMAINS = setOf(
        "https://.ticketmaster.uk", "https://.ticketmaster.ie",
        "https://.ticketmaster.au", "https://.ticketmaster.nz"
    )

    private val FAN_SELLER_US_DOMAIN = setOf(
        "https://my.dranotix.com"
    )

    private val FAN_SELLER_CANADA_DOMAIN = setOf(
        "https://my.ticketmaster.ca"
    )

    /**
     * NA is the union of the US and CA sets, so choosing NA writes cookies to both URLs.
     */
    fun getDomainSet(domain: FanSellerDomain): Set<String> = when (domain) {
        FanSellerDomain.NA -> FAN_SELLER_NORTH_AMERICA_DOMAINS
        FanSellerDomain.INTL -> FAN_SELLER_INTERNATIONAL_DOMAINS
        FanSellerDomain.US -> FAN_SELLER_US_DOMAIN
        FanSellerDomain.CA -> FAN_SELLER_CANADA_DOMAIN
    }

    //Add cookie expiry with one hour from now.
    private fun expiresString(): String {
        val calendar = Calendar.getInstance()
        // The expiry is one hour after the string is built, and toGMTString renders it in GMT.
        calendar.add(Calendar.HOUR, 1)
        return "expires=" + calendar.time.toGMTString() + ";"
    }

    /**
     * The getter rebuilds the string on each read, so each cookie gets a fresh expiry.
     */
    val emptySORTCCookie: String
        get() = "SORTC=----; ${expiresString()} path='/'; secure=1"

    fun SOTCCookie(token: String) =
        "SOTC=$token; ${expiresString()} path='/'; secure=1"

    // Sets the SORTC cookie and the SOTC cookie carrying the access token
    fun addFanSellCookies(
        accessToken: String,
        callback: ValueCallback<Boolean>,
        domains: FanSellerDomain
    ) {
        // Only the SOTC write reports through the callback; the SORTC writes give no completion
        // signal.
        addSORTCCookie(domains)
        addSOTCCookie(accessToken, callback, domains)
    }

    // The callback is only passed for the last domain of the set
    fun addSOTCCookie(
        accessToken: String,
        callback: ValueCallback<Boolean>,
        domains: FanSellerDomain
    ) {
        val cookieManager = CookieManager.getInstance()
        val domainSet = getDomainSet(domains)
        // setOf keeps insertion order, so last() is the final URL visited, and the callback
        // reports only that URL's result.
        domainSet.forEach { domain: String ->
            cookieManager.setCookie(
                domain,
                SOTCCookie(accessToken),
                if (domain == domainSet.last()) callback else null
            )
        }
    }

    fun addSORTCCookie(domains: FanSellerDomain) {
        CookieManager.getInstance().also {
            getDomainSet(domains).forEach { domain -> it.setCookie(domain, emptySORTCCookie, null) }
        }
    }

    enum class FanSellerDomain {
        NA, INTL, US, CA
    }

    val na_nonProdDomainList = listOf("https://.tmus.preprod.ticketmaster.net", "https://.ticketmaster.net")

}
