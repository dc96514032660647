/*
 * Checks TmUtil's emptiness, equality and integer helpers and CurrencyFormat's per-currency
 * decimals, pinning the default locale for the currency test and restoring it afterwards.
 */
package com.dranotix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Currency;
import java.util.Locale;
import org.junit.Test;

public class TmUtilTest {

    @Test
    public void emptinessCoversEveryKindOfValue() {
        assertTrue(TmUtil.isEmpty((String) null));
        assertTrue(TmUtil.isEmpty(""));
        // A single space is not empty: isEmpty does not trim.
        assertFalse(TmUtil.isEmpty(" "));
        assertTrue(TmUtil.isEmpty(Collections.emptyList()));
        assertFalse(TmUtil.isEmpty(Collections.singletonMap("k", "v")));
        assertTrue(TmUtil.isEmpty((Object) ""));
        assertTrue(TmUtil.isEmpty((Object) Collections.emptySet()));
        // The Object overload treats strings and collections like their own overloads, but a Long
        // zero is not empty.
        assertFalse(TmUtil.isEmpty((Object) 0L));
    }

    @Test
    public void sameAndIntegerRules() {
        // isSame is null-safe: two nulls match, one null does not.
        assertTrue(TmUtil.isSame(null, null));
        assertFalse(TmUtil.isSame("a", null));
        assertTrue(TmUtil.isSame("a", "a"));
        assertTrue(TmUtil.isInteger("42"));
        assertFalse(TmUtil.isInteger("4.2"));
        assertFalse(TmUtil.isInteger(null));
    }

    @Test
    public void currencyUsesTheCodesDigits() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            assertEquals("£12.50", new CurrencyFormat("GBP").format(12.5));
            // JPY has no minor digits, so 1200.4 shows as 1,200, while GBP's two digits give
            // 12.50.
            String yen = new CurrencyFormat("JPY").format(1200.4);
            assertTrue(yen, yen.endsWith("1,200"));
            assertEquals(Currency.getInstance("JPY").getSymbol(Locale.UK) + "1,200", yen);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
