/*
 * Wraps one currency formatter built in the constructor and reused for every call. The locale is
 * read once, at construction, so a later locale change needs a new instance.
 */
package com.dranotix.common;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** Formats an amount in the given ISO 4217 currency for the user's locale. */
public final class CurrencyFormat {

    private final NumberFormat format;

    public CurrencyFormat(String currencyCode) {
        format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);
            // Both minimum and maximum fraction digits are pinned to the currency's minor units.
            // For example, USD has 2, so 3.5 formats with two decimals, as $3.50 in a US locale.
            format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
            format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
        } catch (IllegalArgumentException | NullPointerException ignored) {
            // an unknown code keeps the locale's own currency
        }
    }

    public String format(double amount) {
        return format.format(amount);
    }
}
