/*
 * The instance holds no state of its own: the constructor only rebuilds the two static formatters.
 * Because of that, the currency of the most recent construction applies everywhere in the process
 * until another Format is built.
 */
package com.dranotix.mobile.android.library;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Price formatters for the ticket screens. Building an instance points the shared (static)
 * formatters at the given ISO 4217 currency; an unknown or missing code keeps the locale's own.
 */
public class Format {

    /** Amounts as listed to the user, in the locale's currency style. */
    public static NumberFormat priceFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault());

    /** Amounts on the back of a ticket (fees, charges): always with the currency's minor units. */
    public static NumberFormat priceFormatterBackOfTickets = NumberFormat.getCurrencyInstance(Locale.getDefault());

    public Format(String currencyCode) {
        // Fresh formatters are built before the try, so an unknown code resets them to the
        // locale's currency instead of keeping the previous one.
        priceFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        priceFormatterBackOfTickets = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            Currency currency = Currency.getInstance(currencyCode);
            priceFormatter.setCurrency(currency);
            priceFormatterBackOfTickets.setCurrency(currency);
            // Only the back-of-ticket formatter has its fraction digits pinned. For example, with
            // USD (2 minor units) it always shows two decimals, while priceFormatter's digits are
            // not set here.
            priceFormatterBackOfTickets.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            priceFormatterBackOfTickets.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        } catch (IllegalArgumentException | NullPointerException ignored) {
            // an unknown code keeps the locale's own currency
        }
    }
}
