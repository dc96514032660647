/*
 * getCurrencyFromPriceBreakdown supplies a code that getFormattedPriceWithCurrencyByLocale can
 * format, and getLocaleBasedCurrencySymbol backs the fallback when formatting isn't possible.
 */
package com.dranotix.presencesdk.util

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The price in the currency, formatted for the device's locale (e.g. "$12.50", "12,50 €"). When
 * the currency or the raw price can't be read, the formatted price follows the locale's symbol.
 */
fun getFormattedPriceWithCurrencyByLocale(currency: String?, rawPrice: String?, formattedPrice: String?): String {
    // A price with a decimal comma, such as "12,50", does not parse, so it takes the fallback.
    val amount = rawPrice?.toDoubleOrNull()
    val currencyInstance = currency?.takeIf { it.isNotBlank() }?.let {
        try {
            // Codes are upper-cased first, so "usd" works; an unknown code throws
            // IllegalArgumentException and ends as null.
            Currency.getInstance(it.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    if (amount != null && currencyInstance != null) {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currencyInstance
        return format.format(amount)
    }
    // Example: currency null, rawPrice "12.5", formattedPrice "12.50" give the symbol plus
    // "12.50"; all three null give the symbol alone.
    return getLocaleBasedCurrencySymbol() + (formattedPrice ?: rawPrice ?: "")
}

/**
 * The currency of the first breakdown entry that names one.
 */
fun getCurrencyFromPriceBreakdown(prices: List<TmxEventTicketsResponseBody.BreakdownPrice>?): String? =
    prices?.firstOrNull { !it.currency.isNullOrBlank() }?.currency

/**
 * The currency symbol of the device's locale; "$" when the locale has no country.
 */
fun getLocaleBasedCurrencySymbol(): String =
    try {
        Currency.getInstance(Locale.getDefault()).getSymbol(Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        "$"
    }
